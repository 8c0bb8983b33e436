/*
 * Shows one child's homework and wrong-answer lists in two pull-to-refresh recycler views,
 * switching between homework status (1) and wrong-answer status (2), each with two tabs selected
 * by a sliding indicator. Loads go through checkUIList, which picks the page and calls the cloud
 * SDK. Its callbacks turn responses into HomeworkSubject or WorkError lists, group them with
 * WorkUtils.createGroups and hand them to the adapters. Wrong-answer photos are downloaded into a
 * workpicture folder and cropped to the marked rectangle; only items whose photo is on disk are
 * listed, and downloadEnded rebuilds the list when the last download ends. A tab switch plays an
 * animation first, and its end callback tells the host and reloads, so the view switch happens
 * before the load.
 */
package com.alvoro.sixedu.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.HomeWork.SLAllCorrectionInfo;
import com.raltania.schoolcloud.model.HomeWork.SLCorrectingContent;
import com.raltania.schoolcloud.model.HomeWork.SLGetCorrectionList;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkCorrection;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkPicture;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkSubject;
import com.raltania.schoolcloud.model.HomeWork.SLPictureInfo;
import com.raltania.schoolcloud.model.HomeWork.SLSubjectsInfo;
import com.raltania.schoolcloud.model.HomeWork.SLWrongQuestionsWords;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.business.model.ChildInfo;
import com.alvoro.sixedu.business.util.FileManager;
import com.alvoro.sixedu.business.work.HomeworkPage;
import com.alvoro.sixedu.business.work.HomeworkSubject;
import com.alvoro.sixedu.business.work.WorkError;
import com.alvoro.sixedu.business.work.WorkErrorFileAdapter;
import com.alvoro.sixedu.business.work.WorkErrorUIType;
import com.alvoro.sixedu.business.work.WorkSubjectFileAdapter;
import com.alvoro.sixedu.business.work.WorkSubjectUIType;
import com.alvoro.sixedu.business.work.WorkUtils;
import com.alvoro.sixedu.tools.ApplicationUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang.time.DateFormatUtils;

/**
 * Every load and tab switch reads and writes the shared fields below (workStatus, the two tab
 * types, page counters and filters) on the UI thread, and each SDK callback checks getView()
 * before touching views.
 */
public class Work extends Fragment {
    @BindView(R.id.work_list)
    PullableExpandableRecyclerView workList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @BindView(R.id.refresh_error_view)
    PullToRefreshLayout refresh_error_view;
    @BindView(R.id.update_layout)
    LinearLayout updateLayout;

    @BindView(R.id.allWork_layout)
    LinearLayout allWork;
    @BindView(R.id.otherWork_layout)
    LinearLayout otherWork;

    @BindView(R.id.error_layout)
    LinearLayout errorLayout;

    @BindView(R.id.allWork_tv)
    TextView allWork_tv;
    @BindView(R.id.otherWork_tv)
    TextView otherWork_tv;

    @BindView(R.id.error_q_tv)
    TextView errorQTV;

    @BindView(R.id.error_w_tv)
    TextView errorWTV;

    @BindView(R.id.error_list)
    PullableExpandableRecyclerView errorList;

    @BindView(R.id.select_status)
    View selectStatus;


    @BindView(R.id.no_qw_layout)
    LinearLayout llNoqw;
    @BindView(R.id.no_qw_iv)
    ImageView ivNoqw;
    @BindView(R.id.no_qw_tv)
    TextView tvNoqw;


    /**
     * Created by productWorkFiles on a full load and reused by productNewWorkFiles on refreshes.
     */
    WorkSubjectFileAdapter workFileAdapter;
    /**
     * Created on each first-page wrong-answer load; productNewErrorFiles and downloadEnded reuse
     * it.
     */
    WorkErrorFileAdapter workErrorFileAdapter;
    /**
     * In milliseconds; used both as the tab animation length and as the delay before the initial
     * word-tab slide in onCreateView.
     */
    private final int animationTime = 300;
    /**
     * Grouped rows shown by workFileAdapter, rebuilt from the whole homeworkList on every
     * response.
     */
    List<WorkSubjectUIType> workFiles;
    /**
     * Grouped cropped wrong answers of the active tab; may be null before the first crop.
     */
    List<WorkErrorUIType> workErrorFiles;
    /**
     * Host activity callback; set in onAttach only when the activity implements
     * WorkStatusListener.
     */
    WorkStatusListener listener;
    /**
     * WORK_STATUS (1) shows the homework list, ERROR_STATUS (2) the wrong-answer list.
     */
    public int workStatus = 1;
    /**
     * Homework tab: FILE_TYPE (1) or UPLOAD_TYPE (2); -1 until arguments or a switch set it.
     */
    public int listFileType = -1;
    /**
     * Wrong-answer tab: QUESTION_TYPE (1) or WORD_TYPE (2); -1 until set. Also sent to the server
     * as the check type, so each page holds one kind only.
     */
    public int listErrorType = -1;
    /**
     * Set to 1 in onCreateView and to 2 the first time onHiddenChanged shows the fragment.
     */
    public int isFirstLoad = -1;
    /**
     * A status change queued by setWorkStatus(int, int), applied once by onHiddenChanged when the
     * fragment is shown.
     */
    boolean refreshUIStatus = false;
    /**
     * Queued request: index 0 is the work status, index 1 the tab type.
     */
    int[] refreshCondition = new int[2];

    String childUserId;
    LoadingListener loadingListener;
    LoadingListener loadingListener1;
    /**
     * Filled only by initSelectCondition; the homework load builds its own request object.
     */
    SLHomeWorkSubject slHomeWorkSubject = null;
    /**
     * Replaced by a new request object on every wrong-answer load.
     */
    SLGetCorrectionList slGetCorrectionList = null;
    /**
     * Homework page number, 1-based; reset to 1 by any load that is not a load-more.
     */
    int currentPage = 1;
    /**
     * Items per homework page sent to the server.
     */
    int pageCount = 10;
    /**
     * Wrong-answer page number, 1-based; stepped back when a load-more page comes back empty.
     */
    int currentErrorPage = 1;
    int pageErrorCount = 10;
    private Unbinder mUnbinder;
    /**
     * Accumulates homework across pages: cleared when page 1 is requested and appended to in each
     * response.
     */
    ArrayList<HomeworkSubject> homeworkList = new ArrayList<>();
    /**
     * Filter period in days; the labels know 1, 7 and 30. Values of 0 or less are not sent.
     */
    int duration = 1;
    /**
     * Sent as rank for homework and as hasRemark for wrong answers.
     */
    int rank = -1;
    int hasError = 0;
    /**
     * Subject filter keyed 0 to 5. A key 0 entry means no subject filter is sent; otherwise the
     * names under keys 1 to 5 are joined.
     */
    HashMap<Integer, String> subjectMap = new HashMap<>();

