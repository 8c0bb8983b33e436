package com.alvoro.sixedu.homework;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * One AI correction of a cut-out question: where it was cut from the edited photo (offset and
 * size), the file of the cut, the answer, and the mark colour it got when it was added to the
 * wrong-answer book (empty while it is not in the book).
 */
public class DoodleActionPath {
    private final PointF mDxy;
    private final Rect mSxy;
    private String paths;
    private CharSequence text;
    private String colorReal = "";

    public DoodleActionPath(PointF dxy, Rect sxy, String paths) {
        this.mDxy = dxy;
        this.mSxy = sxy;
        this.paths = paths;
    }

    public PointF getmDxy() {
        return mDxy;
    }

    public Rect getmSxy() {
        return mSxy;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public String getColorReal() {
        return colorReal;
    }

    public void setColorReal(String colorReal) {
        this.colorReal = colorReal;
    }
}
