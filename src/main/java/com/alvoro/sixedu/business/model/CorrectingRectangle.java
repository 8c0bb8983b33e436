/*
 * Mutable box of one correction mark as whole-pixel corners, plus its correction id and check
 * type. Constructors and setters store values as given, with no check that the left-top corner
 * lies above and to the left of the right-bottom one.
 */
package com.alvoro.sixedu.business.model;

/**
 * A correction mark box by its two corners, in the pixels of the view that edits it.
 */
public class CorrectingRectangle {
    private int correctId;
    private int checkType;
    /**
     * Width is rightBottomX minus leftTopX; for example, corners (10, 20) and (110, 70) give a box
     * 100 wide and 50 high.
     */
    private int leftTopX;
    private int leftTopY;
    private int rightBottomX;
    private int rightBottomY;

    public CorrectingRectangle() {
    }

    /**
     * Arguments go id, type, then left-top x and y, then right-bottom x and y.
     */
    public CorrectingRectangle(int correctId, int checkType, int leftTopX, int leftTopY, int rightBottomX, int rightBottomY) {
        this.correctId = correctId;
        this.checkType = checkType;
        this.leftTopX = leftTopX;
        this.leftTopY = leftTopY;
        this.rightBottomX = rightBottomX;
        this.rightBottomY = rightBottomY;
    }

    public int getCorrectId() {
        return correctId;
    }

    public void setCorrectId(int correctId) {
        this.correctId = correctId;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public int getLeftTopX() {
        return leftTopX;
    }

    public void setLeftTopX(int leftTopX) {
        this.leftTopX = leftTopX;
    }

    public int getLeftTopY() {
        return leftTopY;
    }

    public void setLeftTopY(int leftTopY) {
        this.leftTopY = leftTopY;
    }

    public int getRightBottomX() {
        return rightBottomX;
    }

    public void setRightBottomX(int rightBottomX) {
        this.rightBottomX = rightBottomX;
    }

    public int getRightBottomY() {
        return rightBottomY;
    }

    public void setRightBottomY(int rightBottomY) {
        this.rightBottomY = rightBottomY;
    }
}
