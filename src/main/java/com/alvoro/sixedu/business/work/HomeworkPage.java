/*
 * Row model for the homework page list. type chooses between an image row, which carries a uuid
 * and thumbnail and photo URLs, and the trailing footer row.
 */
package com.alvoro.sixedu.business.work;

public class HomeworkPage {
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_FOOTER = 3;
    public int type;
    private long uuid;
    private String thumbnailUrl;
    private String photoUrl;

    /**
     * Footer constructor: uuid stays 0 and both URLs stay null.
     */
    public HomeworkPage(int type) {
        this.type = type;
    }

    public HomeworkPage(int type, long uuid, String thumbnailUrl, String photoUrl) {
        this.type = type;
        this.uuid = uuid;
        this.thumbnailUrl = thumbnailUrl;
        this.photoUrl = photoUrl;
    }

    /**
     * This constructor leaves type at 0, which matches neither TYPE_IMAGE nor TYPE_FOOTER.
     */
    public HomeworkPage( long uuid, String thumbnailUrl, String photoUrl) {
        this.uuid = uuid;
        this.thumbnailUrl = thumbnailUrl;
        this.photoUrl = photoUrl;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getType() {
        return type;
    }
}
