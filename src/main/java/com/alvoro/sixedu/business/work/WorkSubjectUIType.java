/*
 * Holds one row of the homework list. The type code tells the adapter which kind of row it is.
 * Each constructor fills the fields that kind needs: none for a footer, a message for a no-data
 * row, a date for a title, and all file details for a subject row. Fields the chosen constructor
 * does not set keep Java defaults, null for references and zero for numbers.
 */
package com.alvoro.sixedu.business.work;

import java.util.Date;

public class WorkSubjectUIType {

    /**
     * These are the codes WorkSubjectFileAdapter.getItemViewType switches on; a value outside 1 to
     * 4 makes it return -1.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_SUBJECT = 2;
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_NO_DATA = 4;

    public String thumbPath;
    public String subject;
    public Date createDate;
    public int pageSize;
    /**
     * ImageHolder.setData picks the status badge from this value: 1 and 2 have their own looks,
     * and 0 or any other value shows the same badge as 0.
     */
    public int markedStauts;
    public int type;
    /**
     * Set only by the full constructor; it has a getter but no setter.
     */
    private long fileId;

    private int errorQuestion;
    private int errorWord;
    private String nodataMsg;

    public WorkSubjectUIType(int type) {
        this.type = type;
    }

    public WorkSubjectUIType(int type, String nodataMsg) {
        this.type = type;
        this.nodataMsg=nodataMsg;
    }


    /**
     * Used for title rows, which need only the day's date.
     */
    public WorkSubjectUIType(int type, Date createDate) {
        this.type = type;
        this.createDate = createDate;
    }

    public WorkSubjectUIType(int type, String thumbPath, String subject, int pageSize, int markedStauts, Date createDate, long fileId, int errorQuestion, int errorWord) {
        this.type = type;
        this.thumbPath = thumbPath;
        this.subject = subject;
        this.pageSize = pageSize;
        this.createDate = createDate;
        this.markedStauts = markedStauts;
        this.fileId = fileId;
        this.errorQuestion = errorQuestion;
        this.errorWord = errorWord;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getMarkedStauts() {
        return markedStauts;
    }

    public void setMarkedStauts(int markedStauts) {
        this.markedStauts = markedStauts;
    }

    public long getFileId() {
        return fileId;
    }

    public int getErrorQuestion() {
        return errorQuestion;
    }

    public void setErrorQuestion(int errorQuestion) {
        this.errorQuestion = errorQuestion;
    }

    public int getErrorWord() {
        return errorWord;
    }

    public void setErrorWord(int errorWord) {
        this.errorWord = errorWord;
    }

    public String getNodataMsg() {
        return nodataMsg;
    }

    public void setNodataMsg(String nodataMsg) {
        this.nodataMsg = nodataMsg;
    }
}
