// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLOperationHomeWork {
    private int operationType;
    private ArrayList<Long> uuidList = new ArrayList<>();

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public ArrayList<Long> getUuidList() {
        return uuidList;
    }

    public void setUuidList(ArrayList<Long> uuidList) {
        this.uuidList = uuidList;
    }
}
