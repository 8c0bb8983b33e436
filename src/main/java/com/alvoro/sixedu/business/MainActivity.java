/*
 * Hosts three tab fragments, Home, Work and Setting, in one container and switches between them by
 * hiding and showing, recording the shown index so it survives recreation. Tab clicks and Work's
 * gotoHomework recolour the tab icons and app bar, then call switchToFragment; Home and Work call
 * back through the listener methods to change the item type, redraw child avatars or jump to a
 * tab. A bottom popup edits pending filter fields (duration, rank, hasError, subjectMap); its
 * confirm button writes them into the shared ApplicationUtils filter chosen by workStatus and
 * itemStatus and hands them to Work. Two broadcast receivers registered in onCreate and
 * unregistered in onDestroy reload home data or redraw avatars, and the relogin callback opens one
 * of two sign-in screens.
 */
package com.alvoro.sixedu.business;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.multidex.MultiDex;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.alvoro.sixedu.IQCloudUser;
import com.alvoro.sixedu.QCloudUser;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.account.SignInPhone;
import com.alvoro.sixedu.account.SignInPhonePwd;
import com.alvoro.sixedu.business.model.ChildInfo;
import com.alvoro.sixedu.business.util.FileManager;
import com.alvoro.sixedu.business.util.StatusBarUtils;
import com.alvoro.sixedu.business.work.SubjectItemAdapter;
import com.alvoro.sixedu.business.work.WorkFilter;
import com.alvoro.sixedu.model.AccountInfo;
import com.alvoro.sixedu.model.DBController;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.utils.PhonePermissionUtils;

import java.util.HashMap;
import java.util.Random;

/**
 * 主界面Activity
 */
public class MainActivity extends FragmentActivity implements IQCloudUser.ReLoginListener, Home.HomeStatusListener, Work.WorkStatusListener {

