// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

public class SLOpenModelDeviceParm {
    private String dstUid = "";
    private long requestTimeout;
    private int startHWEnable;
    private String startTime = "";
    private int repetitionMon;
    private int repetitionTues;
    private int repetitionWed;
    private int repetitionThu;
    private int repetitionFri;
    private int repetitionSat;
    private int repetitionSun;
    private int delayedReminder;
    private int uploadTimeEnable;
    private String uploadTime = "";
    private int accompanyPromptEnable;

    public String getDstUid() {
        return dstUid;
    }

    public void setDstUid(String dstUid) {
        this.dstUid = dstUid;
    }

    public long getRequestTimeout() {
        return requestTimeout;
    }

    public void setRequestTimeout(long requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public int getStartHWEnable() {
        return startHWEnable;
    }

    public void setStartHWEnable(int startHWEnable) {
        this.startHWEnable = startHWEnable;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getRepetitionMon() {
        return repetitionMon;
    }

    public void setRepetitionMon(int repetitionMon) {
        this.repetitionMon = repetitionMon;
    }

    public int getRepetitionTues() {
        return repetitionTues;
    }

    public void setRepetitionTues(int repetitionTues) {
        this.repetitionTues = repetitionTues;
    }

    public int getRepetitionWed() {
        return repetitionWed;
    }

    public void setRepetitionWed(int repetitionWed) {
        this.repetitionWed = repetitionWed;
    }

    public int getRepetitionThu() {
        return repetitionThu;
    }

    public void setRepetitionThu(int repetitionThu) {
        this.repetitionThu = repetitionThu;
    }

    public int getRepetitionFri() {
        return repetitionFri;
    }

    public void setRepetitionFri(int repetitionFri) {
        this.repetitionFri = repetitionFri;
    }

    public int getRepetitionSat() {
        return repetitionSat;
    }

    public void setRepetitionSat(int repetitionSat) {
        this.repetitionSat = repetitionSat;
    }

    public int getRepetitionSun() {
        return repetitionSun;
    }

    public void setRepetitionSun(int repetitionSun) {
        this.repetitionSun = repetitionSun;
    }

    public int getDelayedReminder() {
        return delayedReminder;
    }

    public void setDelayedReminder(int delayedReminder) {
        this.delayedReminder = delayedReminder;
    }

    public int getUploadTimeEnable() {
        return uploadTimeEnable;
    }

    public void setUploadTimeEnable(int uploadTimeEnable) {
        this.uploadTimeEnable = uploadTimeEnable;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getAccompanyPromptEnable() {
        return accompanyPromptEnable;
    }

    public void setAccompanyPromptEnable(int accompanyPromptEnable) {
        this.accompanyPromptEnable = accompanyPromptEnable;
    }
}
