/*
 * Carries four filter values: a subject map from integer key to name, a duration, a rank and an
 * error flag, each readable and replaceable through getters and setters. The three-argument
 * constructor leaves hasError at 0. Both constructors replace the empty default map with the map
 * passed in, so a null argument leaves the map null.
 */
package com.alvoro.sixedu.business.work;

import java.util.HashMap;

public class WorkFilter {
    /**
     * 学科map
     */
    HashMap<Integer, String>  subjectMap  = new HashMap<>();
    /**
     * 时长
     */
    int duration = 1;
    /**
     * 等级
     */
    int rank  = -1;
    int hasError = 0;

    public WorkFilter(HashMap<Integer, String> subjectMap, int duration, int rank) {
        this.subjectMap = subjectMap;
        this.duration = duration;
        this.rank = rank;
    }

    public WorkFilter(HashMap<Integer, String> subjectMap, int duration, int rank, int hasError) {
        this.subjectMap = subjectMap;
        this.duration = duration;
        this.rank = rank;
        this.hasError = hasError;
    }

    public HashMap<Integer, String> getSubjectMap() {
        return subjectMap;
    }

    public void setSubjectMap(HashMap<Integer, String> subjectMap) {
        this.subjectMap = subjectMap;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getHasError() {
        return hasError;
    }

    public void setHasError(int hasError) {
        this.hasError = hasError;
    }
}
