// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLCurrentDaySubjectList {
    private ArrayList<SLCurrentDaySubject> currentDaySubjectList = new ArrayList<>();

    public ArrayList<SLCurrentDaySubject> getCurrentDaySubjectList() {
        return currentDaySubjectList;
    }

    public void setCurrentDaySubjectList(ArrayList<SLCurrentDaySubject> currentDaySubjectList) {
        this.currentDaySubjectList = currentDaySubjectList;
    }
}
