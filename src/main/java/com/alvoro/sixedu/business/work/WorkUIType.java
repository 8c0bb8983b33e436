package com.alvoro.sixedu.business.work;

/**
 * Row type of the time-grouped page list (WorkUtils.createTimeGroups, WorkFileAdapter's title
 * row); nothing reads any member of it.
 */
public class WorkUIType {
}
