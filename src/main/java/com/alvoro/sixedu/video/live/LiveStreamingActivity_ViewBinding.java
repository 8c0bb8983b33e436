/*
 * Looks up the views of a LiveStreamingActivity layout, stores them in the activity's fields and
 * wires click handlers that call the activity's methods, then undoes all of it in unbind(). The
 * two-argument constructor does the work in one pass, and each lookup throws at once, naming the
 * field, if the id is missing or the view has the wrong type. Nine clickable views are also kept
 * in this object's own fields, because unbind() needs them to remove the listeners after the
 * activity's fields are cleared.
 */
package com.alvoro.sixedu.video.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class LiveStreamingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private LiveStreamingActivity target;

  /**
   * Each of these holds a view that got a click listener, so unbind() can detach it; sketchPadView
   * here is the sketch_pad button, not the activity's drawing view of the same name.
   */
  private View speakerIvView;
  private View microphoneIvView;
  private View landMuteView;
  private View landMicrophoneView;
  private View retryView;
  private View sketchPadView;
  private View sketchPadLandView;
  private View closeView;
  private View landCloseView;

  public LiveStreamingActivity_ViewBinding(LiveStreamingActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so the activity's
    // content must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveStreamingActivity_ViewBinding(final LiveStreamingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception message if R.id.video_info is absent or
    // is not a TextView; on success the activity field receives the cast view.
    target.videoInfo = Utils.findRequiredViewAsType(source, R.id.video_info, "field 'videoInfo'", TextView.class);
    target.videoFps = Utils.findRequiredViewAsType(source, R.id.video_fps, "field 'videoFps'", TextView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.qcloudSurfaceView = Utils.findRequiredViewAsType(source, R.id.glsurfaceview, "field 'qcloudSurfaceView'", CustomSurfaceViewNew.class);
    // The speaker_iv view is stored in the field microphone and calls microphoneClicked(), while
    // microphone_iv below goes to the field mute and onBtnTakeAudio(); ids and names cross over,
    // so match by id when editing the layout.
    view = Utils.findRequiredView(source, R.id.speaker_iv, "field 'microphone' and method 'microphoneClicked'");
    target.microphone = Utils.castView(view, R.id.speaker_iv, "field 'microphone'", ImageView.class);
    speakerIvView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // burst of queued clicks fires the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.microphoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.microphone_iv, "field 'mute' and method 'onBtnTakeAudio'");
    target.mute = Utils.castView(view, R.id.microphone_iv, "field 'mute'", ImageView.class);
    microphoneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnTakeAudio();
      }
    });
    target.portraitMicrophoneContainer = Utils.findRequiredViewAsType(source, R.id.portrait_action_microphone_container, "field 'portraitMicrophoneContainer'", LinearLayout.class);
    target.landMicrophoneContainer = Utils.findRequiredViewAsType(source, R.id.land_action_microphone_container, "field 'landMicrophoneContainer'", LinearLayout.class);
    target.portraitMuteContainer = Utils.findRequiredViewAsType(source, R.id.portrait_action_mute_container, "field 'portraitMuteContainer'", LinearLayout.class);
    target.landMuteContainer = Utils.findRequiredViewAsType(source, R.id.land_action_mute_container, "field 'landMuteContainer'", LinearLayout.class);
    // The landscape mute button shares onBtnTakeAudio() with the portrait microphone_iv view, so
    // both orientations reach the same handler.
    view = Utils.findRequiredView(source, R.id.land_mute, "field 'land_mute' and method 'onBtnTakeAudio'");
    target.land_mute = Utils.castView(view, R.id.land_mute, "field 'land_mute'", ImageView.class);
    landMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnTakeAudio();
      }
    });
    // Likewise land_microphone shares microphoneClicked() with speaker_iv.
    view = Utils.findRequiredView(source, R.id.land_microphone, "field 'land_microphone' and method 'microphoneClicked'");
    target.land_microphone = Utils.castView(view, R.id.land_microphone, "field 'land_microphone'", ImageView.class);
    landMicrophoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.microphoneClicked();
      }
    });
    target.portrait_layout = Utils.findRequiredViewAsType(source, R.id.portrait_layout, "field 'portrait_layout'", LinearLayout.class);
    target.land_layout = Utils.findRequiredViewAsType(source, R.id.land_layout, "field 'land_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'btnRetry' and method 'onBtnRetry'");
    // The retry view is stored as a plain View with no type check, so any widget with this id is
    // accepted.
    target.btnRetry = view;
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRetry();
      }
    });
    target.averagValueTV = Utils.findRequiredViewAsType(source, R.id.averag_value, "field 'averagValueTV'", TextView.class);
    target.netNotGoodTip = Utils.findRequiredViewAsType(source, R.id.net_not_good_tip, "field 'netNotGoodTip'", TextView.class);
    target.controlPortraitRoot = Utils.findRequiredViewAsType(source, R.id.video_control_portrait_root, "field 'controlPortraitRoot'", RelativeLayout.class);
    target.controlLandRoot = Utils.findRequiredViewAsType(source, R.id.video_control_land_root, "field 'controlLandRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sketch_pad, "field 'sketchPadButton' and method 'onClick'");
    target.sketchPadButton = Utils.castView(view, R.id.sketch_pad, "field 'sketchPadButton'", LinearLayout.class);
    sketchPadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both sketch pad buttons route to onClick(p0) and pass the tapped view, which lets the
        // activity tell portrait from landscape by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sketch_pad_land, "field 'sketchPadButtonLand' and method 'onClick'");
    target.sketchPadButtonLand = Utils.castView(view, R.id.sketch_pad_land, "field 'sketchPadButtonLand'", LinearLayout.class);
    sketchPadLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The drawing surface, distinct from the sketch_pad button that this class keeps in its own
    // sketchPadView field.
    target.sketchPadView = Utils.findRequiredViewAsType(source, R.id.sketch_pad_view, "field 'sketchPadView'", SketchPadView.class);
    // The two close views have no activity field; they are found only to attach a listener that
    // calls onViewClicked().
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_close, "method 'onViewClicked'");
    landCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a repeated unbind() hits
    // the null check and throws instead of clearing twice.
    LiveStreamingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the old view tree be collected while the
    // activity object lives on.
    target.videoInfo = null;
    target.videoFps = null;
    target.frame = null;
    target.fl_content = null;
    target.qcloudSurfaceView = null;
    target.microphone = null;
    target.mute = null;
    target.portraitMicrophoneContainer = null;
    target.landMicrophoneContainer = null;
    target.portraitMuteContainer = null;
    target.landMuteContainer = null;
    target.land_mute = null;
    target.land_microphone = null;
    target.portrait_layout = null;
    target.land_layout = null;
    target.btnRetry = null;
    target.averagValueTV = null;
    target.netNotGoodTip = null;
    target.controlPortraitRoot = null;
    target.controlLandRoot = null;
    target.sketchPadButton = null;
    target.sketchPadButtonLand = null;
    target.sketchPadView = null;

    // Listeners are removed before the references go, because each anonymous listener captures the
    // target activity and would otherwise keep it reachable through the views.
    speakerIvView.setOnClickListener(null);
    speakerIvView = null;
    microphoneIvView.setOnClickListener(null);
    microphoneIvView = null;
    landMuteView.setOnClickListener(null);
    landMuteView = null;
    landMicrophoneView.setOnClickListener(null);
    landMicrophoneView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    sketchPadView.setOnClickListener(null);
    sketchPadView = null;
    sketchPadLandView.setOnClickListener(null);
    sketchPadLandView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    landCloseView.setOnClickListener(null);
    landCloseView = null;
  }
}
