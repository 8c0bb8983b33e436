/*
 * Connects a video activity to its layout. The constructor finds each required view under a root
 * view, stores it in the activity's fields and attaches click listeners that forward to the
 * activity's handler methods; unbind reverses all of this. Views that carry a listener are also
 * kept here so unbind can detach those listeners later. Binding must happen after the layout is in
 * place, since every lookup is required, and unbind may run only once.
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

public class NewVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it and uses that null to detect a second call.
   */
  private NewVideoActivity target;

  private View microphoneView;

  private View fullScreenView;

  private View retryView;

  private View ivPicIndicateView;

  private View btnCloseView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public NewVideoActivity_ViewBinding(NewVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewVideoActivity_ViewBinding(final NewVideoActivity target, View source) {
    this.target = target;

    // A lookup throws an exception naming the quoted field if the id is absent or the view is not
    // of the expected class; it never leaves the field null.
    target.videoInfo = Utils.findRequiredViewAsType(source, R.id.video_info, "field 'videoInfo'", TextView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.qcloudSurfaceView = Utils.findRequiredViewAsType(source, R.id.glsurfaceview, "field 'qcloudSurfaceView'", CustomSurfaceView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.microphone, "field 'microphone' and method 'onBtnTakeAudio'");
    target.microphone = Utils.castView(view, R.id.microphone, "field 'microphone'", ImageView.class);
    microphoneView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished
    // handling the previous one, so a rapid double tap calls onBtnTakeAudio once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnTakeAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen, "field 'full_screen' and method 'onBtnTakeFullScreen'");
    target.full_screen = Utils.castView(view, R.id.full_screen, "field 'full_screen'", ImageView.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnTakeFullScreen();
      }
    });
    target.videoHTitle = Utils.findRequiredViewAsType(source, R.id.video_h_title, "field 'videoHTitle'", Toolbar.class);
    // The retry view is stored without a cast, so any view type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.retry, "field 'btnRetry' and method 'onBtnRetry'");
    target.btnRetry = view;
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_indicate, "field 'ivPicIndicate' and method 'onIvPicIndicate'");
    target.ivPicIndicate = Utils.castView(view, R.id.iv_pic_indicate, "field 'ivPicIndicate'", ImageView.class);
    ivPicIndicateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvPicIndicate();
      }
    });
    target.ivPip = Utils.findRequiredViewAsType(source, R.id.iv_pip, "field 'ivPip'", ImageView.class);
    target.rectView = Utils.findRequiredViewAsType(source, R.id.RectView, "field 'rectView'", RectView.class);
    target.tvEnableMidSurfaceH = Utils.findRequiredViewAsType(source, R.id.tv_enable_mid_surface_h, "field 'tvEnableMidSurfaceH'", TextView.class);
    target.tvSelectMidSurfaceH = Utils.findRequiredViewAsType(source, R.id.tv_select_mid_surface_h, "field 'tvSelectMidSurfaceH'", TextView.class);
    // The close button has no field in the activity; only its click is bound, to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the activity's fields can still be nulled
    // below.
    NewVideoActivity target = this.target;
    // A second unbind throws here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoInfo = null;
    target.frame = null;
    target.ll_content = null;
    target.fl_content = null;
    target.qcloudSurfaceView = null;
    target.microphone = null;
    target.full_screen = null;
    target.videoHTitle = null;
    target.btnRetry = null;
    target.ivPicIndicate = null;
    target.ivPip = null;
    target.rectView = null;
    target.tvEnableMidSurfaceH = null;
    target.tvSelectMidSurfaceH = null;

    // Listeners are detached through the views stored here, not through activity fields, because
    // the close button has no field and the fields were just set to null.
    microphoneView.setOnClickListener(null);
    microphoneView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    ivPicIndicateView.setOnClickListener(null);
    ivPicIndicateView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
