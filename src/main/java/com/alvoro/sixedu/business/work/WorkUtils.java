/*
 * Turns server lists into flat rows for the homework screens. It inserts a date row whenever the
 * calendar day changes between consecutive entries and, for non-empty input, appends a closing
 * row. Grouping only compares each entry with the one before it, so the input must be sorted by
 * date for each day to appear once. With days A, A, B, A the date rows come before the first,
 * third and fourth entries.
 */
package com.alvoro.sixedu.business.work;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WorkUtils {
    /**
     * Builds WorkErrorUIType rows using code 1 at each day change, code 2 for each entry and code
     * 3 once at the end.
     */
    public static ArrayList<WorkErrorUIType> createGroups(ArrayList<WorkError> mediaFiles) {

        ArrayList<WorkErrorUIType> uiGroups = new ArrayList<>();
        // Starting at 0 makes the first entry compare against the epoch date, so a date row
        // normally comes before it.
        long lastCreateTime = 0;
        for (WorkError work : mediaFiles) {
            long createdTime = work.getCreateDate().getTime();
            if (!isSameGroup(createdTime, lastCreateTime)) {//不同组
                uiGroups.add(new WorkErrorUIType(1, work.getCreateDate()));
            }
            uiGroups.add(new WorkErrorUIType(2, work.getType(), work.getFilePath(), work.getSubject(), work.getCreateDate(), work.getWord(), work.getAudio()));
            lastCreateTime = createdTime;
        }
        if (uiGroups.size() > 0) {
            uiGroups.add(new WorkErrorUIType(3));
        }
        return uiGroups;
    }

    /**
     * Subject rows use the entry's update date, both for grouping and as the row's createDate.
     */
    public static ArrayList<WorkSubjectUIType> createGroups(List<HomeworkSubject> mediaFiles) {

        ArrayList<WorkSubjectUIType> uiGroups = new ArrayList<>();
        long lastCreateTime = 0;
        for (HomeworkSubject work : mediaFiles) {
            long createdTime = work.getUpdateDate().getTime();
            if (!isSameGroup(createdTime, lastCreateTime)) {//不同组
                uiGroups.add(new WorkSubjectUIType(WorkSubjectUIType.TYPE_TITLE, work.getUpdateDate()));
            }
            uiGroups.add(new WorkSubjectUIType(WorkSubjectUIType.TYPE_SUBJECT, work.getThumbnailUrl(), work.getSubject(), work.getPageSize(), work.getMarkedStatus(), work.getUpdateDate(), work.getFileId(), work.getErrorQuestion(), work.getErrorWord()));
            lastCreateTime = createdTime;
        }
        if (uiGroups.size() > 0) {
            uiGroups.add(new WorkSubjectUIType(WorkSubjectUIType.TYPE_FOOTER));
        }
        return uiGroups;
    }

    public static ArrayList<ArrayList<WorkUIType>> createTimeGroups(List<HomeworkSubject> mediaFiles) {
        ArrayList<ArrayList<WorkUIType>> timeGroupList = new ArrayList<>();

        ArrayList<WorkUIType> workUITypes = new ArrayList<>();
        long lastCreateTime = 0;
        for (HomeworkSubject work : mediaFiles) {
            long createdTime = work.getUpdateDate().getTime();
            // The lastCreateTime > 0 check skips a split on the first entry, so a new list starts
            // only between two entries of different days. The last list is added after the loop,
            // so empty input gives one empty list.
            if (lastCreateTime > 0 && !isSameGroup(createdTime, lastCreateTime)) {//不同组
                // 时间组，作为一组
                timeGroupList.add(workUITypes);
                workUITypes = new ArrayList<>();
            }


            lastCreateTime = createdTime;
        }

        // 时间组，作为一组
        timeGroupList.add(workUITypes);
        return timeGroupList;
    }

    /*
     *判断两个日期是否为同一个组，相同日期为同一组
     */
    private static boolean isSameGroup(long createTime, long lastCreateTime) {


        // Both times are formatted in the default time zone and compared as text, so 23:59 and
        // 00:01 the next day fall in different groups.
        Date groupDate = new Date(createTime);
        SimpleDateFormat groupFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = groupFormat.format(groupDate);

        Date lastGroupDate = new Date(lastCreateTime);
        SimpleDateFormat lastGroupFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr1 = lastGroupFormat.format(lastGroupDate);
        Log.e("dateStr1", dateStr + "   " + dateStr1);
        if (dateStr.equals(dateStr1)) {
            return true;
        }

        return false;
    }

}
