// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLAllCorrectionInfo {
    private long uuid;
    private ArrayList<SLHomeWorkCorrection> allCorrectionRecordList = new ArrayList<>();

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public ArrayList<SLHomeWorkCorrection> getAllCorrectionRecordList() {
        return allCorrectionRecordList;
    }

    public void setAllCorrectionRecordList(ArrayList<SLHomeWorkCorrection> allCorrectionRecordList) {
        this.allCorrectionRecordList = allCorrectionRecordList;
    }
}