    ArrayList<WorkError> wrongQuestions = new ArrayList<>(); //获取服务器端的薄弱掌握的错题数据源
    ArrayList<WorkError> wrongWords = new ArrayList<>(); //获取服务器端的薄弱掌握的错词数据源
    /**
     * Download state per photo URL: 1 while downloading, 2 on disk, 0 failed. Entries stay across
     * loads and only value 1 holds back downloadEnded.
     */
    HashMap<String, Integer> downloadStatusMap = new LinkedHashMap<>();
    /**
     * Pages of one homework file, set by loadPictureListData and read by productFirstWorkPage.
     */
    ArrayList<HomeworkPage> homeworkPageList = null;

    /**
     * Static so other screens can ask for a reload; set in onAttach and cleared in onDestroy.
     */
    public static DeleteFloderListener deleteFloderListener;

    File destFile;

    ArrayList<WorkError> WorkErrorQuestionList = new ArrayList<>(); //裁剪保存后的错题列表
    ArrayList<WorkError> WorkErrorWordList = new ArrayList<>(); //裁剪保存后的错词列表

    /**
     * Only records the request and touches no views, so it can be called while the fragment is
     * hidden; onHiddenChanged applies it through updateWorkStatus.
     */
    public void setWorkStatus(int workStatus, int fileType) {
        this.refreshUIStatus = true;
        this.refreshCondition[0] = workStatus;
        this.refreshCondition[1] = fileType;
    }


    /**
     * Switches status at once, so the views must be bound. Example: from homework with
     * listErrorType -1, calling with 2 sets the question tab to 1 and slides to it, whose end
     * callback loads wrong questions.
     */
    public void setWorkStatus(int workStatus) {
        currentErrorPage = 1;
        Log.e("listErrorType", listErrorType + "========");
        Log.e("listFileType", listFileType + "========");
        Log.e("workStatus", workStatus + "========");
        Log.e("this.workStatus", this.workStatus + "========");
        // Asking for the status already shown does nothing, not even a reload.
        if (this.workStatus != workStatus) {
            if (workStatus == 1) {
                refresh_error_view.setVisibility(View.GONE);
                refresh_view.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                updateLayout.setVisibility(View.VISIBLE);
                workList.setVisibility(View.VISIBLE);
                // The tab animation runs only when the two tab selections differ. When they are
                // equal the homework branch shows the list without reloading.
                if (listFileType != listErrorType) {
                    switch (listFileType) {
                        case 1:
                            listFileType = 1;
                            clickAnimationToHomework();
                            break;
                        case -1:
                            listFileType = 1;
                            clickAnimationToHomework();
                            break;
                        case 2:
                            clickAnimationToOtherFile();
                            break;
                    }
                }
            } else {
                refresh_error_view.setVisibility(View.VISIBLE);
                refresh_view.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                updateLayout.setVisibility(View.GONE);

                // Same check as in the homework branch, but the wrong-answer tab value picks the
                // animation.
                if (listFileType != listErrorType) {
                    switch (listErrorType) {
                        case 1:
                            listErrorType = 1;
                            clickAnimationToQuestion();
                            break;
                        case -1:
                            listErrorType = 1;
                            clickAnimationToQuestion();
                            break;
                        default:
                            Log.e("clickAnimationToWord", "===============");
                            clickAnimationToWord();
                            break;

                    }
                } else {
                    // With equal tab values no animation runs, so the wrong-answer list is loaded
                    // directly.
                    loadErrorData();
                }

            }
            // The animations end animationTime later, after this assignment, so the loadData or
            // loadErrorData in their end callbacks sees the new status.
            this.workStatus = workStatus;
        }


    }

