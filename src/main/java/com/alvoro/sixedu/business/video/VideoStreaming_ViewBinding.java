/*
 * Connects VideoStreaming to its layout. The constructor looks up each required view in the
 * source, stores it in the target's fields and wires nine click handlers to target methods,
 * keeping those nine views in its own fields. unbind reverses this by clearing the target's fields
 * and detaching every click listener. It may run only once per binding.
 */
package com.alvoro.sixedu.business.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class VideoStreaming_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    private VideoStreaming target;

    /**
     * Each of these fields keeps one clickable view found in the constructor, so unbind can remove
     * that view's listener after the target's own field has been cleared.
     */
    private View view7f090117;

    private View view7f0900bc;

    private View view7f090041;

    private View view7f09016f;

    private View view7f0900f5;

    private View view7f0901f0;

    private View view7f0901fa;

    private View view7f0901f1;

    private View view7f0901fb;

    /**
     * Uses the activity window's decor view as the search root, so every bound id must be in the
     * window's view tree. Call this only after the layout has been set.
     */
    public VideoStreaming_ViewBinding(VideoStreaming target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A view missing from source makes the Utils lookup throw an IllegalStateException. The
     * message names the field and method, which shows which id was absent.
     */
    public VideoStreaming_ViewBinding(final VideoStreaming target, View source) {
        this.target = target;

        View view;
        target.videoInfo = Utils.findRequiredViewAsType(source, R.id.video_info, "field 'videoInfo'", TextView.class);
        target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        // The cast fails with an exception if the glsurfaceview id holds anything other than a
        // CustomSurfaceView.
        target.qcloudSurfaceView = Utils.findRequiredViewAsType(source, R.id.glsurfaceview, "field 'qcloudSurfaceView'", CustomSurfaceView.class);
        // Clickable views are first looked up untyped, so the same View can be cast for the field,
        // kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.microphone, "field 'microphone' and method 'onBtnTakeAudio'");
        target.microphone = Utils.castView(view, R.id.microphone, "field 'microphone'", ImageView.class);
        view7f090117 = view;
        // The debouncing listener ignores further clicks until a re-enable posted to the main
        // thread has run, so a quick double tap calls onBtnTakeAudio once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnTakeAudio();
            }
        });
        view = Utils.findRequiredView(source, R.id.full_screen, "field 'full_screen' and method 'onBtnTakeFullScreen'");
        target.full_screen = Utils.castView(view, R.id.full_screen, "field 'full_screen'", ImageView.class);
        view7f0900bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnTakeFullScreen();
            }
        });
        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
        target.videoVTitle = Utils.findRequiredViewAsType(source, R.id.video_v_title, "field 'videoVTitle'", Toolbar.class);
        target.videoHTitle = Utils.findRequiredViewAsType(source, R.id.video_h_title, "field 'videoHTitle'", Toolbar.class);
        target.controlContent = Utils.findRequiredViewAsType(source, R.id.control_content, "field 'controlContent'", FrameLayout.class);
        target.settingContent = Utils.findRequiredViewAsType(source, R.id.setting_content, "field 'settingContent'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        view7f090041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // btnRetry is stored as a plain View with no cast, so a view of any type with this id
        // fits.
        view = Utils.findRequiredView(source, R.id.retry, "field 'btnRetry' and method 'onBtnRetry'");
        target.btnRetry = view;
        view7f09016f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic_indicate, "field 'ivPicIndicate' and method 'onIvPicIndicate'");
        target.ivPicIndicate = Utils.castView(view, R.id.iv_pic_indicate, "field 'ivPicIndicate'", ImageView.class);
        view7f0900f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvPicIndicate();
            }
        });
        // ivPip and rectView get no click handler, so this binding does not keep them for unbind.
        target.ivPip = Utils.findRequiredViewAsType(source, R.id.iv_pip, "field 'ivPip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_enable_mid_surface, "field 'tvEnableMidSurface' and method 'onBtnEnableMidSurface'");
        target.tvEnableMidSurface = Utils.castView(view, R.id.tv_enable_mid_surface, "field 'tvEnableMidSurface'", TextView.class);
        view7f0901f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnEnableMidSurface();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_mid_surface, "field 'tvSelectMidSurface' and method 'onBtnSelectMidSurface'");
        target.tvSelectMidSurface = Utils.castView(view, R.id.tv_select_mid_surface, "field 'tvSelectMidSurface'", TextView.class);
        view7f0901fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSelectMidSurface();
            }
        });
        target.rectView = Utils.findRequiredViewAsType(source, R.id.RectView, "field 'rectView'", RectView.class);
        view = Utils.findRequiredView(source, R.id.tv_enable_mid_surface_h, "field 'tvEnableMidSurfaceH' and method 'onBtnEnableMidSurfaceH'");
        target.tvEnableMidSurfaceH = Utils.castView(view, R.id.tv_enable_mid_surface_h, "field 'tvEnableMidSurfaceH'", TextView.class);
        view7f0901f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnEnableMidSurfaceH();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_mid_surface_h, "field 'tvSelectMidSurfaceH' and method 'onBtnSelectMidSurfaceH'");
        target.tvSelectMidSurfaceH = Utils.castView(view, R.id.tv_select_mid_surface_h, "field 'tvSelectMidSurfaceH'", TextView.class);
        view7f0901fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSelectMidSurfaceH();
            }
        });
    }

    /**
     * Must run at most once: target is nulled first, so a second call throws.
     */
    @Override
    public void unbind() {
        VideoStreaming target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the target's fields drops its references to the layout's views once the screen
        // is done with them.
        target.videoInfo = null;
        target.frame = null;
        target.ll_content = null;
        target.fl_content = null;
        target.qcloudSurfaceView = null;
        target.microphone = null;
        target.full_screen = null;
        target.ll_btn = null;
        target.videoVTitle = null;
        target.videoHTitle = null;
        target.controlContent = null;
        target.settingContent = null;
        target.btnClose = null;
        target.btnRetry = null;
        target.ivPicIndicate = null;
        target.ivPip = null;
        target.tvEnableMidSurface = null;
        target.tvSelectMidSurface = null;
        target.rectView = null;
        target.tvEnableMidSurfaceH = null;
        target.tvSelectMidSurfaceH = null;

        // Listeners are removed through the kept views, because the target's fields were nulled
        // above. Each kept field is then cleared as well.
        view7f090117.setOnClickListener(null);
        view7f090117 = null;
        view7f0900bc.setOnClickListener(null);
        view7f0900bc = null;
        view7f090041.setOnClickListener(null);
        view7f090041 = null;
        view7f09016f.setOnClickListener(null);
        view7f09016f = null;
        view7f0900f5.setOnClickListener(null);
        view7f0900f5 = null;
        view7f0901f0.setOnClickListener(null);
        view7f0901f0 = null;
        view7f0901fa.setOnClickListener(null);
        view7f0901fa = null;
        view7f0901f1.setOnClickListener(null);
        view7f0901f1 = null;
        view7f0901fb.setOnClickListener(null);
        view7f0901fb = null;
    }
}
