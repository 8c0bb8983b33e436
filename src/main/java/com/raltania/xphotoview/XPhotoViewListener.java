/*
 * Holds two nested callback interfaces: one receives image scale and translation changes, the
 * other is told when image loading starts and ends.
 */
package com.raltania.xphotoview;

/**
 * XPhotoView可能用到的监听器类
 *
 */
public class XPhotoViewListener {
    /**
     * 位置更新接口。图片的缩放和平移发生变化时，通知外部。
     */
    public interface OnXPhotoUpdatePositionListener {
        /**
         * Takes two scale-and-translation triples as six separate floats, the first triple named
         * as the current one.
         */
        void updatePosition(float curMatrixScale, float curMatrixTransX, float curMatrixTransY,
                            float matrixScale, float matrixTransX, float matrixTransY);
    }

    /**
     * 图片加载接口。在开始加载图片和加载图片完成时，通知外部。
     */
    public interface OnXPhotoLoadListener {
        void onImageLoaded(XPhotoView photoView);
        void onImageLoadStart(XPhotoView photoView);
    }

}
