// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

public class SLWrongQuestionsWords {
    private long uuid;
    private long uniqueId;
    private int correctId;
    private String subject = "";
    private String photoUrl = "";
    private String thumbnailUrl = "";
    private String dateTime = "";
    private String textRemark = "";
    private String voiceRemark = "";
    private int leftTopX;
    private int leftTopY;
    private int rightBottomX;
    private int rightBottomY;
    private int wordArtSize;
    private String wordArtColor = "";
    private String emojiNo = "";

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getCorrectId() {
        return correctId;
    }

    public void setCorrectId(int correctId) {
        this.correctId = correctId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTextRemark() {
        return textRemark;
    }

    public void setTextRemark(String textRemark) {
        this.textRemark = textRemark;
    }

    public String getVoiceRemark() {
        return voiceRemark;
    }

    public void setVoiceRemark(String voiceRemark) {
        this.voiceRemark = voiceRemark;
    }

    public int getLeftTopX() {
        return leftTopX;
    }

    public void setLeftTopX(int leftTopX) {
        this.leftTopX = leftTopX;
    }

    public int getLeftTopY() {
        return leftTopY;
    }

    public void setLeftTopY(int leftTopY) {
        this.leftTopY = leftTopY;
    }

    public int getRightBottomX() {
        return rightBottomX;
    }

    public void setRightBottomX(int rightBottomX) {
        this.rightBottomX = rightBottomX;
    }

    public int getRightBottomY() {
        return rightBottomY;
    }

    public void setRightBottomY(int rightBottomY) {
        this.rightBottomY = rightBottomY;
    }

    public int getWordArtSize() {
        return wordArtSize;
    }

    public void setWordArtSize(int wordArtSize) {
        this.wordArtSize = wordArtSize;
    }

    public String getWordArtColor() {
        return wordArtColor;
    }

    public void setWordArtColor(String wordArtColor) {
        this.wordArtColor = wordArtColor;
    }

    public String getEmojiNo() {
        return emojiNo;
    }

    public void setEmojiNo(String emojiNo) {
        this.emojiNo = emojiNo;
    }
}