    /**
     * Like setWorkStatus(int), but also applies the requested wrong-answer tab and does not change
     * workList visibility. Example: already in status 2 on the question tab, calling with (2, 2)
     * sets listErrorType to 2 and slides to the word tab, which reloads.
     */
    public void updateWorkStatus(int currentWorkStatus, int currrentFileType) {
        currentErrorPage = 1;
        Log.e("listErrorType0", listErrorType + "========");
        Log.e("listFileType0", listFileType + "========");

        Log.e("workStatus0", currentWorkStatus + "========");
        Log.e("this.workStatus0", this.workStatus + "========");
        Log.e("fileType0", currrentFileType + "========");

        // A status change swaps the visible views; the else branch below only handles a tab change
        // inside status 2.
        if (this.workStatus != currentWorkStatus) {
            if (currentWorkStatus == 1) {
                refresh_error_view.setVisibility(View.GONE);
                refresh_view.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                updateLayout.setVisibility(View.VISIBLE);
                if (listFileType != listErrorType) {
                    switch (listFileType) {
                        case 1:
                            listFileType = 1;
                            clickAnimationToHomework();
                            break;
                        case -1:
                            listFileType = 1;
                            clickAnimationToHomework();
                            break;
                        default:
                            clickAnimationToOtherFile();
                            break;
                    }
                }
            } else {
                refresh_error_view.setVisibility(View.VISIBLE);
                refresh_view.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                updateLayout.setVisibility(View.GONE);

                if (listFileType != listErrorType) {
                    switch (listErrorType) {
                        case 1:
                            listErrorType = 1;
                            clickAnimationToQuestion();
                            break;
                        case -1:
                            listErrorType = 1;
                            clickAnimationToQuestion();
                            break;
                        default:
                            Log.e("clickAnimationToWord", "===============");
                            clickAnimationToWord();
                            break;
                    }
                } else {
                    // When the tab values were equal, the requested tab is applied instead; if it
                    // already matches, nothing is reloaded.
                    if (currrentFileType != listErrorType) {
                        this.listErrorType = currrentFileType;
                        if (currrentFileType == 1) {
                            clickAnimationToQuestion();
                        } else {
                            Log.e("clickAnimationToWord", "===============");
                            clickAnimationToWord();
                        }
                    }
                }

            }
            this.workStatus = currentWorkStatus;
        } else {

            // Staying in homework status changes nothing here, whatever tab is requested.
            if (currentWorkStatus == 2) {
                if (currrentFileType != listErrorType) {
                    this.listErrorType = currrentFileType;
                    if (currrentFileType == 1) {
                        clickAnimationToQuestion();
                    } else {
                        Log.e("clickAnimationToWord", "===============");
                        clickAnimationToWord();
                    }
                }

            }


        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * The status listener is taken from the hosting activity only when that activity implements
     * WorkStatusListener. The static deleteFloderListener lets other screens trigger a reload
     * of whichever list is showing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("workStatus", workStatus + "=====================");
        // The tab animations and changeChild call listener directly, so the host activity needs to
        // implement WorkStatusListener for them to work.
        if (getActivity() instanceof WorkStatusListener) {
            listener = (WorkStatusListener) getActivity();
            deleteFloderListener = new DeleteFloderListener() {
                @Override
                public void updateCurrentWorkUI() {
                    // With the other-file homework tab selected, nothing is reloaded.
                    if (workStatus == 1 && listFileType == 1) {  //更新作业
                        loadData(true);
                    } else if (workStatus == 2) {  //更新错题
                        loadErrorData();
                    }
                }
            };
        }
    }

    //根据subjectId列表，创建文件组内容
    private void productWorkFiles(ArrayList<HomeworkSubject> list) {
        // Builds the grouped rows and a new adapter for a full, non-refresh load. An empty result
        // gets one placeholder row whose label names the filter period.
        workFiles = WorkUtils.createGroups(list);
        if (workFiles.size() == 0) {
            //暂无作业item
            String msg = "";
           if (ApplicationUtils.workFilter==null){
               msg = getString(R.string.today);
           }else{
               // Durations of 1, 7 and 30 days map to labels; any other value leaves the label
               // empty.
               switch (ApplicationUtils.workFilter.getDuration()) {
                   case 1:
                       msg = getString(R.string.today);
                       break;
                   case 7:
                       msg = getString(R.string.last_7_day);
                       break;
                   case 30:
                       msg = getString(R.string.last_30_day);
                       break;
               }
           }
            Log.e("msg",msg);
            workFiles.add(new WorkSubjectUIType(4,msg));
        }

        // A new adapter replaces the old one each time. A tap opens BigViewActivity with the file
        // id, the creation time in milliseconds and the subject.
        workFileAdapter = new WorkSubjectFileAdapter(getContext(), workFiles, new WorkSubjectFileAdapter.OnItemClickListener() {
            @Override
            public void onClick(WorkSubjectUIType entity) {
                Intent intent = new Intent(getContext(), BigViewActivity.class);
                intent.putExtra("fileId", entity.getFileId());
                intent.putExtra("date", entity.getCreateDate().getTime());
                intent.putExtra("subject", entity.getSubject());
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Started through the activity with request code 10002, so the result goes to the
                // activity's onActivityResult; this fragment's handler below sees it only if the
                // activity passes it on.
                getActivity().startActivityForResult(intent, 10002);
            }
        });
        workList.setAdapter(workFileAdapter);
        Log.e("workFiles.size()",workFiles.size()+"");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The viewer asks for a reload by returning RESULT_OK with the action "update"; the list
        // then starts again from page 1.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            if (data.getAction().equals("update")) {
                loadData(true);
            }
        }
    }

    /**
     * Refresh path: regroups the whole homeworkList and reuses the adapter made by
     * productWorkFiles on the first load. The homework callback always passes starPos 0, so the
     * whole list is redrawn.
     */
    private void productNewWorkFiles(ArrayList<HomeworkSubject> list, int starPos, int itemCount) {
        workFiles = WorkUtils.createGroups(list);

        // Ends the pull-up loading state of the homework refresh view before the rows are rebuilt.
        refresh_view.loadmoreFinish(0);
        if (workFiles.size() == 0) {
            //暂无作业item
            String msg = "";
            if (ApplicationUtils.workFilter==null){
                msg = getString(R.string.today);
            }else{
                switch (ApplicationUtils.workFilter.getDuration()) {
                    case 1:
                        msg = getString(R.string.today);
                        break;
                    case 7:
                        msg = getString(R.string.last_7_day);
                        break;
                    case 30:
                        msg = getString(R.string.last_30_day);
                        break;
                }
            }
            workFiles.add(new WorkSubjectUIType(4,msg));
        }

        // Needs workFileAdapter from an earlier productWorkFiles call; the first load in
        // onCreateView goes through that path.
        workFileAdapter.setWorkFiles(workFiles);

        if (starPos == 0) {
            workFileAdapter.notifyDataSetChanged();
        } else {
            // Appends itemCount rows at starPos, e.g. 5 rows at position 10 after 10 existing
            // rows.
            workFileAdapter.notifyItemRangeInserted(starPos, itemCount);
        }
    }

    /**
     * Filled by initCorrentList, one entry per correction mark, at the same index in all three
     * lists.
     */
    ArrayList<RectangleInfo> allMarketList = new ArrayList<>();
    /**
     * Each entry is {left, top, width, height} of one mark.
     */
    ArrayList<float[]> rectList = new ArrayList<>();
    /**
     * Check type, id and remarks of the mark at the same index in rectList.
     */
    ArrayList<ErrorInfo> rectListType = new ArrayList<>();

    /**
     * Holds the check type, correction id, text remark and voice remark of one correction mark.
     */
    class ErrorInfo {
        int errorType;
        int id;
        String word;
        String audio;

        public ErrorInfo(int errorType, int id, String word, String audio) {
            this.errorType = errorType;
            this.id = id;
            this.word = word;
            this.audio = audio;
        }

        public int getErrorType() {
            return errorType;
        }

        public void setErrorType(int errorType) {
            this.errorType = errorType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }
    }

    /**
     * Regroups the cropped list of the active tab and updates the existing adapter, so a
     * first-page load must have created workErrorFileAdapter. Example: starPos 10 and itemCount 5
     * inserts 5 rows at position 10; starPos 0 redraws everything.
     */
    private void productNewErrorFiles(int starPos, int itemCount) {
        workErrorFiles = WorkUtils.createGroups(listErrorType == WORD_TYPE ? WorkErrorWordList : WorkErrorQuestionList);
        workErrorFileAdapter.setWorkFiles(workErrorFiles);
        if (starPos == 0) {
            workErrorFileAdapter.notifyDataSetChanged();
        } else {
            workErrorFileAdapter.notifyItemRangeInserted(starPos, itemCount);
        }

        Log.e("loading finish", "===========");
        // Ends the pull-up loading state of the wrong-answer refresh view once the rows are in
        // place.
        refresh_error_view.loadmoreFinish(0);
    }

    /**
     * Inflates the layout, binds the views, attaches the two refresh listeners, reads the starting
     * status and tab from the arguments, and starts the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approve, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        loadingListener = new LoadingListener();
        loadingListener1 = new LoadingListener();
        refresh_view.setOnRefreshListener(loadingListener);
        refresh_error_view.setOnRefreshListener(loadingListener1);
        // Marks the view as created; onHiddenChanged moves it to 2 on the first show.
        isFirstLoad = 1;
        //获取作业信息
        Bundle bundle = getArguments();
        if (bundle != null) {
            Log.e("arguments", "===============");
            // Arguments give "workStatus" and "fileType", each 0 when missing. Only the tab of the
            // given status is set, so the other tab stays -1. A missing status leaves 0, which
            // falls to the wrong-answer views below.
            workStatus = bundle.getInt("workStatus", 0);
            int fileType = bundle.getInt("fileType", 0);
            if (workStatus == WORK_STATUS) {
                listFileType = fileType;
            } else if (workStatus == ERROR_STATUS) {
                listErrorType = fileType;
            }
        } else {
            // Without arguments the status stays 1 (homework) and both tabs start on their first
            // tab.
            listFileType = 1;
            listErrorType = 1;
        }

        if (workStatus == WORK_STATUS) {
            refresh_error_view.setVisibility(View.GONE);
            llNoqw.setVisibility(View.GONE);
            refresh_view.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            updateLayout.setVisibility(View.VISIBLE);
            workList.setVisibility(View.VISIBLE);
        } else {
            refresh_error_view.setVisibility(View.VISIBLE);
            llNoqw.setVisibility(View.VISIBLE);
            refresh_view.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            updateLayout.setVisibility(View.GONE);
            workList.setVisibility(View.GONE);
            // initAnimationToWord reads selectStatus.getWidth(), which is 0 until the view has
            // been laid out; it runs animationTime ms later.
            if (listErrorType == WORD_TYPE) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAnimationToWord();
                    }
                }, animationTime);
            }


        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        workList.setLayoutManager(linearLayoutManager);

        // Rows that lack a subject_iv view get a 50 px gap above them; rows with it get no offset.
        workList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (view.findViewById(R.id.subject_iv) == null) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 50;
                    outRect.bottom = 0;
                }

            }
        });

        LinearLayoutManager errorLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        errorList.setLayoutManager(errorLayoutManager);
        // Same spacing rule as the homework list.
        errorList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (view.findViewById(R.id.subject_iv) == null) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 50;
                    outRect.bottom = 0;
                }

            }
        });
        // First load with isFresh false, so a new adapter is created; in wrong-answer status
        // checkUIList goes to the wrong-answer load instead.
        loadData(false);
        return view;

    }

    /**
     * Greys the tab passed in. The animation callbacks pass the tab being left, e.g.
     * clickAnimationToHomework passes 2 and then colours allWork_tv.
     */
    private void changeFileUI(int status) {
        switch (status) {
            case FILE_TYPE:
                allWork_tv.setTextColor(getResources().getColor(R.color.gray1, null));
                break;
            case UPLOAD_TYPE:
                otherWork_tv.setTextColor(getResources().getColor(R.color.gray1, null));
                break;
        }

    }

    /**
     * Same for the wrong-answer tabs: 1 greys the question tab, 2 the word tab.
     */
    private void changeErrorUI(int status) {
        switch (status) {
            case QUESTION_TYPE:
                errorQTV.setTextColor(getResources().getColor(R.color.gray1, null));
                break;
            case WORD_TYPE:
                errorWTV.setTextColor(getResources().getColor(R.color.gray1, null));
                break;
        }
    }


    /**
     * Builds a homework query holding the current child, the current time and the page size.
     */
    private void initSelectCondition() {
        String current = getCurrentISO8601();
        slHomeWorkSubject = new SLHomeWorkSubject();
        slHomeWorkSubject.setChildUserId(childUserId);
        slHomeWorkSubject.setIsoDateTime(current);
        slHomeWorkSubject.setPerPageCount(pageCount);
    }

    /**
     * DateFormatUtils formats in the default time zone; "ZZ" writes the offset with a colon, such
     * as +08:00.
     */
    public static String getCurrentISO8601() {
        // Gets the current ISO8601 datetime.
        Date now = new Date();
        String dateISO8601 = DateFormatUtils.format(now, "yyyy-MM-dd'T'HH:mm:ssZZ");
        return dateISO8601;
    }


    /**
     * Builds a wrong-answer query holding the current child, the current time and the page size.
     */
    private void initSelectErrorCondition() {
        String current = getCurrentISO8601();
        slGetCorrectionList = new SLGetCorrectionList();
        slGetCorrectionList.setChildUserId(childUserId);
        slGetCorrectionList.setDateTime(current);
        slGetCorrectionList.setPerPageCount(pageErrorCount);

    }


    //按照条件加载数据
    private void loadData(boolean isFresh) {
        // Reads the current child id each time, so a child switch is picked up; keeps the stored
        // filters and starts from page 1.
        childUserId = ApplicationUtils.businessConstant.getCurrentChildId();
        checkUIList(duration, subjectMap, rank, hasError, isFresh, false);
    }

    /**
     * 选择筛选列表下载操作
     */
    public void checkUIList(int duration, HashMap<Integer, String> subjectMap, int rank, int hasError, boolean isFresh, boolean isLoadMore) {
        // Stores the filters so later pull-down and pull-up loads reuse them. In homework status
        // only the first tab loads; with the other-file tab selected nothing is requested.
        // Example: after two load-mores currentPage is 3, and the next pull-down resets it to 1.
        this.duration = duration;
        this.rank = rank;
        this.subjectMap = subjectMap;
        this.hasError = hasError;
        if (workStatus == WORK_STATUS && listFileType == FILE_TYPE) {
            // The page counter only advances on a load-more gesture, which is the only caller that
            // passes both flags as true. Any other call starts again from the first page.
            if (isFresh && isLoadMore) {
                currentPage++;
            } else {
                currentPage = 1;
            }
            getHomeWorkSubjectList(duration, subjectMap, rank, hasError, isFresh);
        } else if (workStatus == ERROR_STATUS) {
            // A load-more asks for the next page and appends to the list (isFirstPage false).
            // Anything else restarts at page 1 and clears the lists first. rank is passed on as
            // hasRemark.
            if (isFresh && isLoadMore) {
                currentErrorPage++;
                getWrongQuestionsWordsListByCondition(duration, subjectMap, rank, isFresh, false);
            } else {
                currentErrorPage = 1;
                getWrongQuestionsWordsListByCondition(duration, subjectMap, rank, isFresh, true);
            }
        }
    }


    //获取作业列表
    public void getHomeWorkSubjectList(boolean isFresh) {
        // Uses the filters stored by the last checkUIList call.
        getHomeWorkSubjectListfor7Days(duration, subjectMap, rank, hasError, isFresh);
    }

    //获取作业列表
    public void getHomeWorkSubjectList(int duration, HashMap<Integer, String> subjectMap, int rank, int hasError, boolean isFresh) {
        // The "for7Days" call below uses the duration passed in, not a fixed 7 days.
        getHomeWorkSubjectListfor7Days(duration, subjectMap, rank, hasError, isFresh);
    }

    //获取作业列表
    public void getHomeWorkSubjectListfor7Days(int duration, HashMap<Integer, String> subjectMap, int rank, int hasError, boolean isFresh) {
        // The list is cleared before the first page is requested; later pages are appended to it
        // in the callback.
        if (currentPage == 1) {
            homeworkList.clear();
        }
        // The request carries the child, the duration (only when above 0), hasError, rank, the
        // page number and the page size.
        SLHomeWorkSubject slHomeWorkSubject2 = new SLHomeWorkSubject();
        slHomeWorkSubject2.setChildUserId(childUserId);
        if (duration > 0) {
            slHomeWorkSubject2.setDuration(duration);
        }
        slHomeWorkSubject2.setHasError(hasError);
        // Subject names under keys 1 to 5 are joined in key order; larger keys are ignored.
        // Example: {1:"a", 3:"b"} gives "a,b".
        if (subjectMap.size() > 0 && subjectMap.get(0) == null) {
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 1; i <= 5; i++) {

                if (subjectMap.get(i) != null) {
                    stringBuilder.append(subjectMap.get(i)).append(",");
                }
            }
            String str = stringBuilder.toString();
            // Drops the trailing comma left by the loop.
            slHomeWorkSubject2.setSubjects(str.substring(0, str.length() - 1));
        }
        slHomeWorkSubject2.setRank(rank);
        slHomeWorkSubject2.setPageNumber(currentPage);
        slHomeWorkSubject2.setPerPageCount(pageCount);
        // The response is dropped when the view is gone. Example for page 2: homeworkList held 10
        // items and the response holds 4, so 14 are regrouped and, on a refresh, the whole list is
        // redrawn.
        SkySchoolCloudSdk.Instance().getHomeWorkSubjectListfor7Days(slHomeWorkSubject2, null, new ResponseCallback<SLHomeWorkSubject>() {
            @Override
            public void responseStatus(int resultCode, String responseMsg, SLHomeWorkSubject slHomeWorkSubject) {
                if (getView() == null) {
                    return;
                }
                int subjectCount = 0;
                // A null or empty page appends nothing and leaves subjectCount at 0.
                if (slHomeWorkSubject.getHomeWorkSubjectList() != null && slHomeWorkSubject.getHomeWorkSubjectList().size() > 0) {
                    SLSubjectsInfo slSubjectsInfo = slHomeWorkSubject.getHomeWorkSubjectList().get(0);
                    subjectCount = slHomeWorkSubject.getHomeWorkSubjectList().size();
                    for (int j = 0; j < subjectCount; j++) {
                        slSubjectsInfo = slHomeWorkSubject.getHomeWorkSubjectList().get(j);
                        HomeworkSubject item = new HomeworkSubject(slSubjectsInfo.getFileId(), slSubjectsInfo.getSubject(), slSubjectsInfo.getDateTime(), slSubjectsInfo.getNoOfPage(), slSubjectsInfo.getThumbnailUrl(), slSubjectsInfo.getIsMarked(),slSubjectsInfo.getErrorExercise(),slSubjectsInfo.getErrorCharacter());
                        homeworkList.add(item);
                    }

                }

                Log.e("查7天数据作业数据", "一共" + subjectCount + "条" + isFresh + " homeworkList size=" + homeworkList.size());

                // isFresh picks between updating the existing adapter and building a new one; the
                // first load passes false.
                if (isFresh) {
                    productNewWorkFiles(homeworkList, 0, subjectCount);
                } else {
                    productWorkFiles(homeworkList);
                }

            }
        });
    }


    /**
     * @param duration
     * @param subjectMap
     * @param hasRemark
     * @param isFresh    是否刷新
     * @param isFirstPage 是否第一页
     */
    public void getWrongQuestionsWordsListByCondition(int duration, HashMap<Integer, String> subjectMap, int hasRemark, boolean isFresh, boolean isFirstPage) {

            // A new request each time with the active tab as the check type, the page number and
            // the page size; the duration is sent only when above 0.
            slGetCorrectionList = new SLGetCorrectionList();
            slGetCorrectionList.setChildUserId(childUserId);
            slGetCorrectionList.setPageNo(currentErrorPage);
            slGetCorrectionList.setCheckType(listErrorType);
            slGetCorrectionList.setPerPageCount(pageErrorCount);
            if (duration > 0) {
                slGetCorrectionList.setDuration(duration);
            }

            Log.e("loading Condition", "页数：" + currentErrorPage + " 类别: " + listErrorType);
            slGetCorrectionList.setHasRemark(hasRemark);
            // Page 1 empties both source lists so old results don't mix in; later pages append to
            // them.
            if (isFirstPage) {
                if (wrongQuestions != null) {
                    wrongQuestions.clear();
                }
                if (wrongWords != null) {
                    wrongWords.clear();
                }

            } else {
                Log.e("ddfddfdf", "下一个三页");
            }

            // The response is dropped once the view is gone. Each item becomes a WorkError in the
            // list of its type, and its photo is downloaded if it is not on disk yet.
            SkySchoolCloudSdk.Instance().getWrongQuestionsWordsListByCondition(slGetCorrectionList, null, new ResponseCallback<SLGetCorrectionList>() {
                @Override
                public void responseStatus(int resultCode, String responseMsg, SLGetCorrectionList slGetCorrectionList) {
                    if (getView() == null) {
                        return;
                    }
                    if (slGetCorrectionList.getWrongQuestionsWordsList() != null && slGetCorrectionList.getWrongQuestionsWordsList().size() > 0) {
                        int secondCount = slGetCorrectionList.getWrongQuestionsWordsList().size();
                        for (int i = 0; i < slGetCorrectionList.getWrongQuestionsWordsList().size(); i++) {

                            WorkError workError = new WorkError();

                            SLWrongQuestionsWords slWrongQuestionsWords = slGetCorrectionList.getWrongQuestionsWordsList().get(i);
                            String wrongQuestionUrl = slWrongQuestionsWords.getPhotoUrl();
                            // This local listErrorType is the check type from the response and
                            // hides the field inside the loop; it picks the list below.
                            int listErrorType=slGetCorrectionList.getCheckType();
                            Log.e("listErrorType0", "" + listErrorType);
                            workError.setType(listErrorType);
                            workError.setCreateDate(WorkError.setISO8601ToDate(slWrongQuestionsWords.getDateTime()));
                            workError.setAudio(slWrongQuestionsWords.getVoiceRemark());
                            workError.setWord(slWrongQuestionsWords.getTextRemark());
                            workError.setFilePath(wrongQuestionUrl);
                            // The file name is the last URL segment, e.g. ".../p/abc.jpg" gives
                            // "abc.jpg", so items sharing a photo share one cached file.
                            String fileName = wrongQuestionUrl.substring(wrongQuestionUrl.lastIndexOf("/") + 1);
                            workError.setFileName(fileName);
                            File folder = new File(ApplicationUtils.appParentFolder, "workpicture");
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            workError.setCachePath(folder.getPath());
                            workError.setSubject(slWrongQuestionsWords.getSubject());
                            workError.setCorrectId(slWrongQuestionsWords.getCorrectId());
                            workError.setLeftTopX(slWrongQuestionsWords.getLeftTopX());
                            workError.setLeftTopY(slWrongQuestionsWords.getLeftTopY());
                            workError.setRightBottomX(slWrongQuestionsWords.getRightBottomX());
                            workError.setRightBottomY(slWrongQuestionsWords.getRightBottomY());

                            // Items of any other type are left out of both lists, but their photo
                            // is still downloaded.
                            switch (listErrorType) {
                                case 1:
                                    wrongQuestions.add(workError);
                                    break;
                                case 2:
                                    wrongWords.add(workError);
                                    break;

                            }


                            File folder1 = new File(ApplicationUtils.appParentFolder, "workpicture");
                            if (!folder1.exists()) {
                                folder1.mkdirs();
                            }

                            File file1 = new File(folder1, fileName);

                            // Status 1 marks a download in progress, status 2 a file on disk and
                            // 0 a failed download. A failed download deletes the partial file, so
                            // a later load tries again.
                            if (!file1.exists()) {
                                downloadStatusMap.put(wrongQuestionUrl, 1);
                                // Runs asynchronously; both callbacks pass through downloadEnded,
                                // which rebuilds the list once no download is in progress.
                                new FileManager(wrongQuestionUrl, getContext(), file1.getPath(), new FileManager.DownloadCallback() {
                                    @Override
                                    public void fininshed() {
                                        Log.e("下载完成", "============" + file1.getPath());
                                        downloadEnded(wrongQuestionUrl, 2);
                                    }

                                    @Override
                                    public void failed() {
                                        Log.e("下载失败", "查错题时，下载源文件失败");
                                        file1.delete();
                                        downloadEnded(wrongQuestionUrl, 0);
                                    }
                                }).download();
                            } else {
                                Log.e("已经下载", "===============");
                                // Already on disk, so it is recorded as 2 and does not hold back
                                // downloadEnded.
                                downloadStatusMap.put(wrongQuestionUrl, 2);
                            }


                        }


                    } else {
                        // An empty page steps the counter back so the next pull-up asks for the
                        // same page again. Example: page 3 comes back empty, the counter returns
                        // to 2, and the next load-more asks for 3.
                        if (currentErrorPage > 1) {
                            currentErrorPage--;
                        }
                    }
                    // The number of rows before this page, read before packageErrorQuestionWord
                    // rebuilds the list, used as the insert position for appended rows.
                    int starPos;
                    if (workErrorFiles != null) {
                        starPos = workErrorFiles.size();
                    } else {
                        starPos = 0;
                    }
                    // Downloads start asynchronously above, so at this point only pictures that
                    // were cached earlier are cropped and shown. Items still downloading appear
                    // once the last download has ended (downloadEnded).
                    packageErrorQuestionWord();
                    // Page 1 gets a new adapter; taps open BigViewActivity with request code 10002
                    // like homework rows.
                    if (isFirstPage) {
                        workErrorFileAdapter = new WorkErrorFileAdapter(getContext(), workErrorFiles, new WorkErrorFileAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(WorkSubjectUIType entity) {
                                Intent intent = new Intent(getContext(), BigViewActivity.class);

                                intent.putExtra("fileId", entity.getFileId());
                                intent.putExtra("date", entity.getCreateDate().getTime());
                                intent.putExtra("subject", entity.getSubject());
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                getActivity().startActivityForResult(intent, 10002);
                            }
                        });
                        errorList.setAdapter(workErrorFileAdapter);
                        // With no cropped rows the refresh view is hidden and an empty-state image
                        // and message naming the filter period are shown.
                        if (workErrorFiles == null || workErrorFiles.size() == 0) {
                            refresh_error_view.setVisibility(View.GONE);
                            llNoqw.setVisibility(View.VISIBLE);
                            if (listErrorType == QUESTION_TYPE) {
                                String date = "";
                                if (ApplicationUtils.questionFilter==null){
                                    date = getString(R.string.today);
                                }else{
                                    // Periods of 1, 7 and 30 days map to labels; any other value
                                    // leaves the label empty.
                                    switch (ApplicationUtils.questionFilter.getDuration()) {
                                        case 1:
                                            date = getString(R.string.today);
                                            break;
                                        case 7:
                                            date = getString(R.string.last_7_day);
                                            break;
                                        case 30:
                                            date = getString(R.string.last_30_day);
                                            break;
                                    }
                                }

                                tvNoqw.setText(getString(R.string.no_wong_q,date));
                                ivNoqw.setImageResource(R.mipmap.no_wrongquestion);
                            }
                            if (listErrorType == WORD_TYPE) {
                                String date = "";
                                if (ApplicationUtils.wordFilter==null){
                                    date = getString(R.string.today);
                                }else{
                                    switch (ApplicationUtils.wordFilter.getDuration()) {
                                        case 1:
                                            date = getString(R.string.today);
                                            break;
                                        case 7:
                                            date = getString(R.string.last_7_day);
                                            break;
                                        case 30:
                                            date = getString(R.string.last_30_day);
                                            break;
                                    }
                                }
                                ivNoqw.setImageResource(R.mipmap.no_wrongword);
                                tvNoqw.setText(getString(R.string.no_wrong_w,date));
                            }


                        } else {
                            refresh_error_view.setVisibility(View.VISIBLE);
                            errorList.setVisibility(View.VISIBLE);
                            llNoqw.setVisibility(View.GONE);
                        }
                        // A pull-down first page ends the loading state here; exceptions from it
                        // are only printed.
                        if (isFresh) {
                            try {
                                refresh_error_view.loadmoreFinish(0);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                    } else {

                        // Later pages insert the rows after starPos. Example: starPos 10 and 15
                        // rows after the rebuild inserts 5 rows at 10.
                        productNewErrorFiles(starPos, (workErrorFiles == null ? 0 : workErrorFiles.size()) - starPos);
                        Log.e("loading 122", starPos + "   " + workErrorFiles.size());
                    }

                }
            });
    }


    /**
     * When no picture is downloading any more, the wrong-answer list is rebuilt from the pictures
     * on disk and shown.
     */
    private void downloadEnded(String url, int status) {
        // Records the result first, so a finished URL no longer counts as in progress.
        downloadStatusMap.put(url, status);
        // Returns while any URL is still at 1, after the view is gone, or before the first-page
        // adapter exists; so only the last download to end triggers the rebuild.
        if (downloadStatusMap.containsValue(1) || getView() == null || workErrorFileAdapter == null) {
            return;
        }
        packageErrorQuestionWord();
        if (workErrorFiles != null && workErrorFiles.size() > 0) {
            refresh_error_view.setVisibility(View.VISIBLE);
            errorList.setVisibility(View.VISIBLE);
            llNoqw.setVisibility(View.GONE);
        }
        // Redraws the whole list and ends the pull-up loading state.
        productNewErrorFiles(0, 0);
    }

    /**
     * Reloads the active wrong-answer tab from page 1 with duration 1 and hasRemark -1, not the
     * stored duration and rank.
     */
    private void loadErrorData() {
        childUserId = ApplicationUtils.businessConstant.getCurrentChildId();
        currentErrorPage = 1;
        getWrongQuestionsWordsListByCondition(1, subjectMap, -1, true, true);

    }

    /**
     * Clears the cropped lists and the shown groups, then crops each source item of the active tab
     * whose photo is on disk and regroups after each crop. Items still downloading are skipped
     * until downloadEnded calls this again. Example: 5 wrong questions with 3 photos on disk give
     * 3 rows.
     */
    public void packageErrorQuestionWord() {
        if (WorkErrorQuestionList != null) {
            WorkErrorQuestionList.clear();
        }
        if (WorkErrorWordList != null) {
            WorkErrorWordList.clear();
        }
        if (workErrorFiles != null) {
            workErrorFiles.clear();
        }
        if (listErrorType == QUESTION_TYPE) {
            for (int i = 0, length = wrongQuestions.size(); i < length; i++) {
                WorkError workError = wrongQuestions.get(i);
                File folder = new File(ApplicationUtils.appParentFolder, "workpicture");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File file1 = new File(folder, workError.getFileName());
                if (!file1.exists()) {
                    Log.e("没准备好", "作业还没有下载好" + workError.getFileName());
                    continue;
                }
                saveError(workError);
                workErrorFiles = WorkUtils.createGroups(WorkErrorQuestionList);

            }
        } else {
            for (int j = 0, length = wrongWords.size(); j < length; j++) {
                WorkError workError = wrongWords.get(j);
                File folder = new File(ApplicationUtils.appParentFolder, "workpicture");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File file1 = new File(folder, workError.getFileName());
                if (!file1.exists()) {
                    Log.e("没准备好", "作业还没有下载好");
                    continue;
                }
                saveError(workError);
                workErrorFiles = WorkUtils.createGroups(WorkErrorWordList);

            }
        }


    }

    //加载作业图片列表
    private void loadPictureListData(long fileID, String subject) {
        // Fetches the page list of one homework file into homeworkPageList, then loads the
        // correction marks of the first page and downloads its photo. The first entry is read, so
        // the list needs at least one page.
        SLHomeWorkPicture slHomeWorkPicture = new SLHomeWorkPicture();
        slHomeWorkPicture.setFileId(fileID);
        SkySchoolCloudSdk.Instance().getSubjectHomeWorkPictureList(slHomeWorkPicture, null, new ResponseCallback<SLHomeWorkPicture>() {
            @Override
            public void responseStatus(int resultCode, String responseMsg, SLHomeWorkPicture slHomeWorkPicture) {
                if (slHomeWorkPicture.getHomeWorkPictureList() != null) {
                    int page = slHomeWorkPicture.getHomeWorkPictureList().size();
                    homeworkPageList = new ArrayList<>();

                    for (int i = 0; i < page; i++) {
                        SLPictureInfo slPictureInfo = slHomeWorkPicture.getHomeWorkPictureList().get(i);
                        HomeworkPage homeworkPage = new HomeworkPage(slPictureInfo.getUuid(), slPictureInfo.getThumbnailUrl(), slPictureInfo.getPhotoUrl());
                        homeworkPageList.add(homeworkPage);
                    }

                    initCorrentList(homeworkPageList.get(0).getUuid());
                    productFirstWorkPage(0, homeworkPageList.get(0).getUuid(), subject);
                }

            }
        });
    }

    /**
     * Crops the marked rectangle out of the downloaded photo and lists the crop. Example: marks
     * (100, 200) to (400, 260) give a 300 x 60 crop at (100, 200); the coordinates must lie inside
     * the decoded bitmap, or createBitmap throws. A photo that fails to decode adds nothing.
     */
    private void saveError(WorkError entity) {

        File folder = new File(ApplicationUtils.appParentFolder, "workpicture");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String filePath1 = new File(folder, entity.getFileName()).getPath();
        Log.e("sourcePath", filePath1);
        Bitmap source1 = BitmapFactory.decodeFile(filePath1);
        if (source1 != null) {
            int type = entity.getType();
            Bitmap bitmap1 = Bitmap.createBitmap(source1, entity.getLeftTopX(), entity.getLeftTopY(), entity.getRightBottomX() - entity.getLeftTopX(), entity.getRightBottomY() - entity.getLeftTopY());
            // replace removes every ".jpg" in the name, not only the ending.
            String name = entity.getFileName().replace(".jpg","");
            // Source name, correction id and creation time in milliseconds, so each mark of each
            // photo gets its own file.
            String saveName = name+ "_" + entity.getCorrectId() + "_" + entity.getCreateDate().getTime() + ".jpg";
            File saveFolder = null;
            if (entity.getType() == QUESTION_TYPE) {
                saveFolder = new File(folder, "question");

            } else if (entity.getType() == WORD_TYPE) {
                saveFolder = new File(folder, "word");
            }
            if (!saveFolder.exists()) {
                saveFolder.mkdirs();
            }

            File file = new File(saveFolder, saveName);
            // A crop already on disk is kept and not written again.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    FileOutputStream fileOutputStream = null;
                    fileOutputStream = new FileOutputStream(file);
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed write removes the partial file.
                    file.delete();
                }
            }

            // Any type other than WORD_TYPE goes to the question list. The new WorkError points at
            // the cropped file, not the source photo.
            if (type == WORD_TYPE) {
                WorkErrorWordList.add(new WorkError(type, file.getPath(), entity.getSubject(), entity.getCreateDate(), entity.getWord(), entity.getAudio()));
            } else {
                WorkErrorQuestionList.add(new WorkError(type, file.getPath(), entity.getSubject(), entity.getCreateDate(), entity.getWord(), entity.getAudio()));
            }

        }
    }

    /**
     * Copies src to dst in 1 KB chunks until read returns no more bytes. Errors are only printed,
     * and each stream that was opened is closed in the finally block.
     */
    public void copy(File src, File dst) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the photo of the page at index into workpicture/<fileId>.jpg; loadPictureListData
     * passes the page uuid as fileId. Success is only logged; a failure deletes the partial file.
     */
    private void productFirstWorkPage(final int index, final long fileId, final String subject) {
        String url = homeworkPageList.get(index).getPhotoUrl();
        File folder = new File(ApplicationUtils.appParentFolder, "workpicture");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        final File saveUrl = new File(folder, fileId + ".jpg");


        new FileManager(url, getContext(), saveUrl.getPath(), new FileManager.DownloadCallback() {
            @Override
            public void fininshed() {
                Log.e("下载作业文件夹第一张完成", saveUrl.getPath());
            }

            @Override
            public void failed() {
                saveUrl.delete();
            }
        }).download();

    }

    /**
     * Clears the three mark lists before the request, so they stay empty until the callback fills
     * them. Each mark adds one entry per list at the same index. Example: (50, 80) to (250, 120)
     * gives [50, 80, 200, 40]. A null record list leaves them empty.
     */
    private void initCorrentList(long id) {
        SLAllCorrectionInfo slAllCorrectionInfo = new SLAllCorrectionInfo();
        slAllCorrectionInfo.setUuid(id);
        rectList.clear();
        rectListType.clear();
        allMarketList.clear();
        SkySchoolCloudSdk.Instance().getAllCorrectionRecords(slAllCorrectionInfo, null, new ResponseCallback<SLAllCorrectionInfo>() {
            @Override
            public void responseStatus(int code, String msg, SLAllCorrectionInfo
                    slAllCorrectionInfo) {
                Log.e("TAG", " getAllCorrectionRecords-> code:" + code + " msg:" + msg);
                ArrayList<SLHomeWorkCorrection> tempList = slAllCorrectionInfo.getAllCorrectionRecordList();

                if (tempList != null) {
                    int pageCount = tempList.size();
                    for (int i = 0; i < pageCount; i++) {
                        SLHomeWorkCorrection slHomeWorkCorrection = tempList.get(i);
                        if (slHomeWorkCorrection != null) {
                            ArrayList<SLCorrectingContent> correctList = slHomeWorkCorrection.getHomeWorkCorrectionList();
                            if (correctList != null) {
                                int listItemCount = correctList.size();
                                for (int j = 0; j < listItemCount; j++) {
                                    SLCorrectingContent slCorrectingContent = correctList.get(j);
                                    long correctId = slCorrectingContent.getCorrectId();
                                    RectangleInfo rectangleInfo = new RectangleInfo(slCorrectingContent.getLeftTopX(), slCorrectingContent.getLeftTopY(), slCorrectingContent.getRightBottomX() - slCorrectingContent.getLeftTopX(), slCorrectingContent.getRightBottomY() - slCorrectingContent.getLeftTopY(), slCorrectingContent.getCorrectId(),slCorrectingContent.getCheckType(), slCorrectingContent.getTextRemark(), slCorrectingContent.getVoiceRemark());
                                    rectList.add(new float[]{slCorrectingContent.getLeftTopX(), slCorrectingContent.getLeftTopY(), slCorrectingContent.getRightBottomX() - slCorrectingContent.getLeftTopX(), slCorrectingContent.getRightBottomY() - slCorrectingContent.getLeftTopY()});
                                    ErrorInfo errorInfo = new ErrorInfo(slCorrectingContent.getCheckType(), slCorrectingContent.getCorrectId(), slCorrectingContent.getTextRemark(), slCorrectingContent.getVoiceRemark());
                                    rectListType.add(errorInfo);
                                    allMarketList.add(rectangleInfo);
                                }
                            }

                        }
                    }
                }
            }
        });
    }

    //左右滑动动画view
    public void clickAnimationToHomework() {
        // Slides the indicator from one width back to 0 over animationTime; fillAfter keeps it
        // there. At the end it tells the host about tab 1, greys the other tab, highlights this
        // one and reloads homework from page 1.
        float end = (float) selectStatus.getWidth();
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, end, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);

        translateAnimation.setDuration(animationTime);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.changeItem(1);
                changeFileUI(2);
                allWork_tv.setTextColor(getResources().getColor(R.color.main_color, null));

                loadData(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        translateAnimation.setFillAfter(true);
        selectStatus.startAnimation(translateAnimation);

    }

    /**
     * Slides the indicator from 0 to one width. checkUIList requests nothing while listFileType is
     * UPLOAD_TYPE, so the reload at the end changes no list.
     */
    public void clickAnimationToOtherFile() {

        float end = (float) selectStatus.getWidth();
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, end, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
        translateAnimation.setDuration(animationTime);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                listener.changeItem(2);
                changeFileUI(1);
                otherWork_tv.setTextColor(getResources().getColor(R.color.main_color, null));

                loadData(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        translateAnimation.setFillAfter(true);
        selectStatus.startAnimation(translateAnimation);
    }


    /**
     * Same slide as the homework tab. At the end the wrong-question list reloads from page 1 with
     * listErrorType set to 1 by the caller.
     */
    public void clickAnimationToQuestion() {
        float end = (float) selectStatus.getWidth();
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, end, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
        translateAnimation.setDuration(animationTime);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.changeItem(1);
                changeErrorUI(2);
                errorQTV.setTextColor(getResources().getColor(R.color.main_color, null));
                loadErrorData();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        translateAnimation.setFillAfter(true);
        selectStatus.startAnimation(translateAnimation);
    }

    /**
     * Same slide as the other-file tab. At the end the wrong-word list reloads using listErrorType
     * 2 set by the caller.
     */
    public void clickAnimationToWord() {
        float end = (float) selectStatus.getWidth();
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, end, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
        translateAnimation.setDuration(animationTime);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.changeItem(2);
                changeErrorUI(1);
                errorWTV.setTextColor(getResources().getColor(R.color.main_color, null));
                loadErrorData();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        translateAnimation.setFillAfter(true);
        selectStatus.startAnimation(translateAnimation);
    }

    /**
     * Moves the indicator to the word tab in 10 ms without reloading, since onCreateView's own
     * loadData fetches the data.
     */
    public void initAnimationToWord() {
        float end = (float) selectStatus.getWidth();
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, end, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
        translateAnimation.setDuration(10);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.changeItem(2);
                changeErrorUI(1);
                errorWTV.setTextColor(getResources().getColor(R.color.main_color, null));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        translateAnimation.setFillAfter(true);
        selectStatus.startAnimation(translateAnimation);
    }

    /**
     * The tab types, wrong-answer types and statuses all use 1 and 2, and the same ints go to
     * changeItem and changeFileUI.
     */
    private static final int FILE_TYPE = 1;

    private static final int UPLOAD_TYPE = 2;

    private static final int QUESTION_TYPE = 1;

    private static final int WORD_TYPE = 2;
    private static final int WORK_STATUS = 1;

    private static final int ERROR_STATUS = 2;

    /**
     * Each tab reacts only when it is not already selected. The type is set before the animation,
     * so the reload in its end callback uses it.
     */
    @OnClick({R.id.allWork_layout, R.id.otherWork_layout, R.id.error_q_layout, R.id.error_w_layout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.allWork_layout:
                //点击本地作业页签
                if (!(listFileType == FILE_TYPE)) {
                    listFileType = FILE_TYPE;
                    clickAnimationToHomework();
                    break;
                }
                break;
            case R.id.otherWork_layout:
                //点击迁移作业页签
                if (!(listFileType == UPLOAD_TYPE)) {
                    listFileType = UPLOAD_TYPE;
                    clickAnimationToOtherFile();
                    break;
                }

                break;

            case R.id.error_q_layout:
                //点击思奈页签
                if (!(listErrorType == QUESTION_TYPE)) {
                    listErrorType = QUESTION_TYPE;
                    clickAnimationToQuestion();
                }
                break;

            case R.id.error_w_layout:
                //点击易记页签
                if (!(listErrorType == WORD_TYPE)) {
                    listErrorType = WORD_TYPE;
                    clickAnimationToWord();
                }
                break;

        }
    }

    /**
     * changeItem gets 1 or 2 for the tab now selected; changeChild calls updateHead with 2.
     */
    interface WorkStatusListener {
        void changeItem(int position);

        void updateHead(int index);
    }

    /**
     * Implemented in onAttach to reload homework (first tab only) or wrong answers, depending on
     * what is shown.
     */
    public interface DeleteFloderListener {
        void updateCurrentWorkUI();
    }


    /**
     * Pull-down restarts homework and wrong-answer paging at page 1. Pull-up asks checkUIList for the next page.
     */
    class LoadingListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Resets both counters, including the one for the status not shown; checkUIList then
            // requests page 1 of the current status.
            currentPage = 1;
            currentErrorPage = 1;
            Log.e("loading head","================");
            checkUIList(duration, subjectMap, rank, hasError, true, false);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Passing both flags as true is what makes checkUIList advance to the next page.
            checkUIList(duration, subjectMap, rank, hasError, true, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views can't be used; the SDK callbacks check getView() before
        // touching them.
        mUnbinder.unbind();
        Log.e("Work", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so other screens can no longer reach this fragment through the static field.
        deleteFloderListener = null;
        Log.e("Work", "onDestroy");
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown, a queued setWorkStatus(int, int) request is applied once. Both branches do
        // the same; the first show also moves isFirstLoad to 2.
        if (!hidden) {
            if (isFirstLoad == 1) {
                isFirstLoad = 2;
                if (refreshUIStatus) {
                    refreshUIStatus = false;
                    updateWorkStatus(refreshCondition[0], refreshCondition[1]);
                }
            } else {
                if (refreshUIStatus) {
                    refreshUIStatus = false;
                    updateWorkStatus(refreshCondition[0], refreshCondition[1]);
                }

            }
        }


    }

    /**
     * Makes the child at ApplicationUtils.selectChildPos current. Its qId replaces the stored one
     * only when non-empty. The host then updates its header and the current status reloads from
     * page 1 for the new child.
     */
    public void changeChild() {
        ChildInfo childInfo = ApplicationUtils.businessConstant.getChildInfoList().get(ApplicationUtils.selectChildPos);
        String qId = childInfo.getqId();
        ApplicationUtils.businessConstant.setCurrentChildId(childInfo.getChildUserId());
        if (!TextUtils.isEmpty(qId)) {
            ApplicationUtils.businessConstant.setCurrentQId(qId);
        }
        listener.updateHead(2);
        loadData(false);
    }
}
