package com.raltania.xphotoview;

/**
 * Callbacks of XPhotoView's touch gestures.
 */
public interface IXphotoView {

    interface OnTabListener {
        void onSingleTab();

        /**
         * A long press at screen coordinates (x, y), which can go back to XPhotoView.moveToDisplayRect.
         */
        void onLongTab(int x, int y);
    }
}
