/*
 * Lets the user crop a photographed homework image, sends the crop to KimiCorrectManager, and
 * shows the returned answer, or replays a stored correction from history. onCreate injects the
 * extras, binds views, registers for events and calls initView, which picks a panel by source. For
 * source 1, the uCrop views (GestureCropImageView, OverlayView) are set up from intent options and
 * load img, and confirming runs cropImage. cropImage computes the crop's offset inside the image
 * and passes it to showCorrectView, which shows a spinner until a KimiCorrectEvent arrives. All
 * crops share the cache file out_pic.jpg as output, so each new crop overwrites the previous one.
 */
package com.alvoro.sixedu.homework;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.alvoro.sixedu.BaseFragmentActivity;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.event.KimiCorrectEvent;
import com.alvoro.sixedu.manager.KimiCorrectManager;
import com.alvoro.sixedu.utils.ScreenUtils;
import com.alvoro.sixedu.utils.log.Tracer;
import com.alvoro.sixedu.views.dialog.NormalRemindDialog;
import com.alvoro.sixedu.vip.VipManager;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AICorrectActivity extends BaseFragmentActivity {
    public static final String TAG = AICorrectActivity.class.getSimpleName();
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat
            .JPEG;

    private UCropView mUCropView;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    /**
     * Set from the intent in processOptions and used by cropImage when the crop is written out.
     */
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;
    @BindView(R.id.ucrop_frame)
    LinearLayout view_crop;
    @BindView(R.id.view_correct)
    LinearLayout view_correct;
    @BindView(R.id.iv_crop_img)
    ImageView iv_crop_img;
    @BindView(R.id.icon_ai_loading)
    ImageView icon_ai_loading;
    @BindView(R.id.view_loading)
    LinearLayout view_loading;
    @BindView(R.id.view_answer)
    LinearLayout view_answer;
    @BindView(R.id.view_error)
    LinearLayout view_error;
    @BindView(R.id.btn_restart)
    LinearLayout btn_restart;
    @BindView(R.id.tv_correct_content)
    TextView tv_correct_content;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_add_wrong)
    TextView btn_add_wrong;
    // injected from the "img" extra
    Uri img;
    // injected from the "source" extra
    int source ;

    /**
     * Loaded and started lazily on the first showCorrectView, so later crops do not restart the
     * spinner.
     */
    private Animation rotation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_correct);
        // Injection must come before initView, which reads img in setImageData and source to pick
        // the starting panel.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        // Registration lets onKimiCorrectEvent receive results; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // The translucent status bar lets content draw underneath it, so the toolbar gets a top
        // margin equal to the status bar height to stay below it.
        int statuHeight=getStatusBarHeight(this);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0,statuHeight,0,0);
        toolbar.setLayoutParams(layoutParams);

        // The crop views must be looked up before setImageData, because processOptions configures
        // mGestureCropImageView and mOverlayView directly.
        initiateRootViews();
        setImageData(getIntent());

        // source stays 0 when the extra is missing, so any value other than 1 opens the history
        // view, which relies on KimiCorrectManager already holding a current item.
        if (source==1){//拍照来源
            showCropView();
        }else {//历史记录来源
            showCorrectHistoryView();
        }

    }

    /**
     * This method extracts all data from the incoming intent and setups views properly.
     */
    private void setImageData(Intent intent) {
        processOptions(intent);
        Uri inputUri = img;
        if (inputUri != null) {
            try {
                // The crop output goes to out_pic.jpg in the external cache, the same file that
                // showCorrectView later hands to KimiCorrectManager.
                File out_pic = new File(getExternalCacheDir(), "out_pic.jpg");
                mGestureCropImageView.setImageUri(inputUri, Uri.fromFile(out_pic));
                // After 300 ms the image is zoomed by a factor of 1.03.
                mGestureCropImageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mGestureCropImageView.zoomInImage(1.03f);
                    }
                },300);
            } catch (Exception e) {
                // A failed load stores the error result (code 96) before the activity closes.
                setResultError(e);
                finish();
            }
        } else {
            setResultError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    /**
     * This method extracts the crop options from incoming intent
     * and setups {@link OverlayView} and {@link GestureCropImageView} properly.
     */
    @SuppressWarnings("deprecation")
    private void processOptions(Intent intent) {
        // Crop image view options
        String compressionQualityString = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        // An empty or missing extra leaves this null, so the JPEG default is used.
        Bitmap.CompressFormat compressFormat = null;
        if (!TextUtils.isEmpty(compressionQualityString)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressionQualityString);
        }
        mCompressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        mCompressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", DEFAULT_COMPRESS_QUALITY);

        intent.getIntArrayExtra("com.yalantis.ucrop.AllowedGestures");

        // Each option falls back to the default shown when its extra is absent, so a plain launch
        // intent gets the stock crop look.
        mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
        mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0f));
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));

        // Overlay view options
        mOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));
        mOverlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
        mOverlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        mOverlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        mOverlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 0));
        mOverlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 0));
        mOverlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        mOverlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));


        float aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0);
        float aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0);

        int aspectRatioSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");

        // An explicit ratio wins; for example, X=4 and Y=3 gives 4/3 ≈ 1.33. Next comes the
        // default entry of the options list, used only if its index is within the list. Otherwise
        // the frame is 2.5 times as wide as it is tall.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size()) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioY());
        } else {
            mGestureCropImageView.setTargetAspectRatio(2.5f);
        }

        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        // Both limits must be positive; otherwise no cap on the result size is set.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadComplete() {
            // Fades the crop view in to full opacity once the image has loaded;
            // ViewPropertyAnimator starts on its own without an explicit start().
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onLoadFailure(Exception e) {
            // A load failure reports the error to the caller and closes the screen, as
            // setImageData does for a bad input.
            setResultError(e);
            finish();
        }

    };

    private void initiateRootViews() {
        mUCropView = (UCropView) findViewById(R.id.ucrop);
        // The crop and overlay views come from the UCropView, and the listener is attached before
        // setImageData starts loading.
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        mGestureCropImageView.setTransformImageListener(mImageListener);
    }

    /**
     * Sends the crop error result to a caller with the error result code.
     */
    protected void setResultError(Throwable throwable) {
        // Result code 96 goes back to the caller, with the throwable under the uCrop error extra.
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }

    @OnClick(R.id.btn_back)
    public void back(){
        finish();
    }

    /**
     * Cropping image.
     */
    private void cropImage() {
        Tracer.e(TAG, "cropImage: ");
        // Writes the framed region, in the chosen format and quality, to the output URI set in
        // setImageData (out_pic.jpg). The callback reports the cropped size in bitmap pixels.
        mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                Tracer.e(TAG, "onBitmapCropped resultUri: " + resultUri);
                // uCrop 2.2.0 reports no offset: it is where the crop frame lies on the image (the
                // image is placed inside the view's padding, the frame on the whole view).
                RectF imageRect = new RectF(0, 0, mGestureCropImageView.getViewBitmap().getWidth(), mGestureCropImageView.getViewBitmap().getHeight());
                mGestureCropImageView.getImageMatrix().mapRect(imageRect);
                imageRect.offset(mGestureCropImageView.getPaddingLeft(), mGestureCropImageView.getPaddingTop());
                // The screen distance between the crop frame and the image edge, divided by the
                // scale, gives bitmap pixels. For example, a frame left of 150, an image left of
                // 50 and a scale of 2 give round(100/2) = 50.
                int offsetX = Math.round((mOverlayView.getCropViewRect().left - imageRect.left) / mGestureCropImageView.getCurrentScale());
                int offsetY = Math.round((mOverlayView.getCropViewRect().top - imageRect.top) / mGestureCropImageView.getCurrentScale());
                showCorrectView(resultUri,offsetX,offsetY,imageWidth,imageHeight);
            }

            @Override
            public void onCropFailure(Throwable t) {
            }
        });
    }


    /**
     * Cuts a rectangle out of the image file at inputImagePath and writes it as JPEG at quality
     * 100 to out_pic.jpg, replacing whatever crop was there. For example, offsets 50,80 with a
     * 300×200 size read source rect (50,80,350,280) into a new 300×200 bitmap. Only IOException is
     * caught.
     */
    private void cropAndSaveImage(String inputImagePath,int offsetX, int offsetY, int imageWidth, int imageHeight) {
        try {
            Bitmap originalImage = BitmapFactory.decodeFile(inputImagePath);

            // 创建一个新的Bitmap对象，用于存放裁剪后的图像
            Bitmap croppedImage = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);

            // 创建一个Canvas对象，用于在新的Bitmap上绘制图像
            Canvas canvas = new Canvas(croppedImage);

            // 将原图的指定区域裁剪到新的Bitmap上
            canvas.drawBitmap(originalImage,
                    new Rect(offsetX, offsetY, offsetX + imageWidth, offsetY + imageHeight),
                    new Rect(0, 0, imageWidth, imageHeight),
                    null);

            // 保存裁剪后的图像
            File out_pic = new File(getExternalCacheDir(), "out_pic.jpg");
            FileOutputStream outputStream = new FileOutputStream(out_pic);
            croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_confirm,R.id.btn_restart,R.id.btn_continue,R.id.btn_add_wrong})
    public void onClick(View view){
        // Restart and continue both check through VipManager first and stop if it returns false.
        // Restart also deletes the current correction in KimiCorrectManager, while continue keeps
        // it.
        switch (view.getId()){
            case R.id.btn_restart:{
                //重新拍照
                if (!VipManager.getInstance().checkAICorrectRemind(this, getSupportFragmentManager())){
                    return ;
                }
                KimiCorrectManager.getInstance().deleteCurrentCorrect();
                showCropView();
            }
                break;
            case R.id.btn_confirm:{//确认裁剪
                // Marks this as a camera-sourced crop before cropping, so the session now counts
                // as source 1 even if it began from history.
                source=1;
                cropImage();
            }
                break;
            case R.id.btn_continue:{//继续拍照
                if (!VipManager.getInstance().checkAICorrectRemind(this, getSupportFragmentManager())){
                    return ;
                }
                showCropView();
            }
                break;
            case R.id.btn_add_wrong:{//加入错题本
                // Refreshes the button right away so it reflects the state addWrong leaves on the
                // current item.
                KimiCorrectManager.getInstance().addWrong();
                updateWrongView();
            }
                break;
        }
    }

    /**
     * Only toggles panels; the image already loaded in the crop view stays, so the user can crop
     * it again.
     */
    private void showCropView(){
        view_crop.setVisibility(View.VISIBLE);
        view_correct.setVisibility(View.GONE);
        btn_restart.setVisibility(View.GONE);
    }

    private void showCorrectHistoryView(){
        // Rebuilds the stored crop: the item's offset (getmDxy) and size (getmSxy) are applied to
        // edit_pic.jpg. The result goes into out_pic.jpg, which then becomes the item's path.
        DoodleActionPath correctItem = KimiCorrectManager.getInstance().getCorrectItem();
        File editImg = new File(getExternalCacheDir(), "edit_pic.jpg");//编辑图片
        int offsetX= (int) correctItem.getmDxy().x;
        int offsetY= (int) correctItem.getmDxy().y;
        int imageWidth=correctItem.getmSxy().width();
        int imageHeight=correctItem.getmSxy().height();
        Tracer.e(TAG, "showCorrectHistoryView: x:"+offsetX );
        Tracer.e(TAG, "showCorrectHistoryView: y:"+offsetY );
        Tracer.e(TAG, "showCorrectHistoryView: width:"+imageWidth );
        Tracer.e(TAG, "showCorrectHistoryView: height:"+imageHeight );

        cropAndSaveImage(editImg.getAbsolutePath(), offsetX,offsetY,imageWidth, imageHeight);
        File out_pic = new File(getExternalCacheDir(), "out_pic.jpg");
        Uri resultUri = Uri.fromFile(out_pic);
        correctItem.setPaths(out_pic.getAbsolutePath());

        // Clearing first resets the ImageView's stored URI, so the unchanged out_pic.jpg URI is
        // decoded again rather than skipped as the same image.
        iv_crop_img.setImageResource(0);
        iv_crop_img.setImageURI(resultUri);

        // A history entry already has its answer, so the answer panel shows at once with no
        // loading state, and the restart button stays hidden.
        view_correct.setVisibility(View.VISIBLE);
        view_crop.setVisibility(View.GONE);
        view_loading.setVisibility(View.GONE);
        view_answer.setVisibility(View.VISIBLE);
        view_error.setVisibility(View.GONE);
        btn_restart.setVisibility(View.GONE);

        tv_correct_content.setText(correctItem.getText());

        updateWrongView();

    }

    /**
     * 展示结果view
     */
    private void showCorrectView(Uri resultUri,int offsetX, int offsetY, int imageWidth, int imageHeight){

        view_correct.setVisibility(View.VISIBLE);
        view_crop.setVisibility(View.GONE);
        btn_restart.setVisibility(View.GONE);

        // The loading panel stays visible until a KimiCorrectEvent reaches onKimiCorrectEvent.
        view_loading.setVisibility(View.VISIBLE);
        view_answer.setVisibility(View.GONE);
        view_error.setVisibility(View.GONE);

        if (rotation == null) {
            rotation = AnimationUtils.loadAnimation(this, R.anim.correct_loading_rotate);
            icon_ai_loading.startAnimation(rotation);
        }

        iv_crop_img.setImageResource(0);
        iv_crop_img.setImageURI(resultUri);

        File out_pic = new File(getExternalCacheDir(), "out_pic.jpg");

        // Passes the freshly written crop file together with its offset and size within the source
        // image.
        KimiCorrectManager.getInstance().cropImage(out_pic,offsetX, offsetY, imageWidth, imageHeight);
    }

    private void updateWrongView(){
        // An empty getColorReal on the current item counts as not yet added to the wrong-question
        // book; anything else shows the greyed "added" style.
        if (TextUtils.isEmpty(KimiCorrectManager.getInstance().getCorrectItem().getColorReal())){
            //未加入
            btn_add_wrong.setBackgroundResource(R.drawable.left_button_bg);
            btn_add_wrong.setTextColor(getResources().getColor(R.color.main_color));
            btn_add_wrong.setText("加入错题本");
        }else {
            //已加入
            btn_add_wrong.setBackgroundResource(R.drawable.shape_gary_radius_25);
            btn_add_wrong.setTextColor(getResources().getColor(R.color.gray3));
            btn_add_wrong.setText("已加入错题本");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKimiCorrectEvent(KimiCorrectEvent kimiCorrectEvent){
        // Runs on the main thread because it changes views. Success shows the content and offers
        // restart. Failure shows the error panel and hides restart.
        if (kimiCorrectEvent.isSuccess()){
            view_loading.setVisibility(View.GONE);
            view_answer.setVisibility(View.VISIBLE);
            view_error.setVisibility(View.GONE);
            btn_restart.setVisibility(View.VISIBLE);
            tv_correct_content.setText(kimiCorrectEvent.getContent());
        }else {//error重试
            view_loading.setVisibility(View.GONE);
            view_answer.setVisibility(View.GONE);
            view_error.setVisibility(View.VISIBLE);
            btn_restart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The reminder dialog appears only when KimiCorrectManager's check returns true. Its
        // confirm button calls saveAiCorrectRemind, and showNow adds the dialog fragment
        // synchronously.
        if (KimiCorrectManager.getInstance().checkAiCorrectRemind()) {
            final NormalRemindDialog dialog = NormalRemindDialog.newInstance("AI解题",
                    "推荐您在数学应用题上使用\n每次只选一道题以获得最佳体验",
                    "", "确定");
            dialog.setRightClickListener(() -> KimiCorrectManager.getInstance().saveAiCorrectRemind());
            dialog.showNow(getSupportFragmentManager(), "CorrectRemind");

        }
    }
}
