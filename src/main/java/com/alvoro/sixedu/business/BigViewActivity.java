/*
 * Shows the pages of one homework file as zoomable photos and lets the user circle errors on them,
 * attach a text or recorded voice note to each box, and upload or delete those marks through the
 * school-cloud SDK. onCreate reads the intent extras and posts loadData. loadData fetches the page
 * list and picks the start page; initCorrentList then fetches that page's marks while
 * productFirstWorkPage loads the cached or downloaded image into the XPhotoView with the mark
 * rectangles. Touch handling moves isClickCropStatus between 0, 1 (waiting for a tap to place a
 * box) and 2 (editing a box), converting crop-view screen edges to image pixels with the
 * visible-region values the photo view reports. The lists rectList, rectListType and allMarketList
 * share indexes and must change together.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.HomeWork.SLAllCorrectionInfo;
import com.raltania.schoolcloud.model.HomeWork.SLCorrectingContent;
import com.raltania.schoolcloud.model.HomeWork.SLDeleteHomework;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkCorrection;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkPicture;
import com.raltania.schoolcloud.model.HomeWork.SLPictureInfo;
import com.raltania.schoolcloud.model.HomeWork.SLSubjectsInfo;
import com.raltania.xphotoview.IXphotoView;
import com.raltania.xphotoview.XPhotoView;
import com.raltania.xphotoview.XPhotoViewListener;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.business.model.CorrectingContent;
import com.alvoro.sixedu.business.model.CorrectingRectangle;
import com.alvoro.sixedu.business.work.HomeworkPage;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.utils.PhonePermissionUtils;
import com.alvoro.sixedu.utils.PopupWindowUtils;
import com.alvoro.sixedu.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class BigViewActivity  extends FragmentActivity {
    private Unbinder mUnbinder;
    @BindView(R.id.xphoto_view)
    XPhotoView xphotoView;
    /**
     * Page descriptors for this file, rebuilt by each loadData response; it stays null until the
     * first response, which onBackPressed checks before reading its size.
     */
    ArrayList<HomeworkPage> homeworkList = null;
    /**
     * Copy of the page count from the last page-list response; the arrow icons, the progress label
     * and the next button all compare against fileSize - 1.
     */
    int fileSize = 0;
    /**
     * Index into homeworkList of the page on screen. The next and last buttons move it by one, and
     * after a successful upload its page's marks are reloaded.
     */
    int currentPos = 0;
    /**
     * Set by updatePosition: true only when the displayed image is both taller and wider than the
     * screen, which sends calculateRectangle into its zoomed-in branch.
     */
    boolean scaleStatus = true;
    @BindView(R.id.time_status)
    TextView time_status;
    @BindView(R.id.subject_tv)
    TextView subject_tv;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.last)
    ImageView last;
    @BindView(R.id.used_iv)
    ImageView used_iv;
    @BindView(R.id.action_background_iv)
    ImageView action_background_iv;
    @BindView(R.id.no_used_iv)
    ImageView no_used_iv;
    @BindView(R.id.split_iv)
    ImageView split_iv;
    @BindView(R.id.used_tv)
    TextView used_tv;
    @BindView(R.id.no_used_tv)
    TextView no_used_tv;
    @BindView(R.id.progress_tv)
    TextView progress_tv;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.page_action_layout)
    LinearLayout page_action_layout;
    /**
     * Overlay showing the box being edited. Its getEdgePosition array is read as left, right, top,
     * bottom (indexes 0 to 3) by calculateRectangle and dispatchTouchEvent, with x in screen
     * pixels and y relative to the overlay's own top.
     */
    @BindView(R.id.cropView)
    ErrorEditView cropView;
    @BindView(R.id.error_bar)
    LinearLayout llErrorBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Receives the same file and visible region as the photo view, so it is kept in step with each
     * page load and each position update.
     */
    @BindView(R.id.resource_iv)
    PictureInPicture resource_iv;
    @BindView(R.id.up_layout)
    LinearLayout upLayout;
    @BindView(R.id.error_action_layout)
    RelativeLayout error_action_layout;
    @BindView(R.id.action_layout)
    LinearLayout action_layout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.edit_undo)
    ImageView edit_undo;

    @BindView(R.id.check_text)
    ImageView check_text;
    @BindView(R.id.check_voice)
    ImageView check_voice;
    @BindView(R.id.crop_iv)
    ImageView crop_iv;
    @BindView(R.id.delete_iv)
    ImageView delete_iv;
    Context context;
    private View contentView;
    private PopupWindow popupWindow;
    /**
     * The popup lists subjectList, and the chosen index is used to read both subjectIdList and
     * subjectShortList, so the three arrays must keep the same length and order.
     */
    @BindArray(R.array.subject)
    String[] subjectList;
    @BindArray(R.array.subject_short)
    String[] subjectShortList;
    @BindArray(R.array.subject_id)
    String[] subjectIdList;
    /**
     * File id from the "fileId" extra (0 when absent), sent when listing pages, renaming the
     * subject and reporting the correction finished.
     */
    long fileId;
    // bitmap内部图片显示的x，y坐标，以及图片的宽，高
    private float visibleLeft, visibleTop, visibleWidth, visibleHeight;
    // 手动圈图时，框rect的x，y坐标
    int visibleStartX, visibleStartY;
    /**
     * Screen position of the photo view's top, refreshed on every page load and mark reload.
     * cropClick and the long tap may shift handStartY down to the top of a vertically centred
     * image, and dispatchTouchEvent ignores taps above it.
     */
    int handStartX, handStartY;
    /**
     * Pixel size read from the page JPEG's EXIF tags; updatePosition uses imageHeight as the
     * visible height when the view reports a top of 0.
     */
    int imageWidth, imageHeight;
    // 原始的图片被缩放后，实际显示的高和宽
    float scaleDisplayWidth, scaleDisplayHeight;
    // 手机的宽和高
    int screenH, screenW;
    /**
     * Frame animations taken from the backgrounds of the audio popup's views; each time that popup
     * opens they are replaced with the new popup's drawables.
     */
    AnimationDrawable animationDrawableLeft;
    AnimationDrawable animationDrawableRight;
    AnimationDrawable animationDrawablePlayLeft;
    AnimationDrawable animationDrawablePlayRight;
    // 下载文件的本地file
    File destFile;
    /**
     * Touch target for starting a new box; its size is set to the displayed image height or to
     * MATCH_PARENT before a box is placed.
     */
    @BindView(R.id.crop_layout)
    LinearLayout crop_layout;
    /**
     * Page whose uuid goes with every mark upload and deletion and with deleteWork; set by
     * productFirstWorkPage before its image has loaded.
     */
    HomeworkPage currentPage;
    /**
     * Parallel to rectList and rectListType at the same index; each entry keeps the image-pixel
     * rectangle as left, top, width, height plus the mark's id, type and notes.
     */
    ArrayList<RectangleInfo> allMarketList = new ArrayList<>();
    ArrayList<float[]> rectList = new ArrayList<>();
    ArrayList<Integer> rectListType = new ArrayList<>();
    /**
     * Index into the three mark lists of the mark opened by a long tap, or -1 when none; delete()
     * removes that index from all three and resets it.
     */
    int selectPosition = -1;
    /**
     * Next id candidate for a new mark. initCorrentList resets it to 1 and bumps it to id + 1
     * whenever a loaded id exceeds it; for ids 1 then 5 it stays 1, then becomes 6, and
     * dispatchTouchEvent pre-increments before use.
     */
    int pageCurrentRectId = 1;
    /**
     * Set once the last page has been displayed; onBackPressed reads it to skip the confirmation
     * dialog.
     */
    boolean isLastPage = false;
    /**
     * Single worker thread, so a submitted recorder start and a later stop run one after the other
     * in submission order.
     */
    private ExecutorService mExecutorService;
    private long startRecorderTime, stopRecorderTime;
    /**
     * Read from the static Work.deleteFloderListener at creation; told to refresh its UI when the
     * file turns out to have no pages left.
     */
    Work.DeleteFloderListener listener;


    /**
     * Sample rate in Hz for the AudioRecord and AudioTrack path: 44,100 samples per second.
     */
    public static final int SAMPLE_RATE_INHZ = 44100;
    // 声道数
    public static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    // 音频采样精度
    public static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    FileOutputStream mFos;
    /**
     * Loop flag for the reading thread started in beginRecord; endRecorde clears it so the thread
     * leaves its loop.
     */
    private boolean isRecording;

    /**
     * True while a voice note is being recorded with MediaRecorder; the record button in the audio
     * popup flips it.
     */
    boolean audioStatus = false;
    /**
     * True while playback of the voice note is requested; the play button flips it, and it is
     * reset when a new note is recorded or another mark is opened.
     */
    boolean playStatus = false;

    private AudioRecord audioRecord;

    long elaspedTime = 0;

    AudioTrack audioTrack;

    PCMRecordTask mPcmRecordTask;

    ArrayList<byte[]> list = new ArrayList<>();
    byte[] data;

    private MediaRecorder mMediaRecorder;
    private String fileName;
    /**
     * Path of the voice-note file; each assignment in this class points at
     * correntaudio/saveCloud.m4a under the app folder, so recording, decoding, playback and
     * deletion all share one file.
     */
    private String filePath;
    String fileName1;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Parses a time string with the given pattern, defaulting to "yyyy-MM-dd HH:mm:ss", reading it
     * in the fixed GMT+8 zone regardless of the device zone. Any parse failure is swallowed and
     * null is returned.
     */
    public  static  Date parseServerTime(String timeUTC, String format) {
        if (format == null || format.isEmpty())
            format = "yyyy-MM-dd HH:mm:ss";
        // A new formatter per call, so no formatter state is shared between callers.
        SimpleDateFormat s_formater = new SimpleDateFormat(format, Locale.CHINESE);
        s_formater.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date parse = null;
        try {
            parse = s_formater.parse(timeUTC);
        } catch (Exception e) {
        }
        return parse;
    }
    /**
     * Builds the header label from epoch milliseconds. Days are compared by integer division of
     * epoch millis shifted by the device time zone offset by 86,400,000, so they roll over at
     * local midnight. A
     * timestamp of 0, the default when the intent has no "date", lands in the last branch.
     */
    private String formatTime(long timeMillis) {
        long now = Calendar.getInstance().getTimeInMillis();
        long second = TimeUnit.DAYS.toSeconds(0);
        // Example: with a +8 h offset (28,800,000 ms), a time of 57,600,000 ms becomes 86,400,000
        // and divides to day 1, so it counts as the next local day although it is still day 0 in
        // UTC.
        long nowDay = (now + TimeZone.getDefault().getOffset(now)) / TimeUnit.DAYS.toMillis(1);
        long day = (timeMillis + TimeZone.getDefault().getOffset(timeMillis)) / TimeUnit.DAYS.toMillis(1);
        if (nowDay == day) {//同一天显示如：14:20
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timeMillis));
        } else if (nowDay == day + 1) {//昨天时显示如:昨天 - 12:20
            return getString(R.string.yesterday) + (new SimpleDateFormat(" - HH:mm", Locale.getDefault()).format(new Date(timeMillis)));
        } else {//否则显示如：Aug-28  08:20
            return (new SimpleDateFormat("MMM-dd  HH:mm", Locale.getDefault()).format(new Date(timeMillis)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_page);
        MultiDex.install(this);
        context = this;
        mExecutorService = Executors.newSingleThreadExecutor();
        listener = Work.deleteFloderListener;
        // Binding must come before any use of a bound view, including time_status just below and
        // everything initView touches.
        mUnbinder = ButterKnife.bind(this);
        // Screen size is read once here; every later coordinate conversion uses these cached
        // values.
        screenH = ScreenUtils.getScreenHeight(context);
        screenW = ScreenUtils.getScreenWidth(context);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);

        fileId = getIntent().getLongExtra("fileId",0);
        // Epoch milliseconds of the file; formatTime turns it into the header label.
        long timestamp = getIntent().getLongExtra("date",0);
        time_status.setText(formatTime(timestamp));
        try {
            // The extra arrives as a string; null or non-numeric values throw and land in the
            // catch, and only codes 3, 4 and 5 map to a subject label.
            int subject = Integer.parseInt(getIntent().getStringExtra("subject"));
            Log.e("subject", "" + subject);
            switch (subject) {
                case 3:
                    subject_tv.setText(R.string.subject_chinese_short);
                    break;
                case 4:
                    subject_tv.setText(R.string.subject_math_short);
                    break;
                case 5:
                    subject_tv.setText(R.string.subject_english_short);
                    break;
                default:
                    subject_tv.setText(R.string.unknow);
                    break;
            }

        } catch (Exception e) {
            subject_tv.setText(R.string.unknow);
        }
        // The photo view needs the screen size before the first image is set.
        xphotoView.setScreenH(screenH);
        xphotoView.setScreenW(screenW);
        // Runs after binding: it sets the toolbar margin and wires the crop view's buttons.
        initView();

        try {
            // A long tap opens an existing mark under the finger for editing; a plain tap does
            // nothing here.
            xphotoView.setSingleTabListener(new IXphotoView.OnTabListener() {
                @Override
                public void onSingleTab() {

                }

                @Override
                public void onLongTab(int x, int y) {
                    //记录下长按时窗口位移后的初始坐标
                    int[] location = new int[2];
                    xphotoView.getLocationOnScreen(location);
                    visibleStartX = location[0];
                    visibleStartY = location[1];
                    Log.e("rectangle1长按了", "=====================" + x + "  * " + y + "  " + scaleDisplayWidth + "  " + scaleDisplayHeight);
                    // -1 means no mark was hit. The returned index is used against allMarketList,
                    // which relies on the photo view indexing the rectList passed in by
                    // setRectList.
                    int position = -1;
                    try {
                        position = xphotoView.moveToDisplayRect(x, y);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (position > -1) {
                        selectPosition = position;
                        ViewGroup.LayoutParams params = crop_layout.getLayoutParams();
                        // A positive offset means the displayed image ends above the bottom of the
                        // screen, so the crop layer is shrunk to the image height.
                        float offset = screenH - visibleStartY - scaleDisplayHeight;
                        if (offset > 0) {
                            // The crop layer takes the screen width used by the coordinate conversion.
                            params.width = screenW;
                            params.height = (int) scaleDisplayHeight;
                            // Example: screenH 2000, handStartY 200, scaleDisplayHeight 1200,
                            // visibleStartY 200 gives offset1 = 900 - 600 = 300, so handStartY
                            // becomes 500, the top of the vertically centred image.
                            int offset1 = (screenH - handStartY) / 2 - (int) scaleDisplayHeight / 2;
                            handStartY = visibleStartY + offset1;
                        } else {
                            // The image reaches or passes the screen bottom, so the crop layer
                            // fills its parent (-1 is MATCH_PARENT) and box y values count from
                            // the view's top.
                            handStartY = visibleStartY;
                            params.height = -1;
                            params.width = -1;
                        }
                        crop_layout.setLayoutParams(params);
                        // Runs 300 ms later on the main thread, after the crop layout has been
                        // given its new size, and reads the mark at selectPosition at that time.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RectangleInfo info = allMarketList.get(selectPosition);
                                // The stored entry holds left, top, width, height, and
                                // calculatePicturePostion adds its third and fourth arguments as
                                // sizes to the converted corner.
                                CorrectingRectangle postion = calculatePicturePostion(info.getLeft(), info.getTop(), info.getRight(), info.getBottom());
                                postion.setCorrectId(info.getCorrectId());
                                postion.setCheckType(info.getCheckType());
                                cropView.setInfo(postion);
                                cropView.setCorrentValue(info.getTextMark());
                                String voiceMark = info.getVoiceMark();
                                // Voice notes travel as Base64 text; decoding into the shared file
                                // lets doPlay read it like a freshly recorded note.
                                if(!TextUtils.isEmpty(voiceMark)){
                                    cropView.setCorrentAudio(voiceMark);
                                    File file = new File(ApplicationUtils.appParentFolder, "correntaudio");
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    }
                                    filePath = file.getPath() + "/saveCloud.m4a";
                                    try {
                                        Base64Utils.decodeFile(info.getVoiceMark(), new File(filePath));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    cropView.setCorrentAudio("");
                                }
                                // The player of an earlier mark's note is not resumed for this one.
                                releasePlayer();
                                playStatus = false;
                                cropView.setVisibility(View.VISIBLE);
                                // State 2 makes dispatchTouchEvent treat later taps as inside or
                                // outside this box.
                                isClickCropStatus = 2;
                                int errorType = cropView.getErrorType();
                                if(!TextUtils.isEmpty(cropView.getCorrentValue())){
                                    check_text.setImageResource(R.mipmap.correct_text_done);
                                }
                                if(!TextUtils.isEmpty(cropView.getCorrentAudio())){
                                    check_voice.setImageResource(R.mipmap.correct_voice_done);
                                }
                                // The error bar replaces the page bar while a box is open;
                                // delete() and the save paths swap them back.
                                error_action_layout.setVisibility(View.VISIBLE);
                                page_action_layout.setVisibility(View.GONE);
                            }
                        }, 300);

                    }
                }
            });
            // Called by the photo view whenever the visible region changes. calculateRectangle
            // treats left, top and width as image-pixel values of the region that spans the screen
            // width.
            xphotoView.setUpdatePositionCallBack(new XPhotoViewListener.OnXPhotoUpdatePositionListener() {
                @Override
                public void updatePosition(float left, float top, float width, float height, float
                        scaleDisplayWidth, float scaleDisplayHeight) {
                    Log.e("updatePosit", "=======================");
                    // 记录下显示有效图片的坐标和宽度
                    visibleLeft = left;
                    visibleTop = top;
                    visibleWidth = width;
                    // A top of 0 means the image's top edge is on screen; visibleHeight then falls
                    // back to the full EXIF height.
                    if (top == 0) {
                        visibleHeight = imageHeight;
                    } else {
                        visibleHeight = height;
                    }

                    // 记录图片被放大或缩小实际显示的宽，高
                    BigViewActivity.this.scaleDisplayWidth = scaleDisplayWidth;
                    BigViewActivity.this.scaleDisplayHeight = scaleDisplayHeight;
                    resource_iv.setUpdatePosition(left, top, width, height);
                    // Example: on a 1080 x 2000 screen, a 2160 x 4000 display sets true; 2160 x
                    // 1500 sets false because the height fits.
                    if (screenH < BigViewActivity.this.scaleDisplayHeight && screenW < BigViewActivity.this.scaleDisplayWidth) {
                        scaleStatus = true;
                    } else {
                        scaleStatus = false;
                    }
                }
            });
            // The spinner is hidden as soon as the listeners are set, before any page has loaded.
            progress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posting defers loadData until after onCreate returns and the current main-thread message
        // has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });

    }

    private void loadData(){
        // Reset so a reload after deleteWork starts from index 0 unless the "uuid" extra matches a
        // remaining page.
        currentPos = 0;
        SLHomeWorkPicture homeWorkPicture = new SLHomeWorkPicture();
        homeWorkPicture.setFileId(fileId);
        SkySchoolCloudSdk.Instance().getSubjectHomeWorkPictureList(homeWorkPicture, null, new ResponseCallback<SLHomeWorkPicture>() {
            @Override
            public void responseStatus(int status, String errMsg, SLHomeWorkPicture homeWorkPic) {
                // A null list leaves the previous homeworkList and page on screen; the status code
                // itself is not inspected.
                if (homeWorkPic.getHomeWorkPictureList() != null) {
                    int size = homeWorkPic.getHomeWorkPictureList().size();
                    homeworkList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        // Each item of the SDK list is cast to SLPictureInfo to read its uuid and
                        // two URLs.
                        SLPictureInfo sonInfo = (SLPictureInfo) homeWorkPic.getHomeWorkPictureList().get(i);
                        HomeworkPage homeworkPage = new HomeworkPage(sonInfo.getUuid(), sonInfo.getThumbnailUrl(), sonInfo.getPhotoUrl());
                        homeworkList.add(homeworkPage);

                    }
                    fileSize = size;
                    // Zero pages happens, for example, after the last page was deleted through
                    // deleteWork; the owner is told to refresh and the screen closes.
                    if (fileSize == 0) {
                        if (listener != null) listener.updateCurrentWorkUI();
                        finish();
                    } else {
                        // Opens on the page of the "uuid" extra, if the file still has it. Marks
                        // are requested before the image is shown. Both are asynchronous, so
                        // either may finish first.
                        long uuid = getIntent().getLongExtra("uuid", 0);
                        // The last matching page wins; with no match, or no extra (0), the first
                        // page is shown unless some page has uuid 0.
                        for (int i = 0; i < size; i++) {
                            if (homeworkList.get(i).getUuid() == uuid) currentPos = i;
                        }
                        initCorrentList(homeworkList.get(currentPos).getUuid());
                        productFirstWorkPage(currentPos);
                    }
                }

            }
        });
    }

    /**
     * Clears the three mark lists and resets pageCurrentRectId before the request, then fills them
     * from the server records, turning each pair of corners into left, top, width, height; corners
     * (100, 200) and (300, 260) become [100, 200, 200, 60]. It does not call setRectList itself;
     * the lists reach the photo view through productFirstWorkPage.
     */
    private void initCorrentList(long id) {
        SLAllCorrectionInfo correctionInfo = new SLAllCorrectionInfo();
        correctionInfo.setUuid(id);
        rectList.clear();
        rectListType.clear();
        allMarketList.clear();
        pageCurrentRectId = 1;
        SkySchoolCloudSdk.Instance().getAllCorrectionRecords(correctionInfo, null, new ResponseCallback<SLAllCorrectionInfo>() {
            @Override
            public void responseStatus(int status, String errMsg, SLAllCorrectionInfo homeWorkCorrection) {
                // The status is only logged; the response object is read directly and a null
                // record list leaves the cleared lists empty.
                Log.e("TAG", " getAllCorrectionRecords-> code:" + status + " msg:" + errMsg);
                ArrayList<SLHomeWorkCorrection> corrections = homeWorkCorrection.getAllCorrectionRecordList();
                if (corrections != null) {
                    int size = corrections.size();
                    int correctId = 1;
                    for (int i = 0; i < size; i++) {
                        SLHomeWorkCorrection sonHomework = corrections.get(i);
                        if (sonHomework != null) {
                            ArrayList<SLCorrectingContent> sonList = sonHomework.getHomeWorkCorrectionList();
                            if (sonList != null) {

                                int sonSize = sonList.size();
                                for (int j = 0; j < sonSize; j++) {
                                    float[] floatRect = new float[4];
                                    SLCorrectingContent sonContent = sonList.get(j);
                                    correctId = sonContent.getCorrectId();
                                    RectangleInfo info = new RectangleInfo(sonContent.getLeftTopX(), sonContent.getLeftTopY(), sonContent.getRightBottomX() - sonContent.getLeftTopX(), sonContent.getRightBottomY() - sonContent.getLeftTopY(),sonContent.getCorrectId(),sonContent.getCheckType(),sonContent.getTextRemark(),sonContent.getVoiceRemark());
                                    floatRect[0] = sonContent.getLeftTopX();
                                    floatRect[1] = sonContent.getLeftTopY();
                                    floatRect[2] = sonContent.getRightBottomX() - sonContent.getLeftTopX();
                                    floatRect[3] = sonContent.getRightBottomY() - sonContent.getLeftTopY();
                                    rectList.add(floatRect);
                                    rectListType.add(sonContent.getCheckType());
                                    allMarketList.add(info);
                                    // Keeps pageCurrentRectId above the largest id seen so a new
                                    // mark gets a fresh id.
                                    if(pageCurrentRectId<correctId){
                                        pageCurrentRectId = correctId+1;
                                    }
                                }
                            }
                        }
                    }

                }

            }
        });
    }

    /**
     * Same parsing as initCorrentList but pageCurrentRectId is not reset. After each record's
     * marks are added it hands rectList to the photo view with the view's current top and asks for
     * a redraw; updateLoad calls it after a successful upload.
     */
    private void getList(long id) {
        rectList.clear();
        rectListType.clear();
        allMarketList.clear();
        SLAllCorrectionInfo correctionInfo = new SLAllCorrectionInfo();
        correctionInfo.setUuid(id);
        SkySchoolCloudSdk.Instance().getAllCorrectionRecords(correctionInfo, null, new ResponseCallback<SLAllCorrectionInfo>() {
            @Override
            public void responseStatus(int status, String errMsg, SLAllCorrectionInfo homeWorkCorrection) {
                Log.e("TAG", " getAllCorrectionRecords-> code:" + status + " msg:" + errMsg);
                ArrayList<SLHomeWorkCorrection> corrections = homeWorkCorrection.getAllCorrectionRecordList();
                if (corrections != null) {
                    int size = corrections.size();
                    int correctId = 1;
                    for (int i = 0; i < size; i++) {
                        SLHomeWorkCorrection sonHomework = corrections.get(i);
                        if (sonHomework != null) {
                            ArrayList<SLCorrectingContent> sonList = sonHomework.getHomeWorkCorrectionList();
                            if (sonList != null) {

                                int sonSize = sonList.size();
                                Log.e("sonSize size", "" + sonSize);
                                for (int j = 0; j < sonSize; j++) {
                                    float[] floatRect = new float[4];
                                    SLCorrectingContent sonContent = sonList.get(j);
                                    RectangleInfo info = new RectangleInfo(sonContent.getLeftTopX(), sonContent.getLeftTopY(), sonContent.getRightBottomX() - sonContent.getLeftTopX(), sonContent.getRightBottomY() - sonContent.getLeftTopY(),sonContent.getCorrectId(),sonContent.getCheckType(),sonContent.getTextRemark(),sonContent.getVoiceRemark());
                                    floatRect[0] = sonContent.getLeftTopX();
                                    floatRect[1] = sonContent.getLeftTopY();
                                    floatRect[2] = sonContent.getRightBottomX() - sonContent.getLeftTopX();
                                    floatRect[3] = sonContent.getRightBottomY() - sonContent.getLeftTopY();
                                    rectList.add(floatRect);
                                    rectListType.add(sonContent.getCheckType());
                                    allMarketList.add(info);
                                    correctId = sonContent.getCorrectId();
                                    if(pageCurrentRectId<correctId){
                                        pageCurrentRectId = correctId+1;
                                    }
                                }
                                Log.e("rectList size",""+rectList.size());
                                // The view's screen position is taken again because the layout may
                                // have moved since the page loaded.
                                int[] location = new int[2];
                                xphotoView.getLocationOnScreen(location);
                                handStartX = location[0];
                                handStartY = location[1];
                                Log.e("rectList size00",handStartX+"  "+handStartY);
                                xphotoView.setRectList(rectList, rectListType, handStartY);
                                xphotoView.callPostInvalidate();
                            }
                        }
                    }

                }

            }
        });

    }

    /**
     * Converts a stored mark in image pixels (left, top, width, height) to crop-view coordinates,
     * mirroring calculateRectangle's fitted branch. widthRatio is image pixels per screen pixel:
     * visibleWidth 2160 on a 1080 screen gives 2.0, so left 600 with visibleLeft 0 maps to 300 and
     * a width of 400 adds 200, giving a right edge of 500. Results are truncated to int.
     */
    private CorrectingRectangle calculatePicturePostion(float leftTopX,float leftTopY,float rightBottomX,float rightBottomY) {
        float widthRatio = visibleWidth / screenW;
        Log.e("calculate size",""+widthRatio);
        int decreaseHeight = 0;
        // When the image ends above the screen bottom no extra shift is added; otherwise
        // handStartY is added to y.
        if(screenH-visibleStartY-scaleDisplayHeight>=0){
            decreaseHeight = 0;
        }else{
            decreaseHeight = handStartY;
        }

        float calculateLeftTopX = (leftTopX - visibleLeft) / widthRatio;
        float calculateLeftTopY = (leftTopY - visibleTop) / widthRatio + decreaseHeight;
        // With the image scrolled down (visibleTop above 0) the shift is dropped and only the
        // visible top is subtracted.
        if(visibleTop>0){
            calculateLeftTopY = (leftTopY - visibleTop) / widthRatio;
        }
        float calculatePicturePostionRightBottomX = calculateLeftTopX + rightBottomX / widthRatio;
        float calculatePicturePostionRightBottomY = calculateLeftTopY + rightBottomY / widthRatio;

        CorrectingRectangle rectangle = new CorrectingRectangle();
        rectangle.setLeftTopX((int) calculateLeftTopX);
        rectangle.setLeftTopY((int) calculateLeftTopY);
        rectangle.setRightBottomX((int) calculatePicturePostionRightBottomX);
        rectangle.setRightBottomY((int) calculatePicturePostionRightBottomY);
        Log.e("绝对位置", calculateLeftTopX +" * " + calculateLeftTopY + " * " + calculatePicturePostionRightBottomX + " * " + calculatePicturePostionRightBottomY);
        return rectangle;
    }

    private CorrectingRectangle calculatePicturePostion1(float leftTopX,float leftTopY,float rightBottomX,float rightBottomY) {
        int decreaseHeight = (screenH - handStartY) / 2 - (int) scaleDisplayHeight / 2;
        int widthRatio = screenW / 2;

        float calculatePicturePostionLeftTopX = (leftTopX- visibleLeft) *screenW/ visibleWidth  ;
        float calculatePicturePostionLeftTopY = (leftTopY) *screenW/ visibleWidth +decreaseHeight;
        float calculatePicturePostionRightBottomX = calculatePicturePostionLeftTopX + rightBottomX*screenW / visibleWidth ;
        float calculatePicturePostionRightBottomY = calculatePicturePostionLeftTopY + rightBottomY*screenW / visibleWidth ;
        CorrectingRectangle rectangle = new CorrectingRectangle();
        rectangle.setLeftTopX((int) calculatePicturePostionLeftTopX);
        rectangle.setLeftTopY((int) calculatePicturePostionLeftTopY);
        rectangle.setRightBottomX((int) calculatePicturePostionRightBottomX);
        rectangle.setRightBottomY((int) calculatePicturePostionRightBottomY);
        Log.e("绝对位置", calculatePicturePostionLeftTopX +" * " + calculatePicturePostionLeftTopY + " * " + calculatePicturePostionRightBottomX + " * " + calculatePicturePostionRightBottomY);
        return rectangle;
    }
    private void drawRectangle(CorrectingContent info) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                CorrectingRectangle postion = calculatePicturePostion(info.getLeftTopX(), info.getLeftTopY(), info.getRightBottomX(), info.getRightBottomY());
                postion.setCorrectId(info.getCorrectId());
                postion.setCheckType(info.getCheckType());

            }
        }, 2000);
    }

    private void drawRectangles(Bitmap bitmap, int[] rect, int[] ringRect) {
        Bitmap bitmap2 = bitmap.copy(Bitmap.Config.ARGB_8888, true); // 创建一个可以编辑的 Bitmap
        Canvas canvas = new Canvas(bitmap2); // 创建画布
        // 设置画笔
        Paint paint = new Paint();

        // 依次绘制红色的矩形
        for (int i = 0; i < 8; i++) {
            int left = ringRect[i * 4];
            int top = ringRect[i * 4 + 1];
            int right = ringRect[i * 4 + 2];
            int bottom = ringRect[i * 4 + 3];
            paint.setColor(0xffff0000); // 设置颜色
            paint.setStyle(Paint.Style.STROKE); // 设置不填充模式
            paint.setStrokeWidth(10); // 设置画笔宽度
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // 依次绘制绿色的矩形
        for (int i = 0; i < 6; i++) {
            int left = rect[i * 4];
            int top = rect[i * 4 + 1];
            int right = rect[i * 4 + 2];
            int bottom = rect[i * 4 + 3];
            paint.setColor(0xff00ff00); // 设置颜色
            paint.setStyle(Paint.Style.STROKE); // 设置不填充模式
            paint.setStrokeWidth(10); // 设置画笔宽度
            canvas.drawRect(left, top, right, bottom, paint);
        }

    }

    /**
     * Shows the page at position: a cached workpicture/<uuid>.jpg is used directly, otherwise
     * Glide downloads it on an io thread and it is copied to that path on a new thread before
     * display on the main thread. Both paths read the EXIF size, feed the image to both views,
     * record the view's top, pass the current mark lists and update the counter and arrow icons.
     */
    private void productFirstWorkPage(int position) {

        currentPage = homeworkList.get(position);
        String name = String.valueOf(currentPage.getUuid());
        File folder = new File(ApplicationUtils.appParentFolder, "workpicture");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // destFile points at the cache path at once, even before a download finishes; the download
        // path sets it again on the main thread.
        destFile = new File(folder, name + ".jpg");
        if(destFile.exists()){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // 图片文件已存在，显示本地的图片
                    try {
                        ExifInterface exifInterface = new ExifInterface(destFile.getPath());
                        // A missing EXIF tag makes parseInt throw before setImage, so the page is
                        // not displayed and the catch only logs.
                        imageWidth = Integer.parseInt(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
                        imageHeight = Integer.parseInt(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
                        Log.e("imageWidth *", imageWidth + "*" + imageHeight);
                        resource_iv.setFilePath1(destFile);
                        xphotoView.setImage(new FileInputStream(destFile));
                        int[] location = new int[2];
                        xphotoView.getLocationOnScreen(location);
                        handStartX = location[0];
                        handStartY = location[1];
                        Log.e("handStartX0", handStartX + "*" + handStartY);
                        xphotoView.setRectList(rectList, rectListType, handStartY);
                        // The label is 1-based: position 2 of 5 pages shows "3/5".
                        progress_tv.setText(position + 1 + "/" + fileSize);
                        // Example with a single page: position 0 greys the back arrow here, and
                        // the check below also greys the next arrow since 0 equals fileSize - 1.
                        if (position > 0 && position < fileSize - 1) {
                            last.setImageResource(R.mipmap.edit_back);
                            next.setImageResource(R.mipmap.edit_next);
                        } else if (position == 0) {
                            last.setImageResource(R.mipmap.edit_back_gray);
                            next.setImageResource(R.mipmap.edit_next);
                        }
                        if (position == fileSize - 1) {
                            // isLastPage is never cleared. Once the last page has been shown,
                            // leaving the screen reports completion without asking.
                            isLastPage = true;
                            next.setImageResource(R.mipmap.edit_next_gray);
                            if (position > 0) {
                                last.setImageResource(R.mipmap.edit_back);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            Observable.create(new ObservableOnSubscribe<File>() {

                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                    // get() blocks until the download completes, which is allowed because
                    // subscribeOn moves this onto an io thread.
                    File downloadPhoto = Glide.with(context)
                            .load(homeworkList.get(position).getPhotoUrl())
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    //把刚才下载的图片交给emitter，在订阅者执行accept中得到。
                    emitter.onNext(downloadPhoto);
                    //通知当前生命周期结束。
                    emitter.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io()) //在IO线程进行下载
                    .observeOn(Schedulers.newThread()) //在新线程接收结果
                    .subscribe(new Consumer<File>() {

                        @Override
                        public void accept(File downloadFile) throws Exception {
                            // 拷贝下载的文件到应用程序文件目录
                            File folder = new File(ApplicationUtils.appParentFolder, "workpicture");
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            String jpgName = name + ".jpg";
                            File pageFile = new File(folder, jpgName);
                            // The copy runs on the observer's new thread so file work stays off
                            // the main thread; only view updates are posted back.
                            copy(downloadFile, pageFile);

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // 图片文件下载成功，显示下载的图片
                                    destFile = pageFile;
                                    try {
                                        ExifInterface exifInterface = new ExifInterface(destFile.getPath());
                                        imageWidth = Integer.parseInt(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
                                        imageHeight = Integer.parseInt(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
                                        Log.e("imageWidth *", imageWidth + "*" + imageHeight);
                                        resource_iv.setFilePath1(destFile);
                                        xphotoView.setImage(new FileInputStream(destFile));
                                        int[] location = new int[2];
                                        xphotoView.getLocationOnScreen(location);
                                        handStartX = location[0];
                                        handStartY = location[1];
                                        xphotoView.setRectList(rectList, rectListType, handStartY);
                                        progress_tv.setText(position + 1 + "/" + fileSize);
                                        if (position > 0 && position < fileSize - 1) {
                                            last.setImageResource(R.mipmap.edit_back);
                                            next.setImageResource(R.mipmap.edit_next);
                                        } else if (position == 0) {
                                            last.setImageResource(R.mipmap.edit_back_gray);
                                            next.setImageResource(R.mipmap.edit_next);
                                        }
                                        if (position == fileSize - 1) {
                                            isLastPage = true;
                                            next.setImageResource(R.mipmap.edit_next_gray);
                                            if (position > 0) {
                                                last.setImageResource(R.mipmap.edit_back);
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {

                        // A failed download is only logged, and the views keep whatever page they
                        // last showed.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }

    }

    /**
     * Byte copy in 1 KB chunks. Failures are logged and the partial dst is deleted. Each stream
     * is closed in finally only if it was opened.
     */
    public void copy(File src, File dst) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(src);
            outputStream = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream; the greater-than-zero test ends the loop on that
            // value.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dst.delete();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the platform dimen "status_bar_height" by name; getDimensionPixelSize throws
     * Resources.NotFoundException if the platform has no such resource.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    private void initView() {
        int height = getStatusBarHeight(this);
        // onCreate makes the status bar translucent, so the toolbar is pushed down by its height.
        // The cast requires the toolbar's parent to be an AppBarLayout.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        toolbar.setLayoutParams(layoutParams);
        // Wires the crop view's buttons: audio opens the recorder popup, delete only hides the
        // overlay with no server call, edit opens the text popup.
        cropView.setAudioBtnListener(new ErrorEditView.AudioBtnListener() {
            @Override
            public void click() {
                showAudioPopupWindow();
            }
        });

        cropView.setDeleteBtnListener(new ErrorEditView.DeleteBtnListener() {
            @Override
            public void click() {
                cropView.setVisibility(View.GONE);
            }
        });
        cropView.setEditBtnListener(new ErrorEditView.EditBtnListener() {
            @Override
            public void click() {
                showEditPopupWindow();
            }
        });

        cropView.setErrorTypeBtnListener(new ErrorEditView.ErrorTypeBtnListener() {
            @Override
            public void click() {
                int errorType = cropView.getErrorType();
            }
        });
    }

    /**
     * Back closes via workFinished when the last page was reached or the file has one page;
     * otherwise, including while homeworkList is still null, a confirmation is shown.
     */
    @Override
    public void onBackPressed() {
        Log.e("isLastPage",""+isLastPage);
        if (isLastPage) {
            workFinished();
        }else{
            if(homeworkList != null && homeworkList.size()==1){
                workFinished();
            }else{
                PopupWindowUtils.showCancelAndConfirmRemind(R.string.hints_exist_not_finished, context, getWindow(), new PopupWindowUtils.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // Confirming closes the screen without reporting the correction finished.
                        finish();
                    }
                }, new PopupWindowUtils.CancelListener() {
                    @Override
                    public void cancel() {

                    }
                });
            }
        }

    }

    @OnClick(R.id.back)
    public void btn_back() {
        onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity goes so playback does not continue after it.
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Can be called any number of times; the field is null afterwards, so doPlay will create a new
     * player.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Deletes the mark held by the crop view on the server, then resets the UI at once without
     * waiting for the reply. Local lists change only on status 0 and only if a long-tapped mark is
     * selected; a box that was never saved is just hidden.
     */
    @OnClick(R.id.delete)
    public void delete() {
        if (cropView.getInfo() != null) {
            CorrectingRectangle info = cropView.getInfo();
            // The info is cleared before the request, so a second press finds nothing to delete.
            cropView.setInfo(null);

            SLHomeWorkCorrection correction = new SLHomeWorkCorrection();
            correction.setUuid(currentPage.getUuid());
            correction.setUserType(ApplicationUtils.userType);
            correction.setCorrectId(info.getCorrectId());

            SkySchoolCloudSdk.Instance().deleteHomeworkCorrection(correction, null, new ResponseCallback<SLHomeWorkCorrection>() {
                @Override
                public void responseStatus(int status, String errMsg, SLHomeWorkCorrection homeWorkCorrection) {
                    if (status == 0) {
                        if (selectPosition > -1) {
                            allMarketList.remove(selectPosition);
                            rectList.remove(selectPosition);
                            rectListType.remove(selectPosition);
                            selectPosition = -1;
                            // The three lists are shrunk at the same index to keep them parallel,
                            // then the photo view gets the shorter list.
                            xphotoView.setRectList(rectList,rectListType, handStartY);
                        } else {
                            Log.e("选中框位置异常", "========================");
                        }
                    }
                    Log.d("TAG", " deleteHomeworkCorrection-> code:" + status + " msg:" + errMsg);
                }
            });
        }
        cropView.setVisibility(View.GONE);
        isClickCropStatus = 0;
        error_action_layout.setVisibility(View.GONE);
        page_action_layout.setVisibility(View.VISIBLE);
    }

    private void updateLoad() {

        if (cropView.getVisibility() != View.VISIBLE) {
            return;
        }
        RectangleInfo info = calculateRectangle();
        SLHomeWorkCorrection correction = new SLHomeWorkCorrection();
        correction.setUuid(currentPage.getUuid());
        correction.setUserType(cropView.getErrorType());

        ArrayList<SLCorrectingContent> allRect = new ArrayList<>();
        SLCorrectingContent content = new SLCorrectingContent();
        content.setTextRemark("abc");
        content.setVoiceRemark("def");
        content.setCorrectId(1000);
        content.setCheckType(1);
        content.setLeftTopX((int) info.getLeft());
        content.setLeftTopY((int) info.getTop());
        content.setRightBottomX((int) info.getRight());
        content.setRightBottomY((int) info.getBottom());
        allRect.add(content);
        correction.setHomeWorkCorrectionList(allRect);

        SkySchoolCloudSdk.Instance().uploadHomeWorkCorrection(correction, null, new ResponseCallback<SLHomeWorkCorrection>() {
            @Override
            public void responseStatus(int status, String errMsg, SLHomeWorkCorrection homeWorkCorrection) {
                Log.d("TAG", " uploadHomeWorkCorrection-> code:" + status + " msg:" + errMsg);
            }
        });
    }

    /**
     * Uploads the box in the crop view as one correction record with its type, text note, Base64
     * voice note and id. calculateRectangle fills its third and fourth values with width and
     * height, so the right corner is left + width: x 300 with w 200 sends 500. On success an
     * edited mark clears the photo view's selection and the page's marks are reloaded with
     * getList.
     */
    private void updateLoad(int type, String value, String audio, int pageId, boolean isAdd) {

        // Callers must run this before hiding cropView, otherwise the visibility check drops the
        // upload.
        if (cropView.getVisibility() != View.VISIBLE) {
            return;
        }
        RectangleInfo info = calculateRectangle();
        SLHomeWorkCorrection correction = new SLHomeWorkCorrection();
        correction.setUuid(currentPage.getUuid());
        // The user type comes from the app-wide setting, not from the error type.
        correction.setUserType(ApplicationUtils.userType);

        ArrayList<SLCorrectingContent> allRect = new ArrayList<>();
        SLCorrectingContent content = new SLCorrectingContent();
        content.setTextRemark(value);
        content.setVoiceRemark(audio);
        content.setCorrectId(pageId);
        content.setCheckType(type);
        content.setLeftTopX((int) info.getLeft());
        content.setLeftTopY((int) info.getTop());
        content.setRightBottomX((int) (info.getRight() + info.getLeft()));
        content.setRightBottomY((int) (info.getBottom() + info.getTop()));
        allRect.add(content);
        correction.setHomeWorkCorrectionList(allRect);

        SkySchoolCloudSdk.Instance().uploadHomeWorkCorrection(correction, null, new ResponseCallback<SLHomeWorkCorrection>() {
            @Override
            public void responseStatus(int status, String errMsg, SLHomeWorkCorrection homeWorkCorrection) {
                Log.d("TAG", " uploadHomeWorkCorrection-> code:" + status + " msg:" + errMsg);
                if (status == 0) {/* 圈画成功 */
                    if(!isAdd){
                        xphotoView.resetSelectRectPosition();
                    }
                    getList(homeworkList.get(currentPos).getUuid());
                }
            }
        });
    }

    /**
     * Opens a bottom list with confirm and cancel. Confirm deletes the current page on the server
     * and, on status 0, reruns loadData, which closes the screen when no pages remain; either
     * choice dismisses the popup.
     */
    @OnClick(R.id.delete_work)
    public void deleteWork() {
        contentView = LayoutInflater.from(context).inflate(R.layout.subject_pop, null);
        ListView subjectList = (ListView) contentView.findViewById(R.id.subject_list);
        String[] sonSubjectlist = new String[]{context.getString(R.string.confirm), context.getString(R.string.cancel)};
        ArrayAdapter adapter = new ArrayAdapter<String>(context, R.layout.subject_info, R.id.subject_item, sonSubjectlist);
        subjectList.setAdapter(adapter);
        subjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 确认删除
                if (position == 0) {
                    SLDeleteHomework deleteHomework = new SLDeleteHomework();
                    deleteHomework.setUuid(currentPage.getUuid());
                    SkySchoolCloudSdk.Instance().deleteHomework(deleteHomework, null, new ResponseCallback<SLDeleteHomework>() {
                        @Override
                        public void responseStatus(int status, String errMsg, SLDeleteHomework deleteHomeworkObj) {
                            if (status == 0) {
                                loadData();
                            }
                        }
                    });
                }
                popupWindow.dismiss();
            }
        });
        // Focus plus a background drawable lets a tap outside the popup dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Only in state 0: clears the notes and icons for a new box, sizes crop_layout to the
     * displayed image and sets handStartY the same way as the long tap, then enters state 1 so the
     * next touch below handStartY places the box.
     */
    @OnClick(R.id.crop_layout)
    public void cropClick() {
        if (isClickCropStatus == 0) {
            // A new mark starts with an empty remark.
            cropView.setCorrentValue("");
            cropView.setCorrentAudio("");
            check_text.setImageResource(R.mipmap.correct_text);
            check_voice.setImageResource(R.mipmap.correct_voice);
            cropView.setVisibility(View.VISIBLE);

            crop_iv.setImageResource(R.mipmap.edit_delete);
            int[] location = new int[2];
            xphotoView.getLocationOnScreen(location);
            visibleStartX = location[0];
            visibleStartY = location[1];
            ViewGroup.LayoutParams params = crop_layout.getLayoutParams();
            float offset = screenH - visibleStartY - scaleDisplayHeight;
            // Unlike the long tap, an offset of exactly 0 also takes the shrink path here.
            if (offset >= 0) {
                params.width = screenW;
                params.height = (int) scaleDisplayHeight;
                int offset1 = (screenH - handStartY) / 2 - (int) scaleDisplayHeight / 2;
                handStartY = visibleStartY + offset1;
            } else {
                handStartY = visibleStartY;
                params.height = -1;
                params.width = -1;
            }
            crop_layout.setLayoutParams(params);
            System.out.println("图片各个角Left：" + xphotoView.getLeft() + "Right：" + xphotoView.getRight() + "Top：" + xphotoView.getTop() + "Bottom：" + xphotoView.getBottom());

            isClickCropStatus = 1;
        }

    }

    /**
     * Next and last stop at the ends and while a box editor is visible, and otherwise load the new
     * page's marks and image. R.id.delete is also bound to delete(); this branch only hides the
     * overlay. action_layout toggles the crop view between error types 1 and 2, hiding the voice
     * button for type 2.
     */
    @OnClick({R.id.next_layout, R.id.last_layout, R.id.delete, R.id.check_text, R.id.check_voice, R.id.action_layout})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.next_layout:

                if (currentPos == fileSize - 1) {
                    return;
                }
                if(cropView.getVisibility()==View.VISIBLE){
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(context,"请处理当前错题",1).show();
                    return;
                }

                currentPos++;
                // Marks are requested before the image so both are in flight together; the page's
                // rectList is cleared first.
                initCorrentList(homeworkList.get(currentPos).getUuid());
                productFirstWorkPage(currentPos);
                break;
            case R.id.last_layout:
                if (currentPos == 0) {
                    return;
                }
                if(cropView.getVisibility()==View.VISIBLE){
                    Toast.makeText(context,"请处理当前错题",1).show();
                    return;
                }
                currentPos--;
                initCorrentList(homeworkList.get(currentPos).getUuid());
                productFirstWorkPage(currentPos);
                break;
            case R.id.delete:
                cropView.setVisibility(View.GONE);
                break;
            case R.id.check_text:
                showEditPopupWindow();
                break;
            case R.id.check_voice:
                showAudioPopupWindow();
                break;
            case R.id.action_layout:
                int errorType = cropView.getErrorType();
                if (errorType == 1) {
                    no_used_tv.setText(R.string.error_question);
                    used_tv.setText(R.string.error_word);
                    used_iv.setImageResource(R.mipmap.wrongword_bar_bt);
                    split_iv.setImageResource(R.mipmap.wrongword_bar_switch);
                    action_background_iv.setImageResource(R.mipmap.wrongword_bar);
                    check_voice.setVisibility(View.INVISIBLE);
                    cropView.setErrorType(2);
                } else {
                    no_used_tv.setText(R.string.error_word);
                    used_tv.setText(R.string.error_question);
                    used_iv.setImageResource(R.mipmap.wrongquestion_bar_bt);
                    split_iv.setImageResource(R.mipmap.wrongquestion_bar_switch);
                    action_background_iv.setImageResource(R.mipmap.wrongquestion_bar);
                    check_voice.setVisibility(View.VISIBLE);
                    cropView.setErrorType(1);
                }
                break;
        }
    }

    private void saveError() {
        Bitmap decodeFile = BitmapFactory.decodeFile(destFile.getPath());
        Log.e("width", decodeFile.getWidth() + "*" + decodeFile.getHeight());
        if (decodeFile != null) {
            int i = 0;
            for (float[] floats : rectList) {
                Bitmap outBm = Bitmap.createBitmap(decodeFile, (int) floats[0], (int) floats[1] + 220, (int) floats[2], (int) floats[3]);
                File newFile = new File("/storage/emulated/0/DCIM/Camera/" + i + ".jpg");
                i++;

                if (newFile.exists()) {//如果已经存在
                    newFile.delete();
                }

                FileOutputStream fos = null;
                try {
                    newFile.createNewFile();
                    fos = new FileOutputStream(newFile);
                    //第一个参数为图片压缩的格式，设置为JPEG
                    //第二个参数为图片压缩的质量，设置为85
                    //第三个参数是输出流，这里设置为fos输出到文件中
                    outBm.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Converts the crop view's edges from screen pixels to image pixels as left, top, width,
     * height. Zoomed in, the scale is visibleWidth over the screen width: visibleWidth 1080 on a
     * 1080 screen with left edge 100 and visibleLeft 500 gives x 600. Fitted with the top on
     * screen, the scale is visibleWidth / screenW. Otherwise a centring offset is subtracted and
     * values are divided by the smaller image-to-screen ratio.
     */
    private RectangleInfo calculateRectangle() {
        Log.e("scaleStatus",""+scaleStatus);
        RectangleInfo info = null;
        // 图片大于手机屏幕
        if (scaleStatus) {
            float[] rect = cropView.getEdgePosition();
            int screenHeight = ScreenUtils.getScreenHeight(context);
            int screenWidth = ScreenUtils.getScreenWidth(context);
            float x = visibleWidth * rect[0] / screenWidth + visibleLeft;
            float w = visibleWidth * (rect[1] - rect[0]) / screenWidth;
            float y = visibleWidth * rect[2] / screenWidth + visibleTop;
            float h = visibleWidth * (rect[3] - rect[2]) / screenWidth;
            info = new RectangleInfo(x, y, w, h);
        } else {// 图片小于手机屏幕

            if (visibleTop == 0) {
                int screenHeight = (screenH-handStartY) / 2;
                int screenWidth = screenW / 2;
                int curHeight = (int) scaleDisplayHeight / 2;
                float[] rect = cropView.getEdgePosition();
                Log.e("scaleDisplayHeight",""+scaleDisplayHeight);
                float widthRatio = visibleWidth / screenW;
                Log.e("calculate11 size",""+widthRatio);
                float y = 0;

                float offset = screenH-visibleStartY-scaleDisplayHeight;
                // Example with widthRatio 2 and edges [100, 300, 400, 500]: when the image ends
                // above the screen bottom, y = 800, w = 400 and h = 200, and x = 200 plus
                // visibleLeft.
                if(offset>=0){
                    y = rect[2] *widthRatio;
                }else{
                    // When cropClick or the long tap took its fill path, handStartY equals
                    // visibleStartY, so this reduces to the top edge times the ratio.
                    y = (rect[2] - handStartY+visibleStartY) *widthRatio;
                }
                float x = rect[0] * widthRatio + visibleLeft;
                float w = (rect[1] - rect[0]) * widthRatio;
                float h = (rect[3] - rect[2]) * widthRatio;
                info = new RectangleInfo(x, y, w, h);

                Log.e("绝对位置", x + " * " + y + " * " + w + " * " + h);
            } else {
                float ratio = (float) imageHeight / screenH;
                float ratio1 = (float) imageWidth / screenW;
                float decreaseWidth = 0;
                float decreaseHeight = 0;
                // The smaller of the two ratios is kept; width-limited images get a horizontal
                // centring offset, the others a vertical one from scaleDisplayHeight.
                if (ratio > ratio1) {
                    ratio = ratio1;
                    decreaseWidth = screenW / 2 - imageWidth * ratio1 / 2;

                } else {
                    decreaseHeight = screenH / 2 - scaleDisplayHeight / 2;
                }
                float[] rect = cropView.getEdgePosition();
                float x1 = rect[0] - decreaseWidth;
                float y1 = rect[2] - decreaseHeight;
                float w1 = rect[1] - rect[0];
                float h1 = rect[3] - rect[2];
                Log.e("相对位置", x1 + " * " + y1 + " * " + w1 + " * " + h1);
                float x = x1 / ratio;
                float y = y1 / ratio;
                float w = w1 / ratio;
                float h = h1 / ratio;
                Log.e("绝对位置", x + " * " + y + " * " + w + " * " + h);
                info = new RectangleInfo(x, y, w, h);
            }

        }
        return info;
    }
    private RectangleInfo calculateRectangle1() {
        Log.e("scaleStatus",""+scaleStatus);
        RectangleInfo info = null;
        // 图片大于手机屏幕
        if (scaleStatus) {
            float[] rect = cropView.getEdgePosition();
            int screenHeight = ScreenUtils.getScreenHeight(context);
            int screenWidth = ScreenUtils.getScreenWidth(context);
            float x = visibleWidth * rect[0] / screenWidth + visibleLeft;
            float w = visibleWidth * (rect[1] - rect[0]) / screenWidth;
            float y = visibleWidth * rect[2] / screenWidth + visibleTop;
            float h = visibleWidth * (rect[3] - rect[2]) / screenWidth;
            info = new RectangleInfo(x, y, w, h);
        } else {// 图片小于手机屏幕

            if (visibleTop == 0) {
                int screenHeight = screenH / 2;
                int screenWidth = screenW / 2;
                int curHeight = (int) scaleDisplayHeight / 2;
                int decreaseHeight = screenHeight - curHeight;
                float[] rect = cropView.getEdgePosition();
                Log.e("scaleDisplayHeight",""+scaleDisplayHeight);
                Log.e("screenH",""+screenH);
                float x = visibleWidth * rect[0] / screenW + visibleLeft;
                float w = visibleWidth * (rect[1] - rect[0]) / screenW;
                float y = visibleWidth * (rect[2] - decreaseHeight) / screenW;
                float h = visibleWidth * (rect[3] - rect[2]) / screenW;

                info = new RectangleInfo(x, y, w, h);

                Log.e("绝对位置", x + " * " + y + " * " + w + " * " + h);
            } else {
                float ratio = (float) imageHeight / screenH;
                float ratio1 = (float) imageWidth / screenW;
                float decreaseWidth = 0;
                float decreaseHeight = 0;
                if (ratio > ratio1) {
                    ratio = ratio1;
                    decreaseWidth = screenW / 2 - imageWidth * ratio1 / 2;

                } else {
                    decreaseHeight = screenH / 2 - scaleDisplayHeight / 2;
                }
                float[] rect = cropView.getEdgePosition();
                float x1 = rect[0] - decreaseWidth;
                float y1 = rect[2] - decreaseHeight;
                float w1 = rect[1] - rect[0];
                float h1 = rect[3] - rect[2];
                Log.e("相对位置", x1 + " * " + y1 + " * " + w1 + " * " + h1);
                float x = x1 / ratio;
                float y = y1 / ratio;
                float w = w1 / ratio;
                float h = h1 / ratio;
                Log.e("绝对位置", x + " * " + y + " * " + w + " * " + h);
                info = new RectangleInfo(x, y, w, h);
            }

        }
        return info;
    }


    /**
     * Text-note popup, prefilled with the current note. Close and save both just dismiss, and the
     * dismiss listener stores the trimmed text, so either button keeps what was typed; an empty
     * field leaves the previous note as it was.
     */
    private void showEditPopupWindow() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.error_detail, null);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置popwindow外部是否可以点击
        popupWindow.setOutsideTouchable(false);
        //设置popwindow是否可以获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // The second call replaces the first, so ADJUST_RESIZE is the mode in effect.
        popupWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ImageView edit_close = contentView.findViewById(R.id.edit_close);
        ImageView edit_save = contentView.findViewById(R.id.edit_save);
        EditText text_value = contentView.findViewById(R.id.text_value);
        String correntValue = cropView.getCorrentValue();
        if(!TextUtils.isEmpty(correntValue)){
            text_value.setText(correntValue);
        }

        edit_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.setWorkStatus(0);
                popupWindow.dismiss();

            }
        });

        edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.setWorkStatus(0);
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                String value = text_value.getText().toString().trim();
                if(!TextUtils.isEmpty(value)){
                    cropView.setCorrentValue(value);
                    check_text.setImageResource(R.mipmap.correct_text_done);
                }

            }
        });

        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Voice-note popup: with no note it shows the record controls, with a note the play controls.
     * Recording writes the shared file, and dismissing after a recording stores its Base64 text in
     * the crop view.
     */
    private void showAudioPopupWindow() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.error_audio, null);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置popwindow外部是否可以点击
        popupWindow.setOutsideTouchable(false);
        //设置popwindow是否可以获取焦点
        popupWindow.setFocusable(true);

        ImageView edit_close = contentView.findViewById(R.id.audio_close);
        ImageView audio_iv = contentView.findViewById(R.id.audio_iv);
        ImageView delete = contentView.findViewById(R.id.delete);
        RelativeLayout action_layout = contentView.findViewById(R.id.action_layout);
        LinearLayout play_layout = contentView.findViewById(R.id.play_layout);

        LinearLayout audio_layout = contentView.findViewById(R.id.audio_layout);
        LinearLayout record_layout = contentView.findViewById(R.id.record_layout);
        ImageView play_audio_iv = contentView.findViewById(R.id.play_audio_iv);
        SeekBar sb_bar = contentView.findViewById(R.id.sb_bar);
        Chronometer chronometer = contentView.findViewById(R.id.chronometer);
        ImageView audio_left = contentView.findViewById(R.id.audio_left);
        ImageView audio_right = contentView.findViewById(R.id.audio_right);
        ImageView play_audio_left = contentView.findViewById(R.id.play_audio_left);
        ImageView play_audio_right = contentView.findViewById(R.id.play_audio_right);
        animationDrawableLeft = (AnimationDrawable) audio_left.getBackground();
        animationDrawableRight = (AnimationDrawable) audio_right.getBackground();
        animationDrawablePlayLeft = (AnimationDrawable) play_audio_left.getBackground();
        animationDrawablePlayRight = (AnimationDrawable) play_audio_right.getBackground();
        String correntAudio = cropView.getCorrentAudio();
        // One-element array so the anonymous listeners can set it; Java lets them capture only
        // effectively final locals.
        boolean[] recorded = {false};

        if(!TextUtils.isEmpty(correntAudio)){
            //已有录音数据
            record_layout.setVisibility(View.GONE);
        }else{
            //初始化空数据
            play_layout.setVisibility(View.GONE);
        }

        edit_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.setWorkStatus(0);
                popupWindow.dismiss();
            }
        });

        // Stops playback if running, clears the note, deletes the shared file, releases the player
        // and switches back to the record controls.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mediaPlayer != null && mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                    animationDrawablePlayLeft.stop();
                    animationDrawablePlayRight.stop();
                    playStatus = false;
                    audio_layout.setBackgroundColor(getColor(R.color.mine_text_color_line));
                    action_layout.setVisibility(View.VISIBLE);
                    play_audio_iv.setImageResource(R.mipmap.audio_play);
                    sb_bar.setProgress(0);
                }
                cropView.setCorrentAudio("");
                File file = new File(filePath);
                file.delete();
                releasePlayer();
                record_layout.setVisibility(View.VISIBLE);
                play_layout.setVisibility(View.GONE);
            }
        });

        // On dismiss a note recorded in this dialog is Base64-encoded into the crop view. A
        // missing file throws and is only logged, so the previous value stays.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!recorded[0]) {
                    return;
                }
                try {
                    String file = Base64Utils.encodeFile(new File(filePath));
                    if(!TextUtils.isEmpty(file)){
                        cropView.setCorrentAudio(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        audio_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record toggle runs only after RECORD_AUDIO is granted; a refusal does
                // nothing.
                PhonePermissionUtils.checkPhonePermission(BigViewActivity.this, new PhonePermissionUtils.PermissionCallback() {
                    @Override
                    public void accept() {
                        if(audioStatus){
                            // 正在录音，停止录音
                            audioStatus = false;
                            audio_iv.setImageResource(R.mipmap.audio_record_stop);
                            chronometer.stop();
                            chronometer.setVisibility(View.INVISIBLE);
                            // The recorder must be stopped before recorded is set, so the dismiss
                            // listener encodes a finished file.
                            stopRecord();
                            recorded[0] = true;
                            // A new note replaces the old player, so the next play reads the new file.
                            releasePlayer();
                            playStatus = false;
                            audio_layout.setBackgroundColor(getColor(R.color.mine_text_color_line));
                            action_layout.setVisibility(View.VISIBLE);
                            animationDrawableLeft.stop();
                            animationDrawableRight.stop();
                            record_layout.setVisibility(View.GONE);
                            play_layout.setVisibility(View.VISIBLE);
                        }else{
                            audioStatus = true;
                            // The button is disabled and re-enabled 2,000 ms later, so a recording
                            // runs at least two seconds before it can be stopped.
                            view.setClickable(false);
                            audio_layout.setBackgroundColor(getColor(R.color.highlight));
                            action_layout.setVisibility(View.INVISIBLE);
                            audio_iv.setImageResource(R.mipmap.audio_record);
                            chronometer.setVisibility(View.VISIBLE);
                            chronometer.setBase(SystemClock.elapsedRealtime());
                            chronometer.start();
                            startRecord();
                            animationDrawableLeft.start();
                            animationDrawableRight.start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    audio_iv.setClickable(true);
                                }
                            },2000);

                        }
                    }

                    @Override
                    public void refuse() {

                    }
                },android.Manifest.permission.RECORD_AUDIO);


            }
        });

        // The first play builds a player through doPlay; later presses resume the existing one
        // until it completes and is released.
        play_audio_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!playStatus) {
                    playStatus = true;
                    audio_layout.setBackgroundColor(getColor(R.color.mine_text_color_line));
                    action_layout.setVisibility(View.VISIBLE);
                    play_audio_iv.setImageResource(R.mipmap.audio_play_stop);
                    animationDrawablePlayLeft.start();
                    animationDrawablePlayRight.start();
                    if(mediaPlayer==null){
                        doPlay(sb_bar, new PlayFinishCallback() {
                            @Override
                            public void finished() {
                                sb_bar.setProgress(0);
                                play_audio_iv.setImageResource(R.mipmap.audio_play);
                                playStatus = false;
                                animationDrawablePlayLeft.stop();
                                animationDrawablePlayRight.stop();
                            }
                        });
                    }else{
                        mediaPlayer.start();
                    }
                } else {
                    playStatus = false;
                    audio_layout.setBackgroundColor(getColor(R.color.mine_text_color_line));
                    action_layout.setVisibility(View.VISIBLE);
                    play_audio_iv.setImageResource(R.mipmap.audio_play);
                    animationDrawablePlayLeft.stop();
                    animationDrawablePlayRight.stop();
                    // Pausing keeps the player and its position, so the next play resumes from
                    // there.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                }
            }
        });

        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 开始录音
     */
    private void beginRecord() {
        //获取缓冲区字节大小
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE_INHZ,
                CHANNEL_CONFIG, AUDIO_FORMAT);
        // The buffer size is the platform minimum for these settings; each read fills at most that
        // many bytes.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE_INHZ, CHANNEL_CONFIG,
                AUDIO_FORMAT, bufferSizeInBytes);
        data = new byte[bufferSizeInBytes];
        Log.e("minBufferSize", bufferSizeInBytes + "=====================");
        audioRecord.startRecording();
        isRecording = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRecording) {
                    int read = audioRecord.read(data, 0, bufferSizeInBytes);
                    if (read != AudioRecord.ERROR_INVALID_OPERATION) {
                        Log.e("有效音频长度", "" + read);
                        sizeAudio += read;
                        list.add(data);
                    }
                }
            }
        }).start();
    }
    /**
     * Running count of bytes the reading thread has received.
     */
    int sizeAudio = 0;
    private void endRecorde() {
        isRecording = false;
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE_INHZ, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        //数据大小
        int totalSize = 0;
        for(byte[] buffer : list){
            totalSize+=buffer.length;
        }
        byte[] dataS = new byte[0];
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE_INHZ, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, totalSize, AudioTrack.MODE_STATIC);
        for(byte[] buffer:list){
            dataS = byteMerger(dataS, buffer);
        }

        Log.e("有效音频长度00",dataS.length+"   "+sizeAudio);


        //然后将数据写入到AudioTrack中
        audioTrack.write(dataS, 0, dataS.length);
        audioTrack.play();
    }
    /**
     * Returns a new array with bt1 followed by bt2: lengths 3 and 2 give 5 bytes with bt2 starting
     * at index 3. Merging in a loop copies all earlier bytes again on each call.
     */
    public static byte[] byteMerger(byte[] bt1, byte[] bt2){
        byte[] bt3 = new byte[bt1.length+bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }
    /**
     * Single player for voice notes. doPlay creates it; completion or releasePlayer sets it back
     * to null, and the progress timer compares against it.
     */
    public MediaPlayer mediaPlayer ;

    /**
     * Reuses or creates the recorder and records from the microphone as AAC in an MPEG-4 file at
     * the shared path, overwriting the previous note. MediaRecorder needs this order: source, then
     * format, then encoder and output file, then prepare and start.
     */
    public void startRecord() {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            //设置麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //设置格式编码
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            //自动生成文件名
            String format = "yyyyMMdd_HHmmss";
            Calendar cal = Calendar.getInstance(Locale.CHINA);
            fileName = DateFormat.format(format, cal) + ".m4a";

            File file = new File(ApplicationUtils.appParentFolder, "correntaudio");
            if (!file.exists()) {
                file.mkdirs();
            }
            filePath = file.getPath() + "/saveCloud.m4a";
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IllegalStateException e) {
            Log.i("failed!", e.getMessage());
        } catch (IOException e) {
            Log.i("failed!", e.getMessage());
        }
    }

    /**
     * stop throws a RuntimeException when no valid audio was captured, for example right after
     * start; that path resets, releases and deletes the partial file. Both paths leave the field
     * null so startRecord builds a fresh recorder.
     */
    public void stopRecord() {
        try{
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }catch (RuntimeException e){
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Called when playback reaches its end, so the popup can reset its seek bar, icon and
     * animations.
     */
    interface PlayFinishCallback{
        void finished();

    }
    /**
     * Builds a new player on the shared note file, prepares it synchronously, sets the seek bar's
     * range and starts, then polls progress every 10 ms on a Timer. Any failure is only logged and
     * the field may keep the unprepared player.
     */
    private void doPlay(SeekBar seekBar,PlayFinishCallback callback) {
        try {
            File file = new File(ApplicationUtils.appParentFolder, "correntaudio");
            if (!file.exists()) {
                file.mkdirs();
            }
            File fileDest = new File(file.getPath() + "/saveCloud.m4a");
            mediaPlayer = new MediaPlayer();
            // Local copy so the completion listener and the timer can tell whether the field still
            // refers to this player.
            MediaPlayer player = mediaPlayer;
            mediaPlayer.setDataSource(fileDest.getAbsolutePath());
            mediaPlayer.setVolume(1, 1);//设置音量
            mediaPlayer.setLooping(false);//一次播放
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

                @Override
                public void onCompletion(MediaPlayer mp) {
                    callback.finished();
                    mp.release();
                    // The field is cleared only if it still holds this player, so a newer player
                    // is not dropped.
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                }
            });
            //设置播放错误监听事件
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer player, int what, int extra) {
                    Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error as handled, so the completion listener is not
                    // called afterwards.
                    return true;
                }
            });
            mediaPlayer.prepare(); //缓冲
            // Example: a 4,000 ms note gives a maximum of 4,001.
            seekBar.setMax(mediaPlayer.getDuration()+1);
            seekBar.setProgress(0);
            mediaPlayer.start();


            Timer timer = new Timer();
            TimerTask task = new TimerTask(){
                @Override
                public void run(){
                    // The timer ends once this player has been released or replaced.
                    if (mediaPlayer != player) {
                        timer.cancel();
                        return;
                    }
                    //获取当前播放位置并更新进度条
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isPlaying()) {
                                int progress = mediaPlayer.getCurrentPosition();
                                seekBar.setProgress(progress);
                            }
                        }
                    });
                }
            };
            // Each call starts a new Timer that runs until this player is released or replaced.
            // It only updates progress while the player is playing.
            timer.schedule(task,0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 选择科目
     */
    @OnClick(R.id.subject_tv)
    public void showSubjectPopwindow() {
        // Lists subjects from subjectList; a choice sends the id at the same index. The label
        // changes, the caller gets RESULT_OK and the popup closes only when the server answers 0.
        contentView = LayoutInflater.from(context).inflate(R.layout.subject_pop, null);
        ListView subjectList = (ListView) contentView.findViewById(R.id.subject_list);
        ArrayAdapter adapter = new ArrayAdapter<String>(context, R.layout.subject_info, R.id.subject_item, this.subjectList);
        subjectList.setAdapter(adapter);
        subjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SLSubjectsInfo subjectsInfo = new SLSubjectsInfo();
                subjectsInfo.setFileId(fileId);
                subjectsInfo.setSubject(subjectIdList[position]);
                SkySchoolCloudSdk.Instance().modifySubjectName(subjectsInfo, null, new ResponseCallback<SLSubjectsInfo>() {
                    @Override
                    public void responseStatus(int status, String errMsg, SLSubjectsInfo homeworkSubject) {
                        if (status == 0) {
                            subject_tv.setText(subjectShortList[position]);
                            setResult(RESULT_OK, new Intent("update"));
                            popupWindow.dismiss();
                        }
                        Log.d("TAG", " modifySubjectName-> code:" + status + " msg:" + errMsg);
                    }
                });
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Box-editing state: 0 none, 1 after cropClick until a touch places the box, 2 while a box is
     * open; set to 0 by delete() and the outside-tap save.
     */
    int isClickCropStatus = 0;

    /**
     * Sees every touch before the views do. In state 1 a touch below handStartY places a new box
     * and switches to state 2. In state 2 a touch between handStartY and the error bar's top
     * either passes through inside the box or, outside it, saves and closes a large enough box.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (isClickCropStatus == 1 && y > handStartY) {
            isClickCropStatus = 2;

            Log.e("x,y",y+"   "+handStartY);
            // Id is pre-incremented; touch (500, 900) with handStartY 300 passes 460, 640, 500,
            // 600, with y made relative to handStartY.
            CorrectingRectangle rectangle = new CorrectingRectangle(++pageCurrentRectId,1,(int) x - 40,(int) y-handStartY + 40,(int) x,(int) y -handStartY);
            cropView.setSaveListener(new ErrorEditView.SaveListener() {
                @Override
                public void click() {
                    int correctId = ++pageCurrentRectId;
                    boolean isAdd = true;
                    // isAdd is true only when the crop view holds no rectangle; otherwise the held
                    // rectangle's id is reused.
                    if(cropView.getInfo()!=null){
                        correctId = cropView.getInfo().getCorrectId();
                        isAdd = false;
                    }
                    Log.e("isAdd",isAdd+"  "+correctId);
                    // Upload runs before the overlay is hidden because updateLoad checks its
                    // visibility.
                    updateLoad(cropView.getErrorType(), cropView.getCorrentValue(), cropView.getCorrentAudio(),correctId,isAdd);
                    cropView.setVisibility(View.GONE);

                    error_action_layout.setVisibility(View.GONE);
                    page_action_layout.setVisibility(View.VISIBLE);

                    setResult(RESULT_OK, new Intent("update"));
                }
            });
            // The same event then reaches the state-2 check below; it lies inside the new box, so
            // it is passed on normally.
            cropView.setInfo(rectangle);

            cropView.postInvalidate();
            error_action_layout.setVisibility(View.VISIBLE);
            page_action_layout.setVisibility(View.GONE);
            int errorType = cropView.getErrorType();

        }



        if (isClickCropStatus == 2 && cropView.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            cropView.getLocationOnScreen(location);
            int width = cropView.getWidth();
            int height = cropView.getHeight();
            int startX = location[0];
            int startY = location[1];
            error_action_layout.getLocationOnScreen(location);
            float[] edgePosition = cropView.getEdgePosition();

            Log.e("点击", x + "  " + y + "=================" + width + "  " + height +"  "+ startX + "  " + startY+"  ");
            // location now holds the error bar's position, so taps on that bar or above handStartY
            // skip the save logic.
            if (y> handStartY && y < location[1]) {
                // x is compared directly; the box's y edges are relative to the crop view, so its
                // screen top is added. A 100-pixel margin counts as inside.
                if (x > edgePosition[0] - 100 && x < edgePosition[1] + 100 && y > edgePosition[2] + startY - 100 && y < edgePosition[3] + startY + 100) {
                    crop_iv.setImageResource(R.mipmap.edit_wrong);
                    Log.e("点击内部","=================");
                    return super.dispatchTouchEvent(event);
                }
                // Only boxes wider and taller than 50 pixels are saved: a freshly placed 40-pixel
                // box must be enlarged first, otherwise an outside tap only logs.
                if (edgePosition[1] - edgePosition[0] > 50 && edgePosition[3] - edgePosition[2] > 50) {
                    Log.e("点击外部save","=================");
                    int pageRectId = pageCurrentRectId;
                    boolean isAdd = true;
                    if(cropView.getInfo()!=null){
                        pageRectId = cropView.getInfo().getCorrectId();
                        isAdd = false;
                    }
                    Log.e("isAdd",isAdd+"  "+pageRectId+"   "+TextUtils.isEmpty(cropView.getCorrentAudio()));
                    updateLoad(cropView.getErrorType(), cropView.getCorrentValue(), cropView.getCorrentAudio(),pageRectId,isAdd);
                    cropView.setVisibility(View.GONE);

                    isClickCropStatus = 0;
                    cropView.setInfo(null);

                    error_action_layout.setVisibility(View.GONE);
                    page_action_layout.setVisibility(View.VISIBLE);

                    setResult(RESULT_OK, new Intent("update"));
                } else {
                    Log.e("点击外部not save","=================");
                }

            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Start and stop go through the single-thread executor, so a stop submitted later runs after
     * the start; any recorder is released first.
     */
    private void startRecorder() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                releaseRecorder();
                if (!doStart()) {
                    recorderFial();
                }
            }
        });
    }

    private void recorderFial() {
    }

    /**
     * Leaves the field null so doStart always builds a new recorder.
     */
    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

    }


    /**
     * Records the microphone as 44,100 Hz AAC at 96,000 bits per second in an MPEG-4 file at the
     * shared path, and notes the start time for doStop.
     */
    private boolean doStart() {
        try {
            mMediaRecorder = new MediaRecorder();

            File file = new File(ApplicationUtils.appParentFolder, "correntaudio");
            if (!file.exists()) {
                file.mkdirs();
            }
            filePath = file.getPath() + "/saveCloud.m4a";
            //设置麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置输出文件的格式：THREE_GPP/MPEG-4/RAW_AMR/Default THREE_GPP(3gp格式 ，H263视频/ARM音频编码)、MPEG-4、RAW_AMR(只支持音频且音频编码要求为AMR_NB)
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioSamplingRate(44100);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setAudioEncodingBitRate(96000);
            mMediaRecorder.setOutputFile(filePath);

            //准备、开始
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            startRecorderTime = System.currentTimeMillis();
            return true;
        } catch (Exception e) {
            Toast.makeText(context, "录音失败，请重试", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Returns false for recordings under three seconds: the cast applies before the division, so
     * 2,900 ms gives 2 and fails the test. An exception from stop returns true.
     */
    private boolean doStop() {
        try {
            mMediaRecorder.stop();
            stopRecorderTime = System.currentTimeMillis();
            //录制时间过短
            int second = (int) (stopRecorderTime - startRecorderTime) / 1000;
            if (second < 3) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * A short recording reports a failure, and the recorder is released either way.
     */
    private void stopRecorder() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (!doStop()) {
                    recorderFial();
                }
                releaseRecorder();
            }
        });
    }

    /**
     * Any exception from the player, such as one thrown after release, counts as not playing.
     */
    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Tells the server this file's correction is finished, sets RESULT_OK only when the server
     * answers 0, and then closes the viewer.
     */
    public void workFinished(){
        SLSubjectsInfo subjectsInfo = new SLSubjectsInfo();
        subjectsInfo.setFileId(fileId);
        SkySchoolCloudSdk.Instance().reportFinishCorrection(subjectsInfo, null, new ResponseCallback<SLSubjectsInfo>() {
            @Override
            public void responseStatus(int status, String errMsg, SLSubjectsInfo homeworkSubject) {
                if (status == 0) {
                    Log.e("作业完成","=================");
                    setResult(RESULT_OK, new Intent("update"));
                }
                finish();
            }
        });
    }

}
