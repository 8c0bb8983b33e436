package com.alvoro.sixedu.business;

/**
 * One correction mark in image pixels: left, top, width and height (getRight and getBottom return
 * the width and the height), with its id, type (1 question, 2 word) and remarks.
 */
public class RectangleInfo {
    private float left;
    private float top;
    private float right;
    private float bottom;
    private int correctId;
    private int checkType;
    private String textMark;
    private String voiceMark;

    public RectangleInfo(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.right = width;
        this.bottom = height;
    }

    public RectangleInfo(float left, float top, float width, float height, int correctId, int checkType, String textMark, String voiceMark) {
        this(left, top, width, height);
        this.correctId = correctId;
        this.checkType = checkType;
        this.textMark = textMark;
        this.voiceMark = voiceMark;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public int getCorrectId() {
        return correctId;
    }

    public int getCheckType() {
        return checkType;
    }

    public String getTextMark() {
        return textMark;
    }

    public String getVoiceMark() {
        return voiceMark;
    }
}
