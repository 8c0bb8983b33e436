// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLErrorHomework {
    private ArrayList<Long> uuidList = new ArrayList<>();
    private int subject;

    public ArrayList<Long> getUuidList() {
        return uuidList;
    }

    public void setUuidList(ArrayList<Long> uuidList) {
        this.uuidList = uuidList;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }
}
