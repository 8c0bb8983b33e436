/*
 * Shows the pages of one homework file as a vertical list. onCreate binds the views, sets up the
 * layout manager and spacing, reads the "fileId" extra and then calls loadData. loadData asks the
 * school cloud SDK for that file's pictures. Its callback turns each picture into an image page,
 * appends a single footer page and hands the list to productWorkFiles. productWorkFiles installs a
 * new adapter whose tap opens the large view. fileId and context are set in onCreate before
 * loadData runs, and both the callback and the click handler read them later.
 */
package com.alvoro.sixedu.business.work;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkPicture;
import com.raltania.schoolcloud.model.HomeWork.SLPictureInfo;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.business.BigViewActivity;
import com.alvoro.sixedu.utils.ScreenUtils;

import java.util.ArrayList;

public class HomeworkInfoActivity extends FragmentActivity {
    @BindView(R.id.work_list)
    RecyclerView workList;
    /**
     * Screen height and width from ScreenUtils, read once in onCreate.
     */
    int screenH;
    int screenW;

    WorkFileAdapter workFileAdapter;
    private Unbinder mUnbinder;

    long fileId;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_info);
        MultiDex.install(this); // 分包
        context = this;
        mUnbinder = ButterKnife.bind(this);
        screenH = ScreenUtils.getScreenHeight(context);
        screenW = ScreenUtils.getScreenWidth(context);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        workList.setLayoutManager(linearLayoutManager);
        workList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                // Rows without a subject_iv view, such as the footer layout, get a 50 pixel gap
                // above them. Rows that have subject_iv are left with the offsets they arrived
                // with.
                if (view.findViewById(R.id.subject_iv) == null) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 50;
                    outRect.bottom = 0;
                }

            }
        });

        // With no "fileId" extra this is 0L, and 0 is still sent to the SDK as the file id.
        fileId = getIntent().getLongExtra("fileId", 0L);
        loadData();
    }

    /**
     * Looks up the framework dimension "status_bar_height" by name and returns its size in pixels.
     */
    public static int getStatusBarHeight(Context context) {

        Resources resources = context.getResources();
        int resourcesId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourcesId);
        return height;

    }

    private void loadData() {
        SLHomeWorkPicture slHomeWorkPicture = new SLHomeWorkPicture();
        slHomeWorkPicture.setFileId(fileId);
        SkySchoolCloudSdk.Instance().getSubjectHomeWorkPictureList(slHomeWorkPicture, null,
                new ResponseCallback<SLHomeWorkPicture>() {
                    @Override
                    public void responseStatus(int responseStatus, String msg, SLHomeWorkPicture slHomeWorkPicture) {
                        // Only the presence of the picture list decides what happens;
                        // responseStatus and msg are ignored. A null list leaves the screen with
                        // no adapter at all.
                        if (slHomeWorkPicture.getHomeWorkPictureList() != null) {
                            int size = slHomeWorkPicture.getHomeWorkPictureList().size();
                            ArrayList<HomeworkPage> homeworkPages = new ArrayList<>();
                            // The page list mirrors the server order, with one footer added at the
                            // end. For example, 3 pictures give 4 pages, and the fourth is the
                            // footer.
                            for (int i = 0; i < size; i++) {
                                // Each list element is cast to SLPictureInfo; an element of
                                // another type would throw ClassCastException here.
                                SLPictureInfo info = (SLPictureInfo) slHomeWorkPicture.getHomeWorkPictureList().get(i);
                                HomeworkPage homeworkPage = new HomeworkPage(HomeworkPage.TYPE_IMAGE, info.getUuid(), info.getThumbnailUrl(), info.getPhotoUrl());
                                homeworkPages.add(homeworkPage);
                            }
                            //footer
                            HomeworkPage homeworkPage = new HomeworkPage(HomeworkPage.TYPE_FOOTER);
                            homeworkPages.add(homeworkPage);
                            productWorkFiles(homeworkPages);
                        }
                    }
                });
    }

    /**
     * Replaces the adapter on every load; the click handler opens BigViewActivity on this file's
     * fileId, date and subject (this screen's own extras) at the tapped page.
     */
    private void productWorkFiles(ArrayList<HomeworkPage> homeworkSubjects) {
        workFileAdapter = new WorkFileAdapter(context, homeworkSubjects, new WorkFileAdapter.OnItemClickListener() {
            @Override
            public void onClick(HomeworkPage bookLabel) {
                Intent intent = new Intent(context, BigViewActivity.class);
                intent.putExtras(getIntent());
                intent.putExtra("fileId", fileId);
                intent.putExtra("uuid", bookLabel.getUuid());
                startActivity(intent);
            }
        });
        workList.setAdapter(workFileAdapter);
    }

}
