/*
 * Holds one homework file's summary: subject, page count, thumbnail, marking status and error
 * counts. The update time is kept both as the original string and as a Date, which is parsed once
 * in the constructor.
 */
package com.alvoro.sixedu.business.work;

import java.util.Date;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class HomeworkSubject {
    private long fileId;
    private String subject;
    private String updateDateStr;
    private Date updateDate;
    private int pageSize;
    private String thumbnailUrl;
    private int markedStatus;
    private int errorQuestion;
    private int errorWord;

    /**
     * Returned only by getFormat. Parsing does not use it; setISO8601ToDate relies on Joda's
     * dateTimeNoMillis formatter instead.
     */
    final String format = "yyyy-MM-dd'T'HH:mm:ssZZ";

    public HomeworkSubject(long fileId, String subject, String updateDate, int pageSize, String thumbnailUrl, int markedStatus,int errorQuestion, int errorWord) {
        this.fileId = fileId;
        this.subject = subject;
        this.updateDateStr = updateDate;
        this.pageSize = pageSize;
        this.thumbnailUrl = thumbnailUrl;
        this.markedStatus = markedStatus;
        // A malformed string throws from Joda's parser, so the object is never built. This
        // includes a timestamp with fractional seconds, which dateTimeNoMillis rejects.
        this.updateDate = setISO8601ToDate(updateDateStr);
        this.errorQuestion = errorQuestion;
        this.errorWord = errorWord;
    }


    /**
     * The text must carry an offset or 'Z'. The returned Date is that instant, so the offset is
     * applied and then dropped.
     */
    public static Date setISO8601ToDate(String iso8601time) {
        DateTimeFormatter iso8601 = ISODateTimeFormat.dateTimeNoMillis();
        return iso8601.parseDateTime(iso8601time).toDate();
    }
    public long getFileId() {
        return fileId;
    }

    public String getSubject() {
        return subject;
    }

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getMarkedStatus() {
        return markedStatus;
    }

    public int getErrorQuestion() {
        return errorQuestion;
    }

    public int getErrorWord() {
        return errorWord;
    }

    public String getFormat() {
        return format;
    }
}
