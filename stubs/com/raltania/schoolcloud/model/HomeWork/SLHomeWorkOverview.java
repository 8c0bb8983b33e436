// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

public class SLHomeWorkOverview {
    private String childUserId = "";
    private int statusCode;
    private int workTime;
    private int marked;
    private int numberOfHomework;
    private int errorExercise;
    private int errorCharacter;
    private int otherQuestion;

    public String getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(String childUserId) {
        this.childUserId = childUserId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getWorkTime() {
        return workTime;
    }

    public void setWorkTime(int workTime) {
        this.workTime = workTime;
    }

    public int getMarked() {
        return marked;
    }

    public void setMarked(int marked) {
        this.marked = marked;
    }

    public int getNumberOfHomework() {
        return numberOfHomework;
    }

    public void setNumberOfHomework(int numberOfHomework) {
        this.numberOfHomework = numberOfHomework;
    }

    public int getErrorExercise() {
        return errorExercise;
    }

    public void setErrorExercise(int errorExercise) {
        this.errorExercise = errorExercise;
    }

    public int getErrorCharacter() {
        return errorCharacter;
    }

    public void setErrorCharacter(int errorCharacter) {
        this.errorCharacter = errorCharacter;
    }

    public int getOtherQuestion() {
        return otherQuestion;
    }

    public void setOtherQuestion(int otherQuestion) {
        this.otherQuestion = otherQuestion;
    }
}
