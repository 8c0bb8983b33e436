package com.alvoro.sixedu.business.model;

/**
 * A correction mark as the server keeps it: the two corners in image pixels, its id and its type
 * (1 question, 2 word).
 */
public class CorrectingContent {
    private int correctId;
    private int checkType;
    private float leftTopX;
    private float leftTopY;
    private float rightBottomX;
    private float rightBottomY;

    public int getCorrectId() {
        return correctId;
    }

    public int getCheckType() {
        return checkType;
    }

    public float getLeftTopX() {
        return leftTopX;
    }

    public float getLeftTopY() {
        return leftTopY;
    }

    public float getRightBottomX() {
        return rightBottomX;
    }

    public float getRightBottomY() {
        return rightBottomY;
    }
}
