/*
 * Plain data holder for one marked error: an int type, the photo's path and name, a cache path,
 * subject, creation time, word and audio, a correctId, and the mark box as two integer corners.
 * Getters and setters only copy values in and out. The static helper turns ISO time text into a
 * Date.
 */
package com.alvoro.sixedu.business.work;

import java.util.Date;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * One wrong question (type 1) or wrong word (type 2): the page photo it was marked on, the mark box
 * in image pixels, its remarks and, once cropped, the path of the cropped picture.
 */
public class WorkError {
    /**
     * The class comment gives meaning only to 1 and 2; nothing here checks the value.
     */
    private int type;
    private String filePath;
    private String fileName;
    private String cachePath;
    private String subject;
    private Date createDate;
    private String word;
    private String audio;
    private int correctId;
    /**
     * The four corner fields are set one by one, and nothing here keeps the left-top corner above
     * and left of the right-bottom one. All four are 0 until set.
     */
    private int leftTopX;
    private int leftTopY;
    private int rightBottomX;
    private int rightBottomY;

    public WorkError() {
    }

    /**
     * Leaves fileName, cachePath, correctId and the box at their defaults (null or 0); callers
     * fill them through the setters.
     */
    public WorkError(int type, String filePath, String subject, Date createDate, String word, String audio) {
        this.type = type;
        this.filePath = filePath;
        this.subject = subject;
        this.createDate = createDate;
        this.word = word;
        this.audio = audio;
    }

    /**
     * Parses ISO 8601 without milliseconds, e.g. "2020-01-02T03:04:05+08:00", like
     * HomeworkSubject.setISO8601ToDate.
     */
    public static Date setISO8601ToDate(String iso8601time) {
        DateTimeFormatter iso8601 = ISODateTimeFormat.dateTimeNoMillis();
        // Throws IllegalArgumentException for text not in this exact form, for example with
        // milliseconds or without an offset. The offset is folded into the instant, since Date
        // keeps no zone.
        return iso8601.parseDateTime(iso8601time).toDate();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getCorrectId() {
        return correctId;
    }

    public void setCorrectId(int correctId) {
        this.correctId = correctId;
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
}