    /**
     * ButterKnife fills every field annotated below when bind runs in onCreate, so none of them
     * may be read before that call; each tab has an icon, a label and a clickable layout.
     */
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.home_layout)
    LinearLayout homeLayout;
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.work_layout)
    LinearLayout workLayout;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.setting_layout)
    LinearLayout settingLayout;
    /**
     * App bar whose background colour and visibility change per tab: main_color on Home and
     * Setting, translucent white on Work, and hidden entirely on Setting.
     */
    @BindView(R.id.statusBar)
    AppBarLayout statusBar;
    /**
     * Work title bar with the homework/error segment buttons; it is visible only while the Work
     * tab is selected.
     */
    @BindView(R.id.work_title)
    LinearLayout workTitleLayout;
    /**
     * Placeholder image for the no-child case; updateHead(0) sets it and hides ivHead, while
     * checkFirstHeader hides it again.
     */
    @BindView(R.id.no_head_iv)
    ImageView noHead;
    @BindView(R.id.head_iv)
    CircleImageView ivHead;
    @BindView(R.id.head_child_name)
    TextView head_child_name;
    /**
     * Filter icon that opens showSelectPop; like the work title, it is shown only on the Work tab.
     */
    @BindView(R.id.select_iv)
    ImageView selectIV;
    @BindView(R.id.updateHomework_tv)
    TextView updateHomeworkTV;
    @BindView(R.id.errorQuestion_tv)
    TextView errorQuestionTV;
    @BindView(R.id.updateHomework_layout)
    LinearLayout updateHomeworkLayout;
    @BindView(R.id.errorQuestion_layout)
    LinearLayout errorQuestionLayout;
    /**
     * Label arrays for the popup grids: the time grid positions 0, 1 and 2 stand for durations 1,
     * 7 and 30, and the sort grid positions 0 and 1 stand for rank 0 and rank 1.
     */
    @BindArray(R.array.errorWorkByTime)
    String[] errorWorkByTime;
    @BindArray(R.array.errorWorkBySort)
    String[] errorWorkBySort;
    @BindArray(R.array.errorWorkByDocs)
    String[] errorWorkByDocs;
    @BindArray(R.array.errorWorkBySubjects)
    String[] errorWorkBySubjects;
    /**
     * Given a top margin equal to the status bar height in initView, so its content starts below
     * the translucent status bar.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the second child's avatar; it is made visible only when the child list has more than
     * one entry, and set INVISIBLE otherwise so its space in the layout is kept.
     */
    @BindView(R.id.hide_head_layout)
    FrameLayout hide_head_layout;
    @BindView(R.id.hide_head_status)
    ImageView hide_head_status;
    @BindView(R.id.head_status)
    ImageView head_status;
    @BindView(R.id.hide_head)
    CircleImageView hideHead;
    @BindView(R.id.hide_head_child_name)
    TextView hide_head_child_name;

    private Unbinder mUnbinder;
    /**
     * Set to this activity in onCreate; the popups, adapters and anonymous listeners use it as
     * their Context.
     */
    private Context context;
    /**
     * Every path through onCreate assigns all three of these fields; tab clicks, receivers and
     * callbacks then call into them directly.
     */
    private Home home;
    private Work work;
    private Setting setting;
    /**
     * Maps a child list position to the drawable id of that child's default avatar; being static,
     * it outlives one activity instance in the process, and it is also passed to ChildAdapter for
     * the child chooser.
     */
    public static HashMap<Integer, Integer> headMap;
    private boolean isOnLine = false;               //是否在线
    /**
     * Index 0 is home, 1 is work and 2 is setting, the same indices used by lastShowFragment,
     * changeOldWindowns and the restore switch in onCreate.
     */
    private Fragment fragments[];
    /**
     * Fragment currently shown in the container; the switch methods hide or remove it before
     * showing the target.
     */
    Fragment mLastFragment = null;
    RegisterReceiver registerReceiver;
    private View contentView;
    private PopupWindow popupWindow;
    /**
     * Written to the saved state under "SaveIndex"; changeOldWindowns reads it to reset the icon
     * of the tab being left.
     */
    private int lastShowFragment = 0; //保存上次显示的页面下标
    UpdateHeadeeReceiver updateHeaderReceiver;
    private final String IMAGE_TYPE = "image/*";

    /**
     * Together with itemStatus it decides which shared filter the popup reads and writes: (1, 1)
     * uses workFilter, (2, 2) uses wordFilter and (2, any other) uses questionFilter.
     */
    private int workStatus = 1; //1 代表作业，2代表错题
    private int itemStatus = 1; //1代表作业，2代表做本

    /**
     * Builds the Intent that opens this screen, carrying qid and type as string extras.
     */
    public static Intent newInstance(Context context, String qid, String type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("qid", qid);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks up the annotated
        // views inside this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        MultiDex.install(this);
        mUnbinder = ButterKnife.bind(this);
        // Asks for storage and audio permissions; both callbacks are empty, so the screen carries
        // on the same way whether the user grants or refuses.
        PhonePermissionUtils.checkPhonePermission(this, new PhonePermissionUtils.PermissionCallback() {
            @Override
            public void accept() {
            }

            @Override
            public void refuse() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        context = this;

        // Registers for relogin callbacks; onDestroy removes the same listener, so the shared user
        // object keeps no reference to a destroyed activity.
        QCloudUser.getInstance().setReLoginListener(this);
        // initView reads the bound toolbar, so it has to run after ButterKnife.bind.
        initView();
        //注册孩子广播
        registerReceiver = new RegisterReceiver();
        // On the "registChild" action, RegisterReceiver calls home.initData(true).
        IntentFilter intentFilter = new IntentFilter("registChild");
        registerReceiver(registerReceiver, intentFilter);

        //更新头像广播
        updateHeaderReceiver = new UpdateHeadeeReceiver();
        IntentFilter updateHeader = new IntentFilter("updateChildHeader");
        // Both receivers registered here are unregistered in onDestroy; unregistering a receiver
        // that was never registered throws, so the two calls must stay paired.
        registerReceiver(updateHeaderReceiver, updateHeader);
        //如果系统在内存不足的时候杀死了MainActivity，内部的fragment也会被杀死，如果再次创建MainActivity的时候，不做处理很容易出现，重叠现象
        if (null != savedInstanceState && savedInstanceState.getBoolean("isHomeActDestroy", false)) {
            //获取上次切换到了哪个Fragment
            lastShowFragment = savedInstanceState.getInt("SaveIndex", 0);

            // The FragmentManager restores previously added fragments under their
            // simple-class-name tags, so they are looked up by those tags; any tag that was never
            // added returns null.
            FragmentManager fm = getSupportFragmentManager();

            home = (Home) fm.findFragmentByTag(Home.class.getSimpleName());
            work = (Work) fm.findFragmentByTag(Work.class.getSimpleName());
            setting = (Setting) fm.findFragmentByTag(Setting.class.getSimpleName());
            FragmentTransaction transaction = fm.beginTransaction();
            // Shows the saved tab, or adds it if it was not restored, and hides whichever of the
            // other two were restored. For example, a SaveIndex of 1 with all three restored shows
            // work and hides home and setting, and mLastFragment becomes work.
            switch (lastShowFragment) {
                case 0:
                    if (null == home) {
                        home = new Home();
                        transaction.add(R.id.fragment_container, home, Home.class.getSimpleName());
                    } else {
                        transaction.show(home);
                    }
                    mLastFragment = home;
                    if (null != work) transaction.hide(work);
                    if (null != setting) transaction.hide(setting);
                    // commitAllowingStateLoss lets the transaction go through even if the state
                    // has already been saved, where commit would throw.
                    transaction.commitAllowingStateLoss();
                    break;
                case 1:
                    if (null == work) {
                        work = new Work();
                        transaction.add(R.id.fragment_container, work, Work.class.getSimpleName());
                    } else {
                        transaction.show(work);
                    }
                    mLastFragment = work;
                    if (null != home) transaction.hide(home);
                    if (null != setting) transaction.hide(setting);
                    transaction.commitAllowingStateLoss();
                    break;
                case 2:
                    if (null == setting) {
                        setting = new Setting();
                        transaction.add(R.id.fragment_container, setting, Setting.class.getSimpleName());
                    } else {
                        transaction.show(setting);
                    }
                    mLastFragment = setting;
                    if (null != home) transaction.hide(home);
                    if (null != work) transaction.hide(work);
                    transaction.commitAllowingStateLoss();
                    break;
            }
            // Fragments that were not restored still get an instance so the fragments array holds
            // no nulls; they are not added here, and switchToFragment adds them on first use
            // because isAdded is false.
            if (null == home) {
                home = new Home();
            }

            if (null == work) {
                work = new Work();
            }

            if (null == setting) {
                setting = new Setting();
            }

            fragments = new Fragment[]{home, work, setting};
        }

        // Fresh start: onSaveInstanceState writes isHomeActDestroy as true on every call, so a
        // saved state from this class takes the restore branch above instead.
        if (null == savedInstanceState) {
            // 初始化fragments
            initFragments();

            // 添加显示第一个fragment
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, home, Home.class.getSimpleName())
                    .commit();
            // Recording home as shown lets the first tab switch hide it rather than stack a second
            // fragment on top of it.
            mLastFragment = home;
        }

        // Applies the library's translucent status-bar style with alpha 0 and no offset view; the
        // toolbar margin from initView is what keeps the header below the status bar.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);

    }

    /**
     * 获取statusbar的高度
     *
     * @return statusbar高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's "status_bar_height" dimension by name in the android package and
        // converts it to pixels. getIdentifier returns 0 when the name is not found, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    private void initView() {
        int statusBarHeight = getStatusBarHeight(this);
        // The cast requires the toolbar's layout params to be AppBarLayout.LayoutParams, which
        // holds while its parent in R.layout.main is an AppBarLayout; with a status bar of 72 px
        // the toolbar gets a 72 px top margin.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(layoutParams);
    }

    /**
     * 从FragmentManager中获取fragment实例，如果没有再创建一个新实例
     */
    private <T extends Fragment> T findOrCreateFragment(String tag, Class<T> fragmentClz) {
        // Unchecked cast: if a fragment of a different class had been added under this tag, the
        // assignment would throw ClassCastException here.
        T fragment = (T) getSupportFragmentManager().findFragmentByTag(tag);
        if (null == fragment) {
            try {
                // Class.newInstance needs an accessible no-argument constructor; if it fails, the
                // stack trace is printed and null is returned, and initFragments stores that null.
                fragment = fragmentClz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                fragment = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                fragment = null;
            }
        }
        return fragment;
    }

    // 初始化fragments
    private void initFragments() {
        // The tags used here are the simple class names, the same ones used when adding, so a
        // recreated activity finds its restored fragments instead of building duplicates.
        home = findOrCreateFragment(Home.class.getSimpleName(), Home.class);
        work = findOrCreateFragment(Work.class.getSimpleName(), Work.class);
        setting = findOrCreateFragment(Setting.class.getSimpleName(), Setting.class);
        fragments = new Fragment[]{home, work, setting};
    }

    /**
     * Version of switchToFragment used by gotoHomework: when Work (index 1) has not been added
     * yet, it carries workStatus and fileType in its arguments. An already added Work gets no new
     * arguments here; gotoHomework updates it through setWorkStatus first.
     */
    private void switchToFragment(int index, int status, int itemStauts) {
        Fragment targetFragment = fragments[index];
        // Choosing the tab that is already shown does nothing, so no transaction is committed and
        // no arguments are set.
        if (targetFragment != mLastFragment) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Hiding instead of removing keeps the old fragment's view and state alive, so
            // switching back only shows it again.
            if (null != mLastFragment) fragmentTransaction.hide(mLastFragment);

            if (!targetFragment.isAdded()) {
                if (index == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("workStatus", status);
                    bundle.putInt("fileType", itemStauts);
                    // Arguments are set while the fragment is not yet added, before the add in the
                    // same transaction.
                    targetFragment.setArguments(bundle);
                }
                fragmentTransaction.add(R.id.fragment_container, targetFragment, targetFragment.getClass().getSimpleName()).commitAllowingStateLoss();
            } else {
                fragmentTransaction.show(targetFragment).commitAllowingStateLoss();
            }
            // Both fields move only after the transaction is built, which is why changeOldWindowns
            // must run before this method so it still sees the previous index.
            mLastFragment = targetFragment;
            lastShowFragment = index;
        }
    }

    /**
     * Tab-click version: adds the target on first use and shows it after that, hiding whichever
     * fragment was shown.
     */
    private void switchToFragment(int index) {
        Log.e("switchToFragment", index + "==============");
        Fragment targetFragment = fragments[index];
        if (targetFragment != mLastFragment) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (null != mLastFragment) fragmentTransaction.hide(mLastFragment);

            if (!targetFragment.isAdded()) {
                fragmentTransaction.add(R.id.fragment_container, targetFragment, targetFragment.getClass().getSimpleName()).commitAllowingStateLoss();
            } else {
                fragmentTransaction.show(targetFragment).commitAllowingStateLoss();
            }
            mLastFragment = targetFragment;
            lastShowFragment = index;
        }
    }

    /**
     * Unlike switchToFragment, this removes the previous fragment and replaces the container's
     * content, so the old fragment's view is destroyed and rebuilt if it is shown again; it uses
     * commit, which throws if state has already been saved.
     */
    public void switchContent(int index) {
        Fragment targetFragment = fragments[index];

        if (targetFragment != mLastFragment) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (null != mLastFragment) fragmentTransaction.remove(mLastFragment);
            fragmentTransaction.replace(R.id.fragment_container, targetFragment);
            fragmentTransaction.commit();

            mLastFragment = targetFragment;
            lastShowFragment = index;
        }

    }

    /**
     * Handles the three tab layouts and the two segment buttons in the work title bar; the segment
     * buttons change only the Work content mode, not the tab.
     */
    @OnClick({R.id.home_layout, R.id.work_layout, R.id.setting_layout, R.id.updateHomework_layout, R.id.errorQuestion_layout})
    public void changeWindowns(View view) {

        switch (view.getId()) {
            case R.id.home_layout:
                // Runs before switchToFragment because it uses lastShowFragment to find the tab
                // being left, and the switch overwrites that index.
                changeOldWindowns();
                // Home and Setting use the non-immersive status bar over main_color, while Work
                // uses immersive mode over translucent white.
                StatusBarUtils.setImmersiveStatusBar(this, false);
                statusBar.setBackgroundColor(getResources().getColor(R.color.main_color, null));
                // The work title and filter icon belong only to the Work tab, so Home and Setting
                // hide them.
                workTitleLayout.setVisibility(View.GONE);
                selectIV.setVisibility(View.GONE);
                statusBar.setVisibility(View.VISIBLE);
                ivHome.setImageResource(R.mipmap.tapbar_home_over);
                switchToFragment(0);
                break;
            case R.id.work_layout:
                changeOldWindowns();
                StatusBarUtils.setImmersiveStatusBar(this, true);
                statusBar.setBackgroundColor(getResources().getColor(R.color.white_30_alpha, null));
                workTitleLayout.setVisibility(View.VISIBLE);
                selectIV.setVisibility(View.VISIBLE);
                statusBar.setVisibility(View.VISIBLE);
                ivWork.setImageResource(R.mipmap.tapbar_approve_over);
                switchToFragment(1);
                break;
            case R.id.setting_layout:
                changeOldWindowns();
                StatusBarUtils.setImmersiveStatusBar(this, false);
                statusBar.setBackgroundColor(getResources().getColor(R.color.main_color, null));
                workTitleLayout.setVisibility(View.GONE);
                selectIV.setVisibility(View.GONE);
                ivSetting.setImageResource(R.mipmap.tapbar_personalsetting_over);
                switchToFragment(2);
                // Setting hides the app bar altogether; the Home and Work branches set it back to
                // VISIBLE.
                statusBar.setVisibility(View.GONE);
                break;
            // Left segment: highlights the homework button, dims the error button and pushes
            // workStatus 1 to Work. itemStatus is left unchanged, so the popup's filter choice
            // follows the new workStatus together with the last item type.
            case R.id.updateHomework_layout:
                updateHomeworkLayout.setBackgroundResource(R.drawable.bg_radius_green_left);
                updateHomeworkTV.setTextColor(getResources().getColor(R.color.white1, null));
                errorQuestionLayout.setBackgroundResource(R.drawable.bg_radius_greenstroke_whitesolid_right);
                errorQuestionTV.setTextColor(getResources().getColor(R.color.black1, null));
                workStatus = 1;
                work.setWorkStatus(workStatus);
                break;
            // Right segment: the mirror of the branch above; it stores workStatus 2, after which
            // the popup reads wordFilter or questionFilter depending on itemStatus.
            case R.id.errorQuestion_layout:
                updateHomeworkLayout.setBackgroundResource(R.drawable.bg_radius_greenstroke_whitesolid_left);
                updateHomeworkTV.setTextColor(getResources().getColor(R.color.black1, null));
                errorQuestionLayout.setBackgroundResource(R.drawable.bg_radius_green_right);
                errorQuestionTV.setTextColor(getResources().getColor(R.color.white1, null));
                workStatus = 2;
                work.setWorkStatus(workStatus);
                break;
        }

    }

    /**
     * Puts the unselected icon back on the tab recorded in lastShowFragment. For example, leaving
     * Work (index 1) for Home resets ivWork to tapbar_approve before the caller sets
     * tapbar_home_over; re-clicking the current tab resets its icon and then sets it again.
     */
    private void changeOldWindowns() {
        switch (lastShowFragment) {
            case 0:
                ivHome.setImageResource(R.mipmap.tapbar_home);
                break;
            case 1:
                ivWork.setImageResource(R.mipmap.tapbar_approve);
                break;
            case 2:
                ivSetting.setImageResource(R.mipmap.tapbar_personalsetting);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("回收了", "================" + lastShowFragment);
        //保存上次显示的页面下标
        outState.putInt("SaveIndex", lastShowFragment);
        //标注Activity回收了
        outState.putBoolean("isHomeActDestroy", true);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes away so the popup's window does not outlive the
        // activity's window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        QCloudUser.getInstance().removeReLoginListener(this);
        // Undoes the two registerReceiver calls from onCreate.
        unregisterReceiver(registerReceiver);
        unregisterReceiver(updateHeaderReceiver);
    }

    @Override
    public void logoutFailedAndShowToast(String msg) {
        // Shown when the shared user object reports that logging out failed; the screen stays
        // where it is.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logoutSuccessAndDoReLogin() {
        // Picks the sign-in screen from the stored login account: an empty account name opens
        // phone sign-in with the area code and mobile number, otherwise password sign-in opens
        // with the account name.
        DBController DBController = new DBController();
        AccountInfo accountInfo = DBController.getLoginAccount();
        String account = accountInfo.getAccount();
        Intent intent;
        if (TextUtils.isEmpty(account)) {
            intent = new Intent(context, SignInPhone.class);
            String areaCode = accountInfo.getAreaCode();
            // An empty or null area code is replaced by "+86"; for example, "" becomes "+86",
            // while a stored "+44" is passed on unchanged.
            intent.putExtra("areaCode", TextUtils.isEmpty(areaCode) ? "+86" : areaCode);
            intent.putExtra("mobile", accountInfo.getMobile());
        } else {
            intent = new Intent(context, SignInPhonePwd.class);
            intent.putExtra("account", account);
        }

        // A new task for sign-in, so no screen of the signed-out account (e.g. the account
        // screen above this one) stays reachable under it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results by request code: two literal codes and Setting.REQUEST_TACKPIC_CODE go to
        // setting, and 10002 goes to work. Any other code is dropped here, so a fragment that
        // starts an activity for result with a new code needs a branch added.
        if (requestCode == 9162) {
            setting.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 6709) {
            setting.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == Setting.REQUEST_TACKPIC_CODE) {
            setting.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 10002) {
            work.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The avatar opens the child chooser only when a current child id is set; the filter icon
     * opens the filter popup.
     */
    @OnClick({R.id.head_iv, R.id.select_iv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.head_iv:
                if (!TextUtils.isEmpty(ApplicationUtils.businessConstant.getCurrentChildId())) {
                    showChildList();
                }
                break;
            case R.id.select_iv:
                showSelectPop();
                break;
        }
    }

    /**
     * Sets the whole activity window's alpha: the child list uses 0.3 and the filter popup uses
     * 0.7, and each popup's dismiss listener puts it back to 1.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    //显示切换孩子
    public void showChildList() {
        contentView = LayoutInflater.from(context).inflate(R.layout.change_child_pop, null);
        ListView listView = (ListView) contentView.findViewById(R.id.list);
        // The adapter receives the selected position and headMap, so its rows can mark the current
        // child and show the same default avatars as the header.
        listView.setAdapter(new ChildAdapter(context, ApplicationUtils.selectChildPos, 1, headMap));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen child comes from the number shown in the row's position TextView, not
                // from the callback index i; text that is not an integer throws
                // NumberFormatException.
                TextView position = (TextView) view.findViewById(R.id.position);
                int selectchildpos = Integer.parseInt(position.getText().toString());
                // Only a real change updates selectChildPos and tells the added Home and Work
                // fragments; choosing the current child just closes the list.
                if (selectchildpos != ApplicationUtils.selectChildPos) {
                    ApplicationUtils.selectChildPos = selectchildpos;
                    //切换孩子信息: every tab already added shows the picked child when opened
                    if (home.isAdded()) {
                        home.changeChild();
                    }
                    if (work.isAdded()) {
                        work.changeChild();
                    }
                }
                // Dismissing fires the listener set below, which puts the window alpha back to 1.
                popupWindow.dismiss();
            }
        });
        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // With focus, a background drawable and outside touch enabled, a tap outside the list
        // closes the popup and so triggers the same dismiss listener.
        popupWindow.setTouchable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        //恢复背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        // Shown full width at the bottom of the window, then the window behind it is dimmed; the
        // order does not matter because dismiss resets the alpha.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        darkenBackground(0.3f);
    }

    //配置条件
    HashMap<Integer, String> subjectMap = new HashMap<>();
    /**
     * Pending popup values edited by the grids and switch; they reach the shared filters only when
     * the confirm button calls updateFilterCondition, so closing the popup without confirming
     * discards them. duration takes 1, 7 or 30, while rank and hasError take 0 or 1.
     */
    int duration;
    int rank;
    int hasError;

    /**
     * 更新条件
     */
    private void updateFilterCondition() {
        // Writes the pending fields into the filter chosen by workStatus and itemStatus.
        // workFilter receives all four values, while wordFilter and questionFilter receive
        // subject, duration and rank; the pair (1, 2) writes nothing. The map passed is the
        // subjectMap field that the subject grid edited.
        switch (workStatus) {
            case 1: //作业和作业本
                switch (itemStatus) {
                    case 1:
                        ApplicationUtils.workFilter.setSubjectMap(subjectMap);
                        ApplicationUtils.workFilter.setDuration(duration);
                        ApplicationUtils.workFilter.setRank(rank);
                        ApplicationUtils.workFilter.setHasError(hasError);
                        break;
                }
                break;
            case 2: //错题和错词之本
                switch (itemStatus) {
                    case 2:
                        ApplicationUtils.wordFilter.setSubjectMap(subjectMap);
                        ApplicationUtils.wordFilter.setDuration(duration);
                        ApplicationUtils.wordFilter.setRank(rank);
                        break;
                    default:
                        ApplicationUtils.questionFilter.setSubjectMap(subjectMap);
                        ApplicationUtils.questionFilter.setDuration(duration);
                        ApplicationUtils.questionFilter.setRank(rank);
                        break;
                }
                break;
        }
    }

    /**
     * 获取时间条件
     */
    private int getFilterTime() {
        // Same dispatch as updateFilterCondition. For example, workStatus 2 with itemStatus 1
        // falls to the default branch and reads questionFilter; the pair (1, 2) or an unknown
        // workStatus returns 1, the one-day duration.
        switch (workStatus) {
            case 1: //作业和作业本
                switch (itemStatus) {
                    case 1:
                        return ApplicationUtils.workFilter.getDuration();
                }
                break;
            case 2: //错题和错词之本
                switch (itemStatus) {
                    case 2:
                        return ApplicationUtils.wordFilter.getDuration();
                    default:
                        return ApplicationUtils.questionFilter.getDuration();
                }
        }
        return 1;
    }

    /**
     * 获取错误标记条件
     */
    private int getFilterHasError() {
        // Same dispatch, with 0, meaning the error switch is off, when no filter applies.
        switch (workStatus) {
            case 1: //作业和作业本
                switch (itemStatus) {
                    case 1:
                        return ApplicationUtils.workFilter.getHasError();
                }
                break;
            case 2: //错题和错词之本
                switch (itemStatus) {
                    case 2:
                        return ApplicationUtils.wordFilter.getHasError();
                    default:
                        return ApplicationUtils.questionFilter.getHasError();
                }
        }
        return 0;
    }

    /**
     * 获取学科条件
     */
    private HashMap<Integer, String> getSubjectMap() {
        // Same dispatch; the local map shadows the field and is returned empty when no filter
        // applies.
        HashMap<Integer, String> subjectMap = new HashMap<>();
        switch (workStatus) {
            case 1: //作业和作业本
                switch (itemStatus) {
                    case 1:
                        return ApplicationUtils.workFilter.getSubjectMap();
                }
                break;
            case 2: //错题和错词之本
                switch (itemStatus) {
                    case 2:
                        return ApplicationUtils.wordFilter.getSubjectMap();
                    default:
                        return ApplicationUtils.questionFilter.getSubjectMap();
                }
        }
        return subjectMap;
    }

    /**
     * 获取排序方式
     */
    private int getRank() {
        // Same dispatch, with rank 0 when no filter applies.
        switch (workStatus) {
            case 1: //作业和作业本
                switch (itemStatus) {
                    case 1:
                        return ApplicationUtils.workFilter.getRank();
                }
                break;
            case 2: //错题和错词之本
                switch (itemStatus) {
                    case 2:
                        return ApplicationUtils.wordFilter.getRank();
                    default:
                        return ApplicationUtils.questionFilter.getRank();
                }
        }
        return 0;
    }

    /**
     * Builds the filter popup for the current mode: it loads the pending fields from the matching
     * shared filter, creating a default filter on first use, wires each grid and the switch to
     * edit only those fields, and on confirm stores them and reloads Work. Each call inflates a
     * new view and creates a new PopupWindow.
     */
    public void showSelectPop() {
        LayoutInflater inflater = LayoutInflater.from(context);    // 引入窗口配置文件
        contentView = inflater.inflate(R.layout.error_question_words_select_pop, null);
        GridView byTime = (GridView) contentView.findViewById(R.id.by_time);
        GridView bySort = (GridView) contentView.findViewById(R.id.by_sort);
        LinearLayout sort = (LinearLayout) contentView.findViewById(R.id.sort_layout);
        GridView subjects = (GridView) contentView.findViewById(R.id.by_subjects);
        TextView tag = (TextView) contentView.findViewById(R.id.tag);
        // Remains null if workStatus is neither 1 nor 2, in which case the subject grid gets no
        // adapter.
        SubjectItemAdapter subjectAdapter = null;
        switch (workStatus) {
            case 1: //作业和作业本
                // Document list: the grid shows errorWorkByDocs with no selection map, and the
                // subjectMap field keeps whatever the previous opening left in it.
                if (itemStatus == 2) { //作业本
                    tag.setText(R.string.docs);
                    subjectAdapter = new SubjectItemAdapter(context, errorWorkByDocs, null);
                } else if (itemStatus == 1) { //作业
                    // On first use a default workFilter is built from an all-subjects map (key 0)
                    // and the literal values 1, 0 and 0; the field gets its own map and the filter
                    // gets a copy, so grid edits do not reach the filter before confirm.
                    if (ApplicationUtils.workFilter == null) {
                        subjectMap = new HashMap<>();
                        subjectMap.put(0, "1,2,3,4,5");
                        ApplicationUtils.workFilter = new WorkFilter(new HashMap<>(subjectMap), 1, 0, 0);
                    } else {
                        // Copying the stored map keeps the filter unchanged when the popup is
                        // closed without confirming.
                        subjectMap = new HashMap<>(ApplicationUtils.workFilter.getSubjectMap());
                    }
                    // Read only after the filter exists, so these getters read workFilter instead
                    // of falling back to the defaults.
                    rank = getRank();
                    hasError = getFilterHasError();
                    sort.setVisibility(View.VISIBLE);
                    // rank is passed as the position to mark as selected, just as clickTimeIndex
                    // is for the time grid.
                    GradeItemAdapter gradeItemAdapter = new GradeItemAdapter(context, errorWorkBySort, rank);
                    bySort.setAdapter(gradeItemAdapter);
                    bySort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Sort grid position 0 is rank 0 and position 1 is rank 1. The check
                            // reads the pending rank field. Only the pending rank
                            // field changes until the confirm button is pressed.
                            if (position == 0) { //按时间排序
                                if (rank == 0) {

                                } else {
                                    rank = 0;
                                    view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                    TextView item = (TextView) view.findViewById(R.id.item);
                                    item.setTextColor(context.getResources().getColor(R.color.white1, null));
                                    // getChildAt counts only the views currently laid out, so it
                                    // lines up with adapter positions only while the grid shows
                                    // its items from the first one, as a two-item grid does.
                                    View clickItem = bySort.getChildAt(1);
                                    clickItem.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                    TextView clickText = (TextView) clickItem.findViewById(R.id.item);
                                    clickText.setTextColor(context.getResources().getColor(R.color.black1, null));
                                }
                            } else if (position == 1) {
                                if (rank == 1) {

                                } else {
                                    rank = 1;
                                    view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                    TextView item = (TextView) view.findViewById(R.id.item);
                                    item.setTextColor(context.getResources().getColor(R.color.white1, null));

                                    //点击另一个按钮
                                    View clickItem = bySort.getChildAt(0);
                                    clickItem.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                    TextView clickText = (TextView) clickItem.findViewById(R.id.item);
                                    clickText.setTextColor(context.getResources().getColor(R.color.black1, null));

                                }
                            }
                        }
                    });
                    // The subject adapter gets the pending map so the cells already in it are
                    // drawn as selected.
                    tag.setText(R.string.subject);
                    subjectAdapter = new SubjectItemAdapter(context, errorWorkBySubjects, subjectMap);
                }
                break;
            case 2: //错题和错词之本
                // Item type 1 uses questionFilter and any other value uses wordFilter; each is
                // created on first use from the all-subjects map and the literals 1 and 0, and the
                // field again receives a copy of the stored map.
                if (itemStatus == 1) {
                    if (ApplicationUtils.questionFilter == null) {
                        subjectMap = new HashMap<>();
                        subjectMap.put(0, "1,2,3,4,5");
                        ApplicationUtils.questionFilter = new WorkFilter(new HashMap<>(subjectMap), 1, 0);
                    } else {
                        subjectMap = new HashMap<>(ApplicationUtils.questionFilter.getSubjectMap());
                    }
                } else {
                    if (ApplicationUtils.wordFilter == null) {
                        subjectMap = new HashMap<>();
                        subjectMap.put(0, "1,2,3,4,5");
                        ApplicationUtils.wordFilter = new WorkFilter(new HashMap<>(subjectMap), 1, 0);
                    } else {
                        subjectMap = new HashMap<>(ApplicationUtils.wordFilter.getSubjectMap());
                    }

                }
                // rank is refreshed for this mode, while hasError keeps its current field value
                // and sets the switch below.
                rank = getRank();
                subjectAdapter = new SubjectItemAdapter(context, errorWorkBySubjects, subjectMap);
                tag.setText(R.string.subject);
                break;
        }

        subjects.setAdapter(subjectAdapter);
        // Subject rules: position 0 means all subjects and is stored as key 0, and positions 1 to
        // 5 each toggle their own key. The map stays non-empty and holds either key 0 alone or
        // only single subjects. Picking a subject while all is set clears all, picking the fifth
        // subject turns the map back into all, and removing the last selection is refused with a
        // toast.
        subjects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    // Positions 1 to 5 run the same three-way rule; they differ only in the key
                    // and the string they store: 1 stores "3", 2 stores "5", 3 stores "4", 4
                    // stores "2" and 5 stores "1".
                    case 1:
                        if (subjectMap.get(1) == null) { //没选
                            if (subjectMap.get(0) != null) { //有所有学科

                                subjectMap.remove(0);
                                // Cell 0 is looked up by getChildAt, which matches adapter
                                // position 0 only while the grid shows its first item.
                                View subjectView = subjects.getChildAt(0);
                                subjectView.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                TextView allText = (TextView) subjectView.findViewById(R.id.item);
                                allText.setTextColor(context.getResources().getColor(R.color.black1, null));

                                //点击另一个按钮
                                view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                TextView item = (TextView) view.findViewById(R.id.item);
                                item.setTextColor(context.getResources().getColor(R.color.white1, null));
                                subjectMap.put(1, "3");
                            } else {
                                // With key 0 absent, a size of 4 means the other four subjects are
                                // already picked. For example, {2,3,4,5} plus a tap on 1 becomes
                                // {0}: the all cell is highlighted and the four others are
                                // cleared.
                                if (subjectMap.size() == 4) { //除此学科以外都选了
                                    subjectMap.put(0, "1,2,3,4,5");

                                    //点击另一个按钮
                                    View subjectView = subjects.getChildAt(0);
                                    subjectView.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                    TextView allText = (TextView) subjectView.findViewById(R.id.item);
                                    allText.setTextColor(context.getResources().getColor(R.color.white1, null));
                                    // Clears every picked subject from the map and resets its
                                    // cell; the tapped subject is not in the map yet, so its cell
                                    // stays unhighlighted.
                                    for (int i = 1; i < 6; i++) {
                                        if (subjectMap.get(i) != null) {
                                            subjectMap.remove(i);
                                            View child = subjects.getChildAt(i);
                                            child.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                            TextView item = (TextView) child.findViewById(R.id.item);
                                            item.setTextColor(context.getResources().getColor(R.color.black1, null));
                                        }
                                    }
                                } else {
                                    view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                    TextView item = (TextView) view.findViewById(R.id.item);
                                    item.setTextColor(context.getResources().getColor(R.color.white1, null));
                                    subjectMap.put(1, "3");
                                }
                            }

                        } else {
                            // A size of 1 here means this subject is the only selection, so
                            // removing it would leave the map empty.
                            if (subjectMap.size() == 1) {
                                Toast.makeText(context, getResources().getString(R.string.only_one), Toast.LENGTH_LONG).show();
                            } else {
                                view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                TextView item = (TextView) view.findViewById(R.id.item);
                                item.setTextColor(context.getResources().getColor(R.color.black1, null));
                                subjectMap.remove(1);
                            }
                        }
                        break;
                    case 2:
                        if (subjectMap.get(2) == null) { //没选
                            if (subjectMap.get(0) != null) { //有所有学科

                                subjectMap.remove(0);
                                View subjectView = subjects.getChildAt(0);
                                subjectView.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                TextView allText = (TextView) subjectView.findViewById(R.id.item);
                                allText.setTextColor(context.getResources().getColor(R.color.black1, null));

                                //点击另一个按钮
                                view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                TextView item = (TextView) view.findViewById(R.id.item);
                                item.setTextColor(context.getResources().getColor(R.color.white1, null));
                                subjectMap.put(2, "5");
                            } else {
                                if (subjectMap.size() == 4) { //除此学科以外都选了
                                    subjectMap.put(0, "1,2,3,4,5");

                                    //点击另一个按钮
                                    View subjectView = subjects.getChildAt(0);
                                    subjectView.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                    TextView allText = (TextView) subjectView.findViewById(R.id.item);
                                    allText.setTextColor(context.getResources().getColor(R.color.white1, null));
                                    for (int i = 1; i < 6; i++) {
                                        if (subjectMap.get(i) != null) {
                                            subjectMap.remove(i);
                                            View child = subjects.getChildAt(i);
                                            child.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                            TextView item = (TextView) child.findViewById(R.id.item);
                                            item.setTextColor(context.getResources().getColor(R.color.black1, null));
                                        }
                                    }
                                } else {
                                    view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                    TextView item = (TextView) view.findViewById(R.id.item);
                                    item.setTextColor(context.getResources().getColor(R.color.white1, null));
                                    subjectMap.put(2, "5");
                                }
                            }

                        } else {
                            if (subjectMap.size() == 1) {
                                Toast.makeText(context, getResources().getString(R.string.only_one), Toast.LENGTH_LONG).show();
                            } else {
                                view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                TextView item = (TextView) view.findViewById(R.id.item);
                                item.setTextColor(context.getResources().getColor(R.color.black1, null));
                                subjectMap.remove(2);
                            }
                        }
                        break;
                    case 3:
                        if (subjectMap.get(3) == null) { //没选
                            if (subjectMap.get(0) != null) { //有所有学科

                                subjectMap.remove(0);
                                View subjectView = subjects.getChildAt(0);
                                subjectView.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                TextView allText = (TextView) subjectView.findViewById(R.id.item);
                                allText.setTextColor(context.getResources().getColor(R.color.black1, null));

                                //点击另一个按钮
                                view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                TextView item = (TextView) view.findViewById(R.id.item);
                                item.setTextColor(context.getResources().getColor(R.color.white1, null));
                                subjectMap.put(3, "4");
                            } else {
                                if (subjectMap.size() == 4) { //除此学科以外都选了
                                    subjectMap.put(0, "1,2,3,4,5");

                                    //点击另一个按钮
                                    View subjectView = subjects.getChildAt(0);
                                    subjectView.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                    TextView allText = (TextView) subjectView.findViewById(R.id.item);
                                    allText.setTextColor(context.getResources().getColor(R.color.white1, null));
                                    for (int i = 1; i < 6; i++) {
                                        if (subjectMap.get(i) != null) {
                                            subjectMap.remove(i);
                                            View child = subjects.getChildAt(i);
                                            child.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                            TextView item = (TextView) child.findViewById(R.id.item);
                                            item.setTextColor(context.getResources().getColor(R.color.black1, null));
                                        }
                                    }
                                } else {
                                    view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                    TextView item = (TextView) view.findViewById(R.id.item);
                                    item.setTextColor(context.getResources().getColor(R.color.white1, null));
                                    subjectMap.put(3, "4");
                                }
                            }

                        } else {
                            if (subjectMap.size() == 1) {
                                Toast.makeText(context, getResources().getString(R.string.only_one), Toast.LENGTH_LONG).show();
                            } else {
                                view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                TextView item = (TextView) view.findViewById(R.id.item);
                                item.setTextColor(context.getResources().getColor(R.color.black1, null));
                                subjectMap.remove(3);
                            }
                        }
                        break;
                    case 4:
                        if (subjectMap.get(4) == null) { //没选
                            if (subjectMap.get(0) != null) { //有所有学科

                                subjectMap.remove(0);
                                View subjectView = subjects.getChildAt(0);
                                subjectView.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                TextView allText = (TextView) subjectView.findViewById(R.id.item);
                                allText.setTextColor(context.getResources().getColor(R.color.black1, null));

                                //点击另一个按钮
                                view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                TextView item = (TextView) view.findViewById(R.id.item);
                                item.setTextColor(context.getResources().getColor(R.color.white1, null));
                                subjectMap.put(4, "2");
                            } else {
                                if (subjectMap.size() == 4) { //除此学科以外都选了
                                    subjectMap.put(0, "1,2,3,4,5");

                                    //点击另一个按钮
                                    View subjectView = subjects.getChildAt(0);
                                    subjectView.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                    TextView allText = (TextView) subjectView.findViewById(R.id.item);
                                    allText.setTextColor(context.getResources().getColor(R.color.white1, null));
                                    for (int i = 1; i < 6; i++) {
                                        if (subjectMap.get(i) != null) {
                                            subjectMap.remove(i);
                                            View child = subjects.getChildAt(i);
                                            child.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                            TextView item = (TextView) child.findViewById(R.id.item);
                                            item.setTextColor(context.getResources().getColor(R.color.black1, null));
                                        }
                                    }
                                } else {
                                    view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                    TextView item = (TextView) view.findViewById(R.id.item);
                                    item.setTextColor(context.getResources().getColor(R.color.white1, null));
                                    subjectMap.put(4, "2");
                                }
                            }

                        } else {
                            if (subjectMap.size() == 1) {
                                Toast.makeText(context, getResources().getString(R.string.only_one), Toast.LENGTH_LONG).show();
                            } else {
                                view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                TextView item = (TextView) view.findViewById(R.id.item);
                                item.setTextColor(context.getResources().getColor(R.color.black1, null));
                                subjectMap.remove(4);
                            }
                        }
                        break;
                    case 5:
                        if (subjectMap.get(5) == null) { //没选
                            if (subjectMap.get(0) != null) { //有所有学科
                                subjectMap.remove(0);
                                View subjectView = subjects.getChildAt(0);
                                subjectView.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                TextView allText = (TextView) subjectView.findViewById(R.id.item);
                                allText.setTextColor(context.getResources().getColor(R.color.black1, null));

                                //点击另一个按钮
                                view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                TextView item = (TextView) view.findViewById(R.id.item);
                                item.setTextColor(context.getResources().getColor(R.color.white1, null));
                                subjectMap.put(5, "1");
                            } else {
                                if (subjectMap.size() == 4) { //除此学科以外都选了
                                    subjectMap.put(0, "1,2,3,4,5");

                                    //点击另一个按钮
                                    View subjectView = subjects.getChildAt(0);
                                    subjectView.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                    TextView allText = (TextView) subjectView.findViewById(R.id.item);
                                    allText.setTextColor(context.getResources().getColor(R.color.white1, null));
                                    for (int i = 1; i < 6; i++) {
                                        if (subjectMap.get(i) != null) {
                                            subjectMap.remove(i);
                                            View child = subjects.getChildAt(i);
                                            child.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                            TextView item = (TextView) child.findViewById(R.id.item);
                                            item.setTextColor(context.getResources().getColor(R.color.black1, null));
                                        }
                                    }
                                } else {
                                    view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                                    TextView item = (TextView) view.findViewById(R.id.item);
                                    item.setTextColor(context.getResources().getColor(R.color.white1, null));
                                    subjectMap.put(5, "1");
                                }
                            }

                        } else {
                            if (subjectMap.size() == 1) {
                                Toast.makeText(context, getResources().getString(R.string.only_one), Toast.LENGTH_LONG).show();
                            } else {
                                view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                TextView item = (TextView) view.findViewById(R.id.item);
                                item.setTextColor(context.getResources().getColor(R.color.black1, null));
                                subjectMap.remove(5);
                            }
                        }
                        break;
                    // Sets all and clears every single subject; tapping all while it is already
                    // set changes nothing, so it cannot be turned off directly, only by picking a
                    // single subject.
                    case 0: //所有学科
                        if (subjectMap.get(0) == null) { //没选
                            view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                            TextView item = (TextView) view.findViewById(R.id.item);
                            item.setTextColor(context.getResources().getColor(R.color.white1, null));
                            subjectMap.put(0, "1,2,3,4,5");
                            //把另外所有点击取消
                            for (int i = 1; i < 6; i++) {
                                if (subjectMap.get(i) != null) {
                                    subjectMap.remove(i);
                                    View clickView = subjects.getChildAt(i);
                                    clickView.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                                    TextView clickText = (TextView) clickView.findViewById(R.id.item);
                                    clickText.setTextColor(context.getResources().getColor(R.color.black1, null));
                                }
                            }
                        }
                        break;
                }
            }
        });

        //选我孩子作业时间
        int time = getFilterTime();
        // The pending duration starts from the stored filter, so the highlighted cell and the
        // value that confirm will store agree.
        duration = time;
        int clickTimeIndex = 0;
        // Turns the stored duration into a grid position: 1 gives 0, 7 gives 1 and 30 gives 2, and
        // any other value leaves 0.
        switch (time) {
            case 1: //一日
                clickTimeIndex = 0;
                break;
            case 7: //一周
                clickTimeIndex = 1;
                break;
            case 30: //一月
                clickTimeIndex = 2;
                break;
        }
        GradeItemAdapter timeAdapter = new GradeItemAdapter(context, errorWorkByTime, clickTimeIndex);
        byTime.setAdapter(timeAdapter);
        byTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the highlight from the cell of the pending duration to the tapped cell,
                // then stores the new duration. For example, with duration 7 a tap on position 2
                // highlights cell 2, resets cell 1 and sets duration to 30; tapping the cell that
                // is already selected does nothing.
                if (position == 0) { //选一日
                    if (duration == 1) { //1日已经点击了
                    } else {
                        view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                        TextView item = (TextView) view.findViewById(R.id.item);
                        item.setTextColor(context.getResources().getColor(R.color.white1, null));
                        // Any pending value other than 7 is treated as 30 here, so cell 2 is the
                        // one reset.
                        if (duration == 7) { //历史点击的7日
                            //点击另一个按钮
                            View clickItem = byTime.getChildAt(1);
                            clickItem.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                            TextView clickText = (TextView) clickItem.findViewById(R.id.item);
                            clickText.setTextColor(context.getResources().getColor(R.color.black1, null));
                        } else { //历史点击的30日
                            //点击另一个按钮
                            View clickItem = byTime.getChildAt(2);
                            clickItem.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                            TextView clickText = (TextView) clickItem.findViewById(R.id.item);
                            clickText.setTextColor(context.getResources().getColor(R.color.black1, null));
                        }
                        duration = 1;
                    }
                } else if (position == 1) { //选7日
                    if (duration == 7) {  //7日已经点击

                    } else {
                        view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                        TextView item = (TextView) view.findViewById(R.id.item);
                        item.setTextColor(context.getResources().getColor(R.color.white1, null));
                        // Any pending value other than 1 is treated as 30 here, so cell 2 is the
                        // one reset.
                        if (duration == 1) { //历史点击的1日
                            //点击另一个按钮
                            View clickItem = byTime.getChildAt(0);
                            clickItem.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                            TextView clickText = (TextView) clickItem.findViewById(R.id.item);
                            clickText.setTextColor(context.getResources().getColor(R.color.black1, null));
                        } else { //历史点击的30日
                            //点击另一个按钮
                            View clickItem = byTime.getChildAt(2);
                            clickItem.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                            TextView clickText = (TextView) clickItem.findViewById(R.id.item);
                            clickText.setTextColor(context.getResources().getColor(R.color.black1, null));
                        }
                        duration = 7;
                    }
                } else if (position == 2) { //选30日
                    if (duration == 30) { //已经点击了30日
                    } else {
                        view.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_checked, null));
                        TextView item = (TextView) view.findViewById(R.id.item);
                        item.setTextColor(context.getResources().getColor(R.color.white1, null));
                        // Any pending value other than 7 is treated as 1 here, so cell 0 is the
                        // one reset.
                        if (duration == 7) { //历史点击了7日
                            //点击另一个按钮
                            View clickItem = byTime.getChildAt(1);
                            clickItem.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                            TextView clickText = (TextView) clickItem.findViewById(R.id.item);
                            clickText.setTextColor(context.getResources().getColor(R.color.black1, null));
                        } else {
                            //点击另一个按钮
                            View clickItem = byTime.getChildAt(0);
                            clickItem.findViewById(R.id.item_layout).setBackground(context.getResources().getDrawable(R.drawable.grade_radius_green, null));
                            TextView clickText = (TextView) clickItem.findViewById(R.id.item);
                            clickText.setTextColor(context.getResources().getColor(R.color.black1, null));
                        }
                        duration = 30;
                    }
                }
            }
        });

        //选我作业错误开关
        Switch clickSwitch = (Switch) contentView.findViewById(R.id.error_question_status);
        //确定按钮
        LinearLayout bContinue = (LinearLayout) contentView.findViewById(R.id.bContinue);

        // The initial checked state is set before the listener is attached, so setting it does not
        // change hasError through the callback.
        if (hasError == 0) {
            clickSwitch.setChecked(false);
        } else {
            clickSwitch.setChecked(true);
        }
        // Only the pending field changes; the stored filter is updated on confirm.
        clickSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hasError = 1;
                } else {
                    hasError = 0;
                }
            }
        });

        bContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the pending values before Work reloads with the same values, so reopening
                // the popup shows what was just applied; dismissing then puts the window alpha
                // back to 1.
                updateFilterCondition();
                work.checkUIList(duration, subjectMap, rank, hasError, false, false);
                popupWindow.dismiss();
            }
        });

        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // Same outside-tap dismissal setup as the child list popup.
        popupWindow.setTouchable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        //恢复背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // Dims the window to alpha 0.7, lighter than the child list's 0.3; the dismiss listener
        // above puts it back to 1.
        darkenBackground(0.7f);

    }

    /**
     * Work reports whether its list shows homework items (1) or documents (2); only the field
     * changes, which affects the next popup and the filter dispatch.
     */
    @Override
    public void changeItem(int status) { //1 代表作业 2代表做本
        itemStatus = status;
    }

    /**
     * Status 0 shows the no-photo placeholder, and status 2 fills headMap and redraws both
     * avatars; any other status is ignored.
     */
    @Override
    public void updateHead(int status) { //0 没有孩子 2更新头像
        switch (status) {
            case 0: //没有孩子
                noHead.setImageResource(R.mipmap.portrait_no_photo);
                ivHead.setVisibility(View.GONE);
                break;
            case 2: //更新头像
                // Every list position without an avatar gets one, so children added later
                // get an entry too.
                if (null == headMap) {
                    headMap = new HashMap<>();
                }
                //随机设置头像
                randomHeader(ApplicationUtils.businessConstant.getChildInfoList().size());
                // Must come after randomHeader, because checkFirstHeader passes
                // headMap.get(selectChildPos) straight to setImageResource, and a missing entry
                // would fail when it is unboxed.
                checkFirstHeader();
                if (ApplicationUtils.businessConstant.getChildInfoList().size() > 1) {
                    if (hide_head_layout.getVisibility() != View.VISIBLE) {
                        hide_head_layout.setVisibility(View.VISIBLE);
                    }
                    checkSecondHeader();
                } else {
                    hide_head_layout.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Inner, non-static receiver so it can reach this activity's home fragment; it is registered
     * for "registChild" in onCreate.
     */
    public class RegisterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            home.initData(true);
        }
    }

    @Override
    public void updateSettingChildHeader() {
        // Home calls this to make the Setting fragment reload its child data after an avatar
        // change.
        setting.initData();
    }

    /**
     * Does what a Work tab click does, and also sets both mode fields, recolours the segment
     * buttons and tells Work the mode. setWorkStatus covers a Work that is already added, while
     * switchToFragment's arguments cover one that is not; if Work is already shown, the switch
     * does nothing.
     */
    @Override
    public void gotoHomework(int status, int itemStatus) {
        // Must run before switchToFragment changes lastShowFragment, so the icon of the tab being
        // left is the one reset.
        changeOldWindowns();
        StatusBarUtils.setImmersiveStatusBar(this, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white_30_alpha, null));
        workTitleLayout.setVisibility(View.VISIBLE);
        selectIV.setVisibility(View.VISIBLE);
        statusBar.setVisibility(View.VISIBLE);
        Log.e("fileType", itemStatus + "============");
        this.workStatus = status;
        this.itemStatus = itemStatus;
        ivWork.setImageResource(R.mipmap.tapbar_approve_over);
        work.setWorkStatus(status, itemStatus);
        // Status 1 highlights the homework button; any other value highlights the error button.
        if (status == 1) {
            updateHomeworkLayout.setBackgroundResource(R.drawable.bg_radius_green_left);
            updateHomeworkTV.setTextColor(getResources().getColor(R.color.white1, null));
            errorQuestionLayout.setBackgroundResource(R.drawable.bg_radius_greenstroke_whitesolid_right);
            errorQuestionTV.setTextColor(getResources().getColor(R.color.black1, null));
        } else {
            updateHomeworkLayout.setBackgroundResource(R.drawable.bg_radius_greenstroke_whitesolid_left);
            updateHomeworkTV.setTextColor(getResources().getColor(R.color.black1, null));
            errorQuestionLayout.setBackgroundResource(R.drawable.bg_radius_green_right);
            errorQuestionTV.setTextColor(getResources().getColor(R.color.white1, null));
        }
        switchToFragment(1, status, itemStatus);
    }


    /**
     * Gives each child position from 0 to size - 1 one of five avatar styles if it has none yet;
     * headMap must already exist, which updateHead makes sure of. For example, with {0: style 3}
     * and size 3, position 0 keeps style 3 and positions 1 and 2 get random styles; a size of 0
     * adds nothing.
     */
    public void randomHeader(int size) {
        Random random = new Random(); //随机
        for (int i = 0; i < size; i++) {
            // nextInt(5) returns 0 to 4.
            int nextInt = random.nextInt(5);
            int headResId = 0;
            switch (nextInt) {
                case 0:
                    headResId = R.drawable.head_style_1;
                    break;
                case 1:
                    headResId = R.drawable.head_style_2;
                    break;
                case 2:
                    headResId = R.drawable.head_style_3;
                    break;
                case 3:
                    headResId = R.drawable.head_style_4;
                    break;
                case 4:
                    headResId = R.drawable.head_style_5;
                    break;
            }
            // Keys run from 0 to size - 1, matching child list positions. A position that
            // already has an avatar keeps it.
            if (!headMap.containsKey(i)) {
                headMap.put(i, headResId);
            }

        }
    }

    /**
     * Draws the selected child's avatar: with no photo URL it shows the default from headMap and
     * the first character of the nickname; otherwise it uses the cached photo named after the
     * current child id, or downloads it to that path and shows it, falling back to the default
     * when the download fails.
     */
    private void checkFirstHeader() {
        int currentPosition = ApplicationUtils.selectChildPos;
        // selectChildPos must be a valid index into the child list, or get throws
        // IndexOutOfBoundsException.
        ChildInfo childInfo = ApplicationUtils.businessConstant.getChildInfoList().get(currentPosition);
        String childPhotoUrl = childInfo.getChildPhotoUrl();
        // The status badge and placeholder are hidden up front so that every branch below leaves
        // only ivHead visible.
        head_status.setVisibility(View.GONE);
        noHead.setVisibility(View.GONE);
        ivHead.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(childPhotoUrl)) { //设置默认头像
            ivHead.setImageResource(headMap.get(currentPosition));
            head_child_name.setVisibility(View.VISIBLE);
            head_child_name.setText(childInfo.getChildNickName().substring(0, 1));
        } else {
            //查找有没有headphoto
            Uri uri = ApplicationUtils.getFile(context, context.getExternalCacheDir().getPath(), ApplicationUtils.businessConstant.getCurrentChildId() + ".jpg");
            // The stored photo is looked for in the external cache dir, where the download below
            // saves it.
            if (uri != null) {
                ivHead.setImageURI(uri);
                head_child_name.setVisibility(View.GONE);
                Log.e("第一个头像00", uri.getPath());
            } else {
                // Builds "<external cache dir>/<current child id>.jpg", the same location and name
                // getFile searches, so later calls find the downloaded file without downloading
                // again.
                StringBuilder stringBuilder = new StringBuilder(context.getExternalCacheDir().getPath());
                stringBuilder.append("/").append(ApplicationUtils.businessConstant.getCurrentChildId()).append(".jpg");
                String path = stringBuilder.toString();
                FileManager fileManager = new FileManager(childPhotoUrl, context, path, new FileManager.DownloadCallback() {
                    @Override
                    public void fininshed() {
                        // Views may be changed only on the main thread, so both download outcomes
                        // go through runOnUiThread, which runs the Runnable at once when already
                        // on that thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Uri uri = ApplicationUtils.getFile(context, context.getExternalCacheDir().getPath(), ApplicationUtils.businessConstant.getCurrentChildId() + ".jpg");
                                ivHead.setImageURI(uri);
                                head_child_name.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void failed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed download falls back to the same random default and
                                // nickname initial used when there is no photo URL.
                                ivHead.setImageResource(headMap.get(currentPosition));
                                head_child_name.setVisibility(View.VISIBLE);
                                head_child_name.setText(childInfo.getChildNickName().substring(0, 1));
                            }
                        });
                    }
                });
                fileManager.download();
            }
        }

    }


    /**
     * Draws the avatar of one other child: position 1 if the selected child is at 0, otherwise
     * position 0. With three children and the third selected, it shows the first. The cached file
     * is named after that child's user id, not the current child id.
     */
    private void checkSecondHeader() {
        int positon = 0;
        if (ApplicationUtils.selectChildPos == 0) {
            positon = 1;
        }
        hide_head_status.setVisibility(View.GONE);

        ChildInfo childInfo = ApplicationUtils.businessConstant.getChildInfoList().get(positon);
        String childPhotoUrl = childInfo.getChildPhotoUrl();
        if (TextUtils.isEmpty(childPhotoUrl)) { //设置默认头像

            // Unlike checkFirstHeader, a missing headMap entry here just leaves the previous image
            // in place.
            if (null != headMap.get(positon)) {
                hideHead.setImageResource(headMap.get(positon));
            }
            hide_head_child_name.setVisibility(View.VISIBLE);
            hide_head_child_name.setText(childInfo.getChildNickName().substring(0, 1));
        } else {
            //查找有没有headphoto
            Uri uri = ApplicationUtils.getFile(context, context.getExternalCacheDir().getPath(), childInfo.getChildUserId() + ".jpg");
            if (uri != null) {
                hideHead.setImageURI(uri);
                hide_head_child_name.setVisibility(View.GONE);

            } else {
                StringBuilder stringBuilder = new StringBuilder(context.getExternalCacheDir().getPath());
                stringBuilder.append("/").append(childInfo.getChildUserId()).append(".jpg");
                String path = stringBuilder.toString();
                // positon is reassigned above, so the anonymous callback captures this copy
                // instead.
                int finalPositon = positon;
                FileManager fileManager = new FileManager(childPhotoUrl, context, path, new FileManager.DownloadCallback() {
                    @Override
                    public void fininshed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Uri uri = ApplicationUtils.getFile(context, context.getExternalCacheDir().getPath(), childInfo.getChildUserId() + ".jpg");
                                hideHead.setImageURI(uri);
                                hide_head_child_name.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void failed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideHead.setImageResource(headMap.get(finalPositon));
                                hide_head_child_name.setVisibility(View.VISIBLE);
                                hide_head_child_name.setText(childInfo.getChildNickName().substring(0, 1));
                            }
                        });
                    }
                });
                fileManager.download();
            }
        }
    }

    /**
     * On "updateChildHeader" it reloads Setting and redraws both avatars straight from the cache
     * files. Unlike checkSecondHeader, it starts no download: a second child whose photo is not
     * cached keeps its current image.
     */
    public class UpdateHeadeeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("更新头像广播", "====================");
            setting.initData();
            // decodeFile returns null when the file is missing or unreadable, and
            // setImageBitmap(null) then leaves the avatar empty. The context here is the one
            // passed to onReceive, not the activity's field.
            Bitmap bitmap = BitmapFactory.decodeFile(context.getExternalCacheDir().getPath() + "/" + ApplicationUtils.businessConstant.getCurrentChildId() + ".jpg");
            ivHead.setImageBitmap(bitmap);
            head_child_name.setVisibility(View.GONE);

            if (ApplicationUtils.businessConstant.getChildInfoList().size() > 1) {
                if (hide_head_layout.getVisibility() != View.VISIBLE) {
                    hide_head_layout.setVisibility(View.VISIBLE);
                }
                // Same other-child rule as checkSecondHeader: position 1 when the selected child
                // is at 0, otherwise position 0.
                int positon = 0;
                if (ApplicationUtils.selectChildPos == 0) {
                    positon = 1;
                }
                hide_head_status.setVisibility(View.GONE);

                ChildInfo childInfo = ApplicationUtils.businessConstant.getChildInfoList().get(positon);
                String childPhotoUrl = childInfo.getChildPhotoUrl();
                if (TextUtils.isEmpty(childPhotoUrl)) { //设置默认头像

                    if (null != headMap.get(positon)) {
                        hideHead.setImageResource(headMap.get(positon));
                    }
                    hide_head_child_name.setVisibility(View.VISIBLE);
                    hide_head_child_name.setText(childInfo.getChildNickName().substring(0, 1));
                } else {
                    //查找有没有headphoto
                    Uri uri = ApplicationUtils.getFile(context, context.getExternalCacheDir().getPath(), childInfo.getChildUserId() + ".jpg");
                    if (uri != null) {
                        Bitmap hide_bitmap = BitmapFactory.decodeFile(context.getExternalCacheDir().getPath() + "/" + childInfo.getChildUserId() + ".jpg");
                        hideHead.setImageBitmap(hide_bitmap);
                        hide_head_child_name.setVisibility(View.GONE);
                    }
                }
            } else {
                hide_head_layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the nickname shown by Setting when resuming, but only if the Setting fragment
        // exists and is not hidden.
        if (setting != null && !setting.isHidden()) {
            setting.updateNikeName();
        }
    }
}
