/*
 * Row data for the wrong-answer list, with public fields that code may also set directly. The
 * constructor used decides which fields are filled.
 */
package com.alvoro.sixedu.business.work;

import java.util.Date;

/**
 * One row of the wrong-answer list: 1 a date title, 2 a cropped wrong question or word, 3 the
 * footer.
 */
public class WorkErrorUIType {
    public int type;
    public int errorType;
    public String filePath;
    public String subject;
    public Date createDate;
    public String word;
    public String audio;

    /**
     * Footer rows need only the row type; every other field stays null or 0.
     */
    public WorkErrorUIType(int type) {
        this.type = type;
    }

    /**
     * Date title rows carry just the day they head.
     */
    public WorkErrorUIType(int type, Date createDate) {
        this.type = type;
        this.createDate = createDate;
    }

    /**
     * Item rows: errorType is kept apart from type, which holds the row kind, so both can be read.
     */
    public WorkErrorUIType(int type, int errorType, String filePath, String subject, Date createDate, String word, String audio) {
        this.type = type;
        this.errorType = errorType;
        this.filePath = filePath;
        this.subject = subject;
        this.createDate = createDate;
        this.word = word;
        this.audio = audio;
    }

    public int getType() {
        return type;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getWord() {
        return word;
    }

    public String getAudio() {
        return audio;
    }
}
