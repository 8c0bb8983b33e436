/*
 * Wires MainActivity's buttons to its click handlers and later releases them. The two-argument
 * constructor finds each button under a root view by its resource constant. It stores the button
 * in the matching MainActivity field, keeps the view in a private field of this class, and
 * attaches a debounced listener that calls the matching no-argument method on the activity. Those
 * private fields exist only so unbind() can detach the listeners afterwards. unbind() may run once
 * per completed binding; a second call throws IllegalStateException. One button gets an activity
 * field but no listener, and the last four get a listener but no activity field.
 */
package com.raltania.schoolcloud;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

/**
 * As an Unbinder, this object lets its owner drop everything the constructor wired up with one
 * call. unbind() nulls the activity's button fields, removes every listener and forgets the
 * remembered views. After that, no listener still reachable from the view tree holds on to the
 * activity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared first by unbind(), so a non-null value means the
   * binding is still live. The click listeners never read this field. They capture the
   * constructor's final parameter instead, so nulling this field alone would not stop clicks from
   * reaching the activity.
   */
  private MainActivity target;

  /**
   * Each field in this run holds one view that received a click listener, in the same order the
   * constructor binds them. Each is written exactly once, straight after its lookup succeeds, and
   * is read only by unbind(). There it gets setOnClickListener(null) and is then set to null. No
   * click handler reads these fields.
   */
  private View userGetVerifyCodeBoundView;
  private View userRegistBoundView;
  private View userLoginByPassWordBoundView;
  private View userLoginByQRCodeBoundView;
  private View userLogoutBoundView;
  private View userModifyPasswordBoundView;
  private View userSetAccountPassWordBoundView;
  private View userUpdateRandomBoundView;
  /**
   * These fields are private to the binding, separate from the activity's own Button fields. After
   * unbind() nulls the activity side, only these remain as a route to the views, which is why they
   * are kept until their listeners are gone.
   */
  private View userGetCoturnAddressBoundView;
  private View userForgetPasswordBoundView;
  private View userCheckVerifyCodeBoundView;
  private View userRegisterChildAccountBoundView;
  private View userLoginByVerifyCodeBoundView;
  private View userChangeMobileNumberBoundView;
  private View userGetUserTypeBoundView;
  /**
   * The field names mirror the activity fields and handler methods they pair with. Each is paired
   * only by the constructor block that assigns it and the unbind() lines that clear it.
   */
  private View getChildHomeWorkOverViewBoundView;
  private View getThumbnailOfHomeWorkBoundView;
  private View getChildHomeWorkSubjectListBoundView;
  private View getSubjectHomeWorkPictureListBoundView;
  private View getHomeWorkListUnderFolderBoundView;
  private View userOperationHomeWorkBoundView;
  private View getHomeWorkCompletionInfoBoundView;
  private View getHomeWorkSubjectListfor7DaysBoundView;
  private View getWrongQuestionsWordsListBoundView;
  private View getWrongQuestionsWordsListByConditionBoundView;
  private View getOtherFileListByConditionBoundView;
  private View getHomeWorkCorrectionPayloadBoundView;
  private View lockHomeWorkBoundView;
  private View uploadHomeWorkCorrectionBoundView;
  private View getAllCorrectionRecordsBoundView;
  private View reportFinishCorrectionBoundView;
  private View modifySubjectNameBoundView;
  private View modifyHomeWorkToOtherSubjectBoundView;
  private View deleteHomeworkCorrectionBoundView;
  private View deleteHomeworkBoundView;
  private View getErrorHomeWorkInfoBoundView;
  private View getErrorHomeWorkListBoundView;
  private View userDeleteErrorHomeworkBoundView;
  private View modifyErrorHomeworkAttributeBoundView;
  private View getErrorHomeWorkUploadUrlBoundView;
  /**
   * The fields follow constructor order, and unbind() clears them in that same order. Keeping the
   * three lists aligned is how to check that none is missed when one is added or removed.
   */
  private View addDoHomeWorkAlarmBoundView;
  private View deleteDoHomeWorkAlarmBoundView;
  private View modifyDoHomeWorkAlarmBoundView;
  private View getDoHomeWorkAlarmBoundView;
  private View setHomeWorkStartTimeRequestBoundView;
  private View setHomeWorkUploadTimeRequestBoundView;
  private View setHomeWorkAccompanyPromptRequestBoundView;
  private View setHomeWorkRestTimeRequestBoundView;
  private View getHomeWorkDeviceParmRequestBoundView;
  private View getHomeWorkLightBrightnessRequestBoundView;
  private View setHomeWorkLightBrightnessRequestBoundView;
  private View getHomeWorkVolumeValueRequestBoundView;
  private View setHomeWorkVolumeValueRequestBoundView;
  /**
   * A field missing from unbind() would leave its listener attached after teardown. That listener
   * would still hold the captured activity, and a later tap would call into it.
   */
  private View soundVolumeRequestBoundView;
  private View restoreDefaultsBoundView;
  private View getChildInfoListBoundView;
  private View userGetChildrenListBoundView;
  private View getDeviceListBoundView;
  private View userGetAppVersionBoundView;
  private View getParentUserInfoBoundView;
  private View modifyParentUserInfoBoundView;
  private View getChildUserInfoBoundView;
  private View modifyChildUserInfoBoundView;
  private View userSetAccompanyReadingBoundView;
  private View userGetCorrectionEnableSwitchBoundView;
  private View userSetCorrectionEnableSwitchBoundView;
  private View userGetAccompanierBoundView;
  private View userAddAccompanierBoundView;
  private View userDeleteAccompanierBoundView;
  private View userGetNewShareBoundView;
  private View userAcceptNewShareBoundView;
  private View userGetDevicePhotoBoundView;
  private View userDeleteChildBoundView;
  private View userGetNotificationBoundView;
  private View userSetNotificationBoundView;
  private View userGetAccompanierSettingPermissionBoundView;
  private View userSetAccompanierSettingPermissionBoundView;
  private View userSetAccompanierRemarkNameBoundView;
  private View userGetSchoolListBoundView;
  private View userAddSchoolInfoBoundView;
  /**
   * Fields here hold views bound just like the ones above. Nothing in this class tells them apart
   * except the constant used to find each one and the handler its listener calls.
   */
  private View checkDeviceVerifyBoundView;
  private View checkDeviceOwnedByOtherBoundView;
  private View deviceBindingBoundView;
  private View userBindDeviceBoundView;
  private View deviceDeleteBoundView;
  private View queryOnlineStatusExBoundView;
  private View userGetFirmwareInfoBoundView;
  private View userUpgradeFirmwareBoundView;
  private View setDeviceNickNameBoundView;
  /**
   * This field, like the others, stays null only if the constructor aborted before reaching its
   * block. In that case no Unbinder is returned, so unbind() never sees a partly filled set.
   */
  private View userSessionAuthorizeByPasswordBoundView;
  private View userSessionAuthorizeByQRCodeBoundView;
  private View userSessionAuthorizeByVerifyCodeBoundView;
  private View userSessionLoginBoundView;
  private View userSessionLogoutBoundView;
  private View userCloseBoundView;
  /**
   * Written after the device and session blocks in the constructor and cleared in the same
   * relative place in unbind().
   */
  private View getfileUploadUrlBoundView;
  private View eventUploadBoundView;
  private View eventUploadStopBoundView;
  private View eventUploadFlushBoundView;
  private View eventDownloadBoundView;
  private View querySDCardInfoBoundView;
  private View userUpdateFeedbackBoundView;
  private View userGetPushMessageListBoundView;
  /**
   * viewTestBoundView pairs with a field-and-method binding like those above. The next four fields
   * differ: their views are never stored on the activity.
   */
  private View viewTestBoundView;
  /**
   * For this field and the three after it, the private field is the only reference this class
   * keeps to the view. unbind() has no activity field to clear for them, only the listener and
   * this field.
   */
  private View userPushMobileTokenBoundView;
  private View userGetWebSocketAddressBoundView;
  private View userRefreshAuthorizationTokenBoundView;
  /**
   * Once the constructor completes, every field in this run is non-null. That is what lets
   * unbind() call setOnClickListener on each one without a null check.
   */
  private View notifyNATTypeEnableBoundView;

  /**
   * Binds against the whole window by using the decor view, the root of the activity's window
   * hierarchy, as the search root. Every button added through the content view is found beneath
   * it. It has to run after the content view is set, or the first lookup finds nothing and throws.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    // Hands all the work to the two-argument constructor, so the same lookups, casts and listeners
    // result whichever constructor the caller picks.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds one button after another in a fixed order. If any lookup or cast throws, the constructor
   * stops there. The buttons handled before it keep their activity fields and listeners, but no
   * Unbinder is returned that could undo them. target is final so every anonymous listener below
   * can capture it.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Set before any lookup. For a binding whose constructor returned normally, unbind() can count
    // on this being non-null the first time it runs.
    this.target = target;

    // A single local is reused for every lookup, and each block overwrites it. Each listener is
    // attached to the view found in its own block, and each view is copied into its private field
    // before the next lookup replaces the local.
    View view;
    // findRequiredView searches source for a view with this constant as its id and throws
    // IllegalStateException if none exists. The description string goes into that message, so a
    // failure names both the activity field and the handler that could not be bound.
    view = Utils.findRequiredView(source, R.dimen.login_input_w, "field 'userGetVerifyCode' and method 'userGetVerifyCodeTest'");
    // castView does not search again. It checks the view already found against Button and throws
    // IllegalStateException, quoting the field description, if it is another type. The constant is
    // passed a second time only so the message can show it.
    target.userGetVerifyCode = Utils.castView(view, R.dimen.login_input_w, "field 'userGetVerifyCode'", Button.class);
    // Kept because unbind() must reach this view after it has nulled the activity's field. Without
    // this reference the listener set just below could not be removed.
    userGetVerifyCodeBoundView = view;
    // DebouncingOnClickListener's own onClick decides whether doClick runs. It drops a click if
    // another debounced click was accepted and the re-enable task that click posted has not run
    // yet. The flag behind this is shared by every such listener, across all buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick is the hook this listener fills in. Overriding onClick instead would bypass the
      // shared debounce entirely.
      @Override
      public void doClick(View v) {
        // The clicked view v is not passed on, because each activity handler takes no arguments.
        // Android delivers click callbacks on the UI thread, so a handler that blocks also stalls
        // drawing and input for the whole screen.
        target.userGetVerifyCodeTest();
      }
    });
    // Same find, cast, keep and listen sequence as the block above, with its own constant. Both
    // description strings name userRegist and userRegistTest, so a missing view or a view of the
    // wrong type reports those names.
    view = Utils.findRequiredView(source, R.dimen.main_tabbar_text_size, "field 'userRegist' and method 'userRegistTest'");
    // The cast's description names only the field, since a wrong type only affects the field
    // assignment. The lookup's description names both field and method, since a missing view
    // blocks both.
    target.userRegist = Utils.castView(view, R.dimen.main_tabbar_text_size, "field 'userRegist'", Button.class);
    userRegistBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userRegistTest();
      }
    });
    // The lookup constant alone decides which view gets bound. The copy passed to castView only
    // changes error text, so editing just one of the two would mislabel failures without changing
    // behaviour.
    view = Utils.findRequiredView(source, R.dimen.login_mobile_btn_w, "field 'userLoginByPassWord' and method 'userLoginByPassWordTest'");
    target.userLoginByPassWord = Utils.castView(view, R.dimen.login_mobile_btn_w, "field 'userLoginByPassWord'", Button.class);
    userLoginByPassWordBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userLoginByPassWordTest();
      }
    });
    // The blocks do not depend on each other. Their order only decides which missing or mis-typed
    // view is reported first, because construction stops at the first block that fails.
    view = Utils.findRequiredView(source, R.dimen.login_mobile_error_top, "field 'userLoginByQRCode' and method 'userLoginByQRCodeTest'");
    target.userLoginByQRCode = Utils.castView(view, R.dimen.login_mobile_error_top, "field 'userLoginByQRCode'", Button.class);
    userLoginByQRCodeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userLoginByQRCodeTest();
      }
    });
    // The activity field is assigned before the listener exists. Any handler that reads the
    // activity's userLogout field therefore finds it already set whenever its own click arrives.
    view = Utils.findRequiredView(source, R.dimen.login_mobile_text_4, "field 'userLogout' and method 'userLogoutTest'");
    target.userLogout = Utils.castView(view, R.dimen.login_mobile_text_4, "field 'userLogout'", Button.class);
    userLogoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userLogoutTest();
      }
    });
    // Adding a button takes four matching edits: a private field above, a block like this one, a
    // line nulling the activity field in unbind(), and the pair there that removes the listener.
    // Missing the last edit leaves the listener and its captured activity in place after unbind().
    view = Utils.findRequiredView(source, R.dimen.login_provisions_t, "field 'userModifyPassword' and method 'userModifyPasswordTest'");
    target.userModifyPassword = Utils.castView(view, R.dimen.login_provisions_t, "field 'userModifyPassword'", Button.class);
    userModifyPasswordBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userModifyPasswordTest();
      }
    });
    // Each block creates its own anonymous listener object. The listeners share only the library's
    // static debounce state, so switching this one to a plain OnClickListener would free this
    // button from the debounce without affecting the others.
    view = Utils.findRequiredView(source, R.dimen.material_clock_period_toggle_width, "field 'userSetAccountPassWord' and method 'userSetAccountPassWordTest'");
    target.userSetAccountPassWord = Utils.castView(view, R.dimen.material_clock_period_toggle_width, "field 'userSetAccountPassWord'", Button.class);
    userSetAccountPassWordBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSetAccountPassWordTest();
      }
    });
    // A worked example of the debounce. A tap on this button is accepted, the shared flag closes,
    // a re-enable task is posted and userUpdateRandomTest() runs. A second tap on any debounced
    // button before that task runs is dropped. The next tap after it runs is handled normally.
    view = Utils.findRequiredView(source, R.dimen.material_cursor_width, "field 'userUpdateRandom' and method 'userUpdateRandomTest'");
    target.userUpdateRandom = Utils.castView(view, R.dimen.material_cursor_width, "field 'userUpdateRandom'", Button.class);
    userUpdateRandomBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userUpdateRandomTest();
      }
    });
    // pushNotificationToken is found and cast in one call and gets neither a listener nor a
    // private field. unbind() only nulls the activity's field for it, because there is no listener
    // to remove. findRequiredViewAsType still throws if the view is missing or is not a Button.
    target.pushNotificationToken = Utils.findRequiredViewAsType(source, R.dimen.design_fab_size_mini, "field 'pushNotificationToken'", Button.class);
    // After the field-only binding above, the usual pattern resumes. The reused local now holds
    // this lookup's result rather than the previous button.
    view = Utils.findRequiredView(source, R.dimen.login_input_h, "field 'userGetCoturnAddress' and method 'userGetCoturnAddressTest'");
    target.userGetCoturnAddress = Utils.castView(view, R.dimen.login_input_h, "field 'userGetCoturnAddress'", Button.class);
    userGetCoturnAddressBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetCoturnAddressTest();
      }
    });
    // If the layout held a view with this id that was not a Button, findRequiredView would succeed
    // and castView would throw. The constructor would then stop here, after userUpdateRandom and
    // pushNotificationToken were already set on the activity.
    view = Utils.findRequiredView(source, R.dimen.login_error_size, "field 'userForgetPassword' and method 'userForgetPasswordTest'");
    target.userForgetPassword = Utils.castView(view, R.dimen.login_error_size, "field 'userForgetPassword'", Button.class);
    userForgetPasswordBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userForgetPasswordTest();
      }
    });
    // Nothing checks that constants are unique. If two blocks used the same one, both activity
    // fields would point to one view and the later setOnClickListener would replace the earlier
    // listener, leaving one handler unreachable.
    view = Utils.findRequiredView(source, R.dimen.item_touch_helper_swipe_escape_velocity, "field 'userCheckVerifyCode' and method 'userCheckVerifyCodeTest'");
    target.userCheckVerifyCode = Utils.castView(view, R.dimen.item_touch_helper_swipe_escape_velocity, "field 'userCheckVerifyCode'", Button.class);
    userCheckVerifyCodeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userCheckVerifyCodeTest();
      }
    });
    // The handler name inside the description has no effect on dispatch; only the call in doClick
    // decides what runs. Renaming the activity method means editing that call, while the string
    // only keeps error messages accurate.
    view = Utils.findRequiredView(source, R.dimen.material_bottom_sheet_max_width, "field 'userRegisterChildAccount' and method 'userRegisterChildAccountTest'");
    target.userRegisterChildAccount = Utils.castView(view, R.dimen.material_bottom_sheet_max_width, "field 'userRegisterChildAccount'", Button.class);
    userRegisterChildAccountBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userRegisterChildAccountTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_mobile_start, "field 'userLoginByVerifyCode' and method 'userLoginByVerifyCodeTest'");
    target.userLoginByVerifyCode = Utils.castView(view, R.dimen.login_mobile_start, "field 'userLoginByVerifyCode'", Button.class);
    userLoginByVerifyCodeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userLoginByVerifyCodeTest();
      }
    });
    // findRequiredView searches the whole subtree under source, not just its direct children. With
    // the one-argument constructor, a button nested at any depth in the window is found.
    view = Utils.findRequiredView(source, R.dimen.item_touch_helper_swipe_escape_max_velocity, "field 'userChangeMobileNumber' and method 'userChangeMobileNumberTest'");
    target.userChangeMobileNumber = Utils.castView(view, R.dimen.item_touch_helper_swipe_escape_max_velocity, "field 'userChangeMobileNumber'", Button.class);
    userChangeMobileNumberBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userChangeMobileNumberTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_input_t, "field 'userGetUserType' and method 'userGetUserTypeTest'");
    target.userGetUserType = Utils.castView(view, R.dimen.login_input_t, "field 'userGetUserType'", Button.class);
    userGetUserTypeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetUserTypeTest();
      }
    });
    // This constant comes from another package's R class. The lookup compares plain integer ids
    // only, so the class it is read from makes no difference. The view in the inflated hierarchy
    // must carry exactly that value as its id.
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_text_size_menu_header_material, "field 'getChildHomeWorkOverView' and method 'getChildHomeWorkOverViewTest'");
    target.getChildHomeWorkOverView = Utils.castView(view, com.taobao.accs.R.dimen.abc_text_size_menu_header_material, "field 'getChildHomeWorkOverView'", Button.class);
    getChildHomeWorkOverViewBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getChildHomeWorkOverViewTest();
      }
    });
    // Back to a constant from the app's own R class. The search is the same: one integer id,
    // searched for under source.
    view = Utils.findRequiredView(source, R.dimen.bind_text_l, "field 'getThumbnailOfHomeWork' and method 'getThumbnailOfHomeWorkTest'");
    target.getThumbnailOfHomeWork = Utils.castView(view, R.dimen.bind_text_l, "field 'getThumbnailOfHomeWork'", Button.class);
    getThumbnailOfHomeWorkBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getThumbnailOfHomeWorkTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_text_size_menu_material, "field 'getChildHomeWorkSubjectList' and method 'getChildHomeWorkSubjectListTest'");
    target.getChildHomeWorkSubjectList = Utils.castView(view, com.taobao.accs.R.dimen.abc_text_size_menu_material, "field 'getChildHomeWorkSubjectList'", Button.class);
    getChildHomeWorkSubjectListBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getChildHomeWorkSubjectListTest();
      }
    });
    // The handler call sits inside the anonymous class, which is compiled against the activity
    // method's exact name and empty parameter list. Adding a parameter to
    // getSubjectHomeWorkPictureListTest() would require changing this call as well.
    view = Utils.findRequiredView(source, R.dimen.bind_r, "field 'getSubjectHomeWorkPictureList' and method 'getSubjectHomeWorkPictureListTest'");
    target.getSubjectHomeWorkPictureList = Utils.castView(view, R.dimen.bind_r, "field 'getSubjectHomeWorkPictureList'", Button.class);
    getSubjectHomeWorkPictureListBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getSubjectHomeWorkPictureListTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.androids_api27_config_minScalingSpan, "field 'getHomeWorkListUnderFolder' and method 'getHomeWorkListUnderFolderTest'");
    target.getHomeWorkListUnderFolder = Utils.castView(view, R.dimen.androids_api27_config_minScalingSpan, "field 'getHomeWorkListUnderFolder'", Button.class);
    getHomeWorkListUnderFolderBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getHomeWorkListUnderFolderTest();
      }
    });
    // Each block adds one activity field write, one private field write and one listener object,
    // so the setup work grows in step with the number of buttons.
    view = Utils.findRequiredView(source, R.dimen.login_sms_logo_t, "field 'userOperationHomeWork' and method 'userOperationHomeWorkTest'");
    target.userOperationHomeWork = Utils.castView(view, R.dimen.login_sms_logo_t, "field 'userOperationHomeWork'", Button.class);
    userOperationHomeWorkBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userOperationHomeWorkTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.ali_feedback_common_text_size, "field 'getHomeWorkCompletionInfo' and method 'getHomeWorkCompletionInfoTest'");
    target.getHomeWorkCompletionInfo = Utils.castView(view, R.dimen.ali_feedback_common_text_size, "field 'getHomeWorkCompletionInfo'", Button.class);
    getHomeWorkCompletionInfoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getHomeWorkCompletionInfoTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.appcompat_dialog_background_inset, "field 'getHomeWorkSubjectListfor7Days' and method 'getHomeWorkSubjectListfor7DaysTest'");
    target.getHomeWorkSubjectListfor7Days = Utils.castView(view, R.dimen.appcompat_dialog_background_inset, "field 'getHomeWorkSubjectListfor7Days'", Button.class);
    getHomeWorkSubjectListfor7DaysBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getHomeWorkSubjectListfor7DaysTest();
      }
    });
    // Any exception a handler throws leaves its doClick call uncaught and propagates into the UI
    // thread's click dispatch.
    view = Utils.findRequiredView(source, R.dimen.border_thickness, "field 'getWrongQuestionsWordsList' and method 'getWrongQuestionsWordsListTest'");
    target.getWrongQuestionsWordsList = Utils.castView(view, R.dimen.border_thickness, "field 'getWrongQuestionsWordsList'", Button.class);
    getWrongQuestionsWordsListBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getWrongQuestionsWordsListTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.btn_bottom, "field 'getWrongQuestionsWordsListByCondition' and method 'getWrongQuestionsWordsListByConditionTest'");
    target.getWrongQuestionsWordsListByCondition = Utils.castView(view, R.dimen.btn_bottom, "field 'getWrongQuestionsWordsListByCondition'", Button.class);
    getWrongQuestionsWordsListByConditionBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getWrongQuestionsWordsListByConditionTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.bind_b, "field 'getOtherFileListByCondition' and method 'getOtherFileListByConditionTest'");
    target.getOtherFileListByCondition = Utils.castView(view, R.dimen.bind_b, "field 'getOtherFileListByCondition'", Button.class);
    getOtherFileListByConditionBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getOtherFileListByConditionTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.ali_feedback_small_text_size, "field 'getHomeWorkCorrectionPayload' and method 'getHomeWorkCorrectionPayloadTest'");
    target.getHomeWorkCorrectionPayload = Utils.castView(view, R.dimen.ali_feedback_small_text_size, "field 'getHomeWorkCorrectionPayload'", Button.class);
    getHomeWorkCorrectionPayloadBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getHomeWorkCorrectionPayloadTest();
      }
    });
    // lockHomeWork follows the standard pattern: the activity gets the button, this class keeps
    // the view, and clicks reach lockHomeWorkTest() subject to the shared debounce.
    view = Utils.findRequiredView(source, R.dimen.default_space, "field 'lockHomeWork' and method 'lockHomeWorkTest'");
    target.lockHomeWork = Utils.castView(view, R.dimen.default_space, "field 'lockHomeWork'", Button.class);
    lockHomeWorkBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lockHomeWorkTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.home_r, "field 'uploadHomeWorkCorrection' and method 'uploadHomeWorkCorrectionTest'");
    target.uploadHomeWorkCorrection = Utils.castView(view, R.dimen.home_r, "field 'uploadHomeWorkCorrection'", Button.class);
    uploadHomeWorkCorrectionBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadHomeWorkCorrectionTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_text_size_medium_material, "field 'getAllCorrectionRecords' and method 'getAllCorrectionRecordsTest'");
    target.getAllCorrectionRecords = Utils.castView(view, com.taobao.accs.R.dimen.abc_text_size_medium_material, "field 'getAllCorrectionRecords'", Button.class);
    getAllCorrectionRecordsBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getAllCorrectionRecordsTest();
      }
    });
    // As with every block, reportFinishCorrectionTest() runs only after
    // DebouncingOnClickListener's onClick has accepted the click and posted its re-enable task.
    view = Utils.findRequiredView(source, R.dimen.design_navigation_elevation, "field 'reportFinishCorrection' and method 'reportFinishCorrectionTest'");
    target.reportFinishCorrection = Utils.castView(view, R.dimen.design_navigation_elevation, "field 'reportFinishCorrection'", Button.class);
    reportFinishCorrectionBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reportFinishCorrectionTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.design_bottom_navigation_elevation, "field 'modifySubjectName' and method 'modifySubjectNameTest'");
    target.modifySubjectName = Utils.castView(view, R.dimen.design_bottom_navigation_elevation, "field 'modifySubjectName'", Button.class);
    modifySubjectNameBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifySubjectNameTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.design_bottom_navigation_active_item_min_width, "field 'modifyHomeWorkToOtherSubject' and method 'modifyHomeWorkToOtherSubjectTest'");
    target.modifyHomeWorkToOtherSubject = Utils.castView(view, R.dimen.design_bottom_navigation_active_item_min_width, "field 'modifyHomeWorkToOtherSubject'", Button.class);
    modifyHomeWorkToOtherSubjectBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyHomeWorkToOtherSubjectTest();
      }
    });
    // This constant and the one in the next block are looked up independently. Each lookup only
    // has to find a view with its own id, and neither depends on where the other view sits in the
    // layout.
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_search_view_preferred_width, "field 'deleteHomeworkCorrection' and method 'deleteHomeworkCorrectionTest'");
    target.deleteHomeworkCorrection = Utils.castView(view, com.taobao.accs.R.dimen.abc_search_view_preferred_width, "field 'deleteHomeworkCorrection'", Button.class);
    deleteHomeworkCorrectionBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteHomeworkCorrectionTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_search_view_preferred_height, "field 'deleteHomework' and method 'deleteHomeworkTest'");
    target.deleteHomework = Utils.castView(view, com.taobao.accs.R.dimen.abc_search_view_preferred_height, "field 'deleteHomework'", Button.class);
    deleteHomeworkBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteHomeworkTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_text_size_title_material_toolbar, "field 'getErrorHomeWorkInfo' and method 'getErrorHomeWorkInfoTest'");
    target.getErrorHomeWorkInfo = Utils.castView(view, com.taobao.accs.R.dimen.abc_text_size_title_material_toolbar, "field 'getErrorHomeWorkInfo'", Button.class);
    getErrorHomeWorkInfoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getErrorHomeWorkInfoTest();
      }
    });
    // getErrorHomeWorkList uses the same find, cast, keep and listen steps. The fields it sets are
    // cleared again in unbind(), first on the activity side and later in the listener phase.
    view = Utils.findRequiredView(source, R.dimen.action_bar_size, "field 'getErrorHomeWorkList' and method 'getErrorHomeWorkListTest'");
    target.getErrorHomeWorkList = Utils.castView(view, R.dimen.action_bar_size, "field 'getErrorHomeWorkList'", Button.class);
    getErrorHomeWorkListBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getErrorHomeWorkListTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_error_b, "field 'userDeleteErrorHomework' and method 'userDeleteErrorHomeworkTest'");
    target.userDeleteErrorHomework = Utils.castView(view, R.dimen.login_error_b, "field 'userDeleteErrorHomework'", Button.class);
    userDeleteErrorHomeworkBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userDeleteErrorHomeworkTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.design_bottom_navigation_active_item_max_width, "field 'modifyErrorHomeworkAttribute' and method 'modifyErrorHomeworkAttributeTest'");
    target.modifyErrorHomeworkAttribute = Utils.castView(view, R.dimen.design_bottom_navigation_active_item_max_width, "field 'modifyErrorHomeworkAttribute'", Button.class);
    modifyErrorHomeworkAttributeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyErrorHomeworkAttributeTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.ali_feedback_column_up_unit_margin, "field 'getErrorHomeWorkUploadUrl' and method 'getErrorHomeWorkUploadUrlTest'");
    target.getErrorHomeWorkUploadUrl = Utils.castView(view, R.dimen.ali_feedback_column_up_unit_margin, "field 'getErrorHomeWorkUploadUrl'", Button.class);
    getErrorHomeWorkUploadUrlBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getErrorHomeWorkUploadUrlTest();
      }
    });
    // These blocks pair add, delete, modify and get handlers, but the binding treats them alike.
    // Nothing here orders their calls or shares data between them.
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_control_padding_material, "field 'addDoHomeWorkAlarm' and method 'addDoHomeWorkAlarmTest'");
    target.addDoHomeWorkAlarm = Utils.castView(view, com.taobao.accs.R.dimen.abc_control_padding_material, "field 'addDoHomeWorkAlarm'", Button.class);
    addDoHomeWorkAlarmBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addDoHomeWorkAlarmTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_progress_bar_height_material, "field 'deleteDoHomeWorkAlarm' and method 'deleteDoHomeWorkAlarmTest'");
    target.deleteDoHomeWorkAlarm = Utils.castView(view, com.taobao.accs.R.dimen.abc_progress_bar_height_material, "field 'deleteDoHomeWorkAlarm'", Button.class);
    deleteDoHomeWorkAlarmBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteDoHomeWorkAlarmTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.design_appbar_elevation, "field 'modifyDoHomeWorkAlarm' and method 'modifyDoHomeWorkAlarmTest'");
    target.modifyDoHomeWorkAlarm = Utils.castView(view, R.dimen.design_appbar_elevation, "field 'modifyDoHomeWorkAlarm'", Button.class);
    modifyDoHomeWorkAlarmBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyDoHomeWorkAlarmTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_text_size_title_material, "field 'getDoHomeWorkAlarm' and method 'getDoHomeWorkAlarmTest'");
    target.getDoHomeWorkAlarm = Utils.castView(view, com.taobao.accs.R.dimen.abc_text_size_title_material, "field 'getDoHomeWorkAlarm'", Button.class);
    getDoHomeWorkAlarmBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getDoHomeWorkAlarmTest();
      }
    });
    // Each remaining block still ties exactly one view to exactly one handler. No listener here
    // branches on which view was clicked.
    view = Utils.findRequiredView(source, R.dimen.device_layout_top, "field 'setHomeWorkStartTimeRequest' and method 'setHomeWorkStartTimeRequestTest'");
    target.setHomeWorkStartTimeRequest = Utils.castView(view, R.dimen.device_layout_top, "field 'setHomeWorkStartTimeRequest'", Button.class);
    setHomeWorkStartTimeRequestBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setHomeWorkStartTimeRequestTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.device_status_drawablePadding, "field 'setHomeWorkUploadTimeRequest' and method 'setHomeWorkUploadTimeRequestTest'");
    target.setHomeWorkUploadTimeRequest = Utils.castView(view, R.dimen.device_status_drawablePadding, "field 'setHomeWorkUploadTimeRequest'", Button.class);
    setHomeWorkUploadTimeRequestBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setHomeWorkUploadTimeRequestTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.design_tab_text_size, "field 'setHomeWorkAccompanyPromptRequest' and method 'setHomeWorkAccompanyPromptRequestTest'");
    target.setHomeWorkAccompanyPromptRequest = Utils.castView(view, R.dimen.design_tab_text_size, "field 'setHomeWorkAccompanyPromptRequest'", Button.class);
    setHomeWorkAccompanyPromptRequestBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setHomeWorkAccompanyPromptRequestTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.design_textinput_caption_translate_y, "field 'setHomeWorkRestTimeRequest' and method 'setHomeWorkRestTimeRequestTest'");
    target.setHomeWorkRestTimeRequest = Utils.castView(view, R.dimen.design_textinput_caption_translate_y, "field 'setHomeWorkRestTimeRequest'", Button.class);
    setHomeWorkRestTimeRequestBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setHomeWorkRestTimeRequestTest();
      }
    });
    // If this lookup fails, every button from the first block down to setHomeWorkRestTimeRequest
    // is already wired. The ones below it are not.
    view = Utils.findRequiredView(source, R.dimen.ali_feedback_title_bar_height, "field 'getHomeWorkDeviceParmRequest' and method 'getHomeWorkDeviceParmRequestTest'");
    target.getHomeWorkDeviceParmRequest = Utils.castView(view, R.dimen.ali_feedback_title_bar_height, "field 'getHomeWorkDeviceParmRequest'", Button.class);
    getHomeWorkDeviceParmRequestBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getHomeWorkDeviceParmRequestTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.ali_feedback_title_middle_margin, "field 'getHomeWorkLightBrightnessRequest' and method 'getHomeWorkLightBrightnessRequestTest'");
    target.getHomeWorkLightBrightnessRequest = Utils.castView(view, R.dimen.ali_feedback_title_middle_margin, "field 'getHomeWorkLightBrightnessRequest'", Button.class);
    getHomeWorkLightBrightnessRequestBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getHomeWorkLightBrightnessRequestTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.design_tab_text_size_2line, "field 'setHomeWorkLightBrightnessRequest' and method 'setHomeWorkLightBrightnessRequestTest'");
    target.setHomeWorkLightBrightnessRequest = Utils.castView(view, R.dimen.design_tab_text_size_2line, "field 'setHomeWorkLightBrightnessRequest'", Button.class);
    setHomeWorkLightBrightnessRequestBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setHomeWorkLightBrightnessRequestTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.area_item_h, "field 'getHomeWorkVolumeValueRequest' and method 'getHomeWorkVolumeValueRequestTest'");
    target.getHomeWorkVolumeValueRequest = Utils.castView(view, R.dimen.area_item_h, "field 'getHomeWorkVolumeValueRequest'", Button.class);
    getHomeWorkVolumeValueRequestBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getHomeWorkVolumeValueRequestTest();
      }
    });
    // Another constant taken from the other package's R class, matched as a plain integer like the
    // rest.
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.disabled_alpha_material_dark, "field 'setHomeWorkVolumeValueRequest' and method 'setHomeWorkVolumeValueRequestTest'");
    target.setHomeWorkVolumeValueRequest = Utils.castView(view, com.taobao.accs.R.dimen.disabled_alpha_material_dark, "field 'setHomeWorkVolumeValueRequest'", Button.class);
    setHomeWorkVolumeValueRequestBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setHomeWorkVolumeValueRequestTest();
      }
    });
    // This constant comes from a third R class. findRequiredView again matches only the integer
    // value under source.
    view = Utils.findRequiredView(source, com.alvoro.doodle.R.dimen.doodle_title_bar_height, "field 'soundVolumeRequest' and method 'soundVolumeRequestTest'");
    target.soundVolumeRequest = Utils.castView(view, com.alvoro.doodle.R.dimen.doodle_title_bar_height, "field 'soundVolumeRequest'", Button.class);
    soundVolumeRequestBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.soundVolumeRequestTest();
      }
    });
    // restoreDefaults follows the standard pattern. Its handler receives no arguments and no view,
    // only the call itself.
    view = Utils.findRequiredView(source, R.dimen.design_navigation_icon_padding, "field 'restoreDefaults' and method 'restoreDefaultsTest'");
    target.restoreDefaults = Utils.castView(view, R.dimen.design_navigation_icon_padding, "field 'restoreDefaults'", Button.class);
    restoreDefaultsBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.restoreDefaultsTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_text_size_small_material, "field 'getChildInfoList' and method 'getChildInfoListTest'");
    target.getChildInfoList = Utils.castView(view, com.taobao.accs.R.dimen.abc_text_size_small_material, "field 'getChildInfoList'", Button.class);
    getChildInfoListBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getChildInfoListTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_input_area_size, "field 'userGetChildrenList' and method 'userGetChildrenListTest'");
    target.userGetChildrenList = Utils.castView(view, R.dimen.login_input_area_size, "field 'userGetChildrenList'", Button.class);
    userGetChildrenListBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetChildrenListTest();
      }
    });
    // The view found here is kept twice: once by the activity through target.getDeviceList and
    // once in getDeviceListBoundView. unbind() drops both references.
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_text_size_subtitle_material_toolbar, "field 'getDeviceList' and method 'getDeviceListTest'");
    target.getDeviceList = Utils.castView(view, com.taobao.accs.R.dimen.abc_text_size_subtitle_material_toolbar, "field 'getDeviceList'", Button.class);
    getDeviceListBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getDeviceListTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_input_area_padding, "field 'userGetAppVersion' and method 'userGetAppVersionTest'");
    target.userGetAppVersion = Utils.castView(view, R.dimen.login_input_area_padding, "field 'userGetAppVersion'", Button.class);
    userGetAppVersionBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetAppVersionTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.bind_drawablePadding, "field 'getParentUserInfo' and method 'getParentUserInfoTest'");
    target.getParentUserInfo = Utils.castView(view, R.dimen.bind_drawablePadding, "field 'getParentUserInfo'", Button.class);
    getParentUserInfoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getParentUserInfoTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.design_bottom_navigation_active_text_size, "field 'modifyParentUserInfo' and method 'modifyParentUserInfoTest'");
    target.modifyParentUserInfo = Utils.castView(view, R.dimen.design_bottom_navigation_active_text_size, "field 'modifyParentUserInfo'", Button.class);
    modifyParentUserInfoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyParentUserInfoTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_text_size_subhead_material, "field 'getChildUserInfo' and method 'getChildUserInfoTest'");
    target.getChildUserInfo = Utils.castView(view, com.taobao.accs.R.dimen.abc_text_size_subhead_material, "field 'getChildUserInfo'", Button.class);
    getChildUserInfoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getChildUserInfoTest();
      }
    });
    // The cast here enforces Button. The handler call below does not depend on that, since it
    // ignores the view it receives.
    view = Utils.findRequiredView(source, R.dimen.default_width, "field 'modifyChildUserInfo' and method 'modifyChildUserInfoTest'");
    target.modifyChildUserInfo = Utils.castView(view, R.dimen.default_width, "field 'modifyChildUserInfo'", Button.class);
    modifyChildUserInfoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyChildUserInfoTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.material_clock_period_toggle_margin_left, "field 'userSetAccompanyReading' and method 'userSetAccompanyReadingTest'");
    target.userSetAccompanyReading = Utils.castView(view, R.dimen.material_clock_period_toggle_margin_left, "field 'userSetAccompanyReading'", Button.class);
    userSetAccompanyReadingBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSetAccompanyReadingTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_input_getsms_size, "field 'userGetCorrectionEnableSwitch' and method 'userGetCorrectionEnableSwitchTest'");
    target.userGetCorrectionEnableSwitch = Utils.castView(view, R.dimen.login_input_getsms_size, "field 'userGetCorrectionEnableSwitch'", Button.class);
    userGetCorrectionEnableSwitchBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetCorrectionEnableSwitchTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.material_clock_size, "field 'userSetCorrectionEnableSwitch' and method 'userSetCorrectionEnableSwitchTest'");
    target.userSetCorrectionEnableSwitch = Utils.castView(view, R.dimen.material_clock_size, "field 'userSetCorrectionEnableSwitch'", Button.class);
    userSetCorrectionEnableSwitchBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSetCorrectionEnableSwitchTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_error_t, "field 'userGetAccompanier' and method 'userGetAccompanierTest'");
    target.userGetAccompanier = Utils.castView(view, R.dimen.login_error_t, "field 'userGetAccompanier'", Button.class);
    userGetAccompanierBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetAccompanierTest();
      }
    });
    // userAddAccompanier's listener is set after both fields are written. A failure in the cast
    // would therefore leave this view with no listener at all, rather than a listener whose field
    // is missing.
    view = Utils.findRequiredView(source, R.dimen.home_title_r, "field 'userAddAccompanier' and method 'userAddAccompanierTest'");
    target.userAddAccompanier = Utils.castView(view, R.dimen.home_title_r, "field 'userAddAccompanier'", Button.class);
    userAddAccompanierBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userAddAccompanierTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_button_t, "field 'userDeleteAccompanier' and method 'userDeleteAccompanierTest'");
    target.userDeleteAccompanier = Utils.castView(view, R.dimen.login_button_t, "field 'userDeleteAccompanier'", Button.class);
    userDeleteAccompanierBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userDeleteAccompanierTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_input_split_line_h, "field 'userGetNewShare' and method 'userGetNewShareTest'");
    target.userGetNewShare = Utils.castView(view, R.dimen.login_input_split_line_h, "field 'userGetNewShare'", Button.class);
    userGetNewShareBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetNewShareTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.home_title_l, "field 'userAcceptNewShare' and method 'userAcceptNewShareTest'");
    target.userAcceptNewShare = Utils.castView(view, R.dimen.home_title_l, "field 'userAcceptNewShare'", Button.class);
    userAcceptNewShareBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userAcceptNewShareTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_input_l, "field 'userGetDevicePhoto' and method 'userGetDevicePhotoTest'");
    target.userGetDevicePhoto = Utils.castView(view, R.dimen.login_input_l, "field 'userGetDevicePhoto'", Button.class);
    userGetDevicePhotoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetDevicePhotoTest();
      }
    });
    // Binding does not disable or guard any button. Whether a handler such as
    // userDeleteChildTest() is allowed to run is left to the activity, since the listener calls it
    // unconditionally apart from the debounce.
    view = Utils.findRequiredView(source, R.dimen.login_change_t, "field 'userDeleteChild' and method 'userDeleteChildTest'");
    target.userDeleteChild = Utils.castView(view, R.dimen.login_change_t, "field 'userDeleteChild'", Button.class);
    userDeleteChildBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userDeleteChildTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_input_split_line_l, "field 'userGetNotification' and method 'userGetNotificationTest'");
    target.userGetNotification = Utils.castView(view, R.dimen.login_input_split_line_l, "field 'userGetNotification'", Button.class);
    userGetNotificationBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetNotificationTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.material_cursor_inset_bottom, "field 'userSetNotification' and method 'userSetNotificationTest'");
    target.userSetNotification = Utils.castView(view, R.dimen.material_cursor_inset_bottom, "field 'userSetNotification'", Button.class);
    userSetNotificationBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSetNotificationTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_forget_pwd_t, "field 'userGetAccompanierSettingPermission' and method 'userGetAccompanierSettingPermissionTest'");
    target.userGetAccompanierSettingPermission = Utils.castView(view, R.dimen.login_forget_pwd_t, "field 'userGetAccompanierSettingPermission'", Button.class);
    userGetAccompanierSettingPermissionBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetAccompanierSettingPermissionTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.material_clock_period_toggle_height, "field 'userSetAccompanierSettingPermission' and method 'userSetAccompanierSettingPermissionTest'");
    target.userSetAccompanierSettingPermission = Utils.castView(view, R.dimen.material_clock_period_toggle_height, "field 'userSetAccompanierSettingPermission'", Button.class);
    userSetAccompanierSettingPermissionBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSetAccompanierSettingPermissionTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.material_clock_number_text_size, "field 'userSetAccompanierRemarkName' and method 'userSetAccompanierRemarkNameTest'");
    target.userSetAccompanierRemarkName = Utils.castView(view, R.dimen.material_clock_number_text_size, "field 'userSetAccompanierRemarkName'", Button.class);
    userSetAccompanierRemarkNameBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSetAccompanierRemarkNameTest();
      }
    });
    // Same pattern. Any button in this list can be tapped in any order, and the binding imposes no
    // sequence on the handlers.
    view = Utils.findRequiredView(source, R.dimen.login_input_split_line_w, "field 'userGetSchoolList' and method 'userGetSchoolListTest'");
    target.userGetSchoolList = Utils.castView(view, R.dimen.login_input_split_line_w, "field 'userGetSchoolList'", Button.class);
    userGetSchoolListBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetSchoolListTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.home_title_size, "field 'userAddSchoolInfo' and method 'userAddSchoolInfoTest'");
    target.userAddSchoolInfo = Utils.castView(view, R.dimen.home_title_size, "field 'userAddSchoolInfo'", Button.class);
    userAddSchoolInfoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userAddSchoolInfoTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_dropdownitem_icon_width, "field 'checkDeviceVerify' and method 'checkDeviceVerifyTest'");
    target.checkDeviceVerify = Utils.castView(view, com.taobao.accs.R.dimen.abc_dropdownitem_icon_width, "field 'checkDeviceVerify'", Button.class);
    checkDeviceVerifyBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkDeviceVerifyTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_disabled_alpha_material_light, "field 'checkDeviceOwnedByOther' and method 'checkDeviceOwnedByOtherTest'");
    target.checkDeviceOwnedByOther = Utils.castView(view, com.taobao.accs.R.dimen.abc_disabled_alpha_material_light, "field 'checkDeviceOwnedByOther'", Button.class);
    checkDeviceOwnedByOtherBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkDeviceOwnedByOtherTest();
      }
    });
    // deviceBinding gets its own listener even though its name is close to userBindDevice below.
    // The two are separate views with separate constants and separate handlers.
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_seekbar_track_background_height_material, "field 'deviceBinding' and method 'deviceBindingTest'");
    target.deviceBinding = Utils.castView(view, com.taobao.accs.R.dimen.abc_seekbar_track_background_height_material, "field 'deviceBinding'", Button.class);
    deviceBindingBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceBindingTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.item_touch_helper_max_drag_scroll_per_frame, "field 'userBindDevice' and method 'userBindDeviceTest'");
    target.userBindDevice = Utils.castView(view, R.dimen.item_touch_helper_max_drag_scroll_per_frame, "field 'userBindDevice'", Button.class);
    userBindDeviceBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userBindDeviceTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_seekbar_track_progress_height_material, "field 'deviceDelete' and method 'deviceDeleteTest'");
    target.deviceDelete = Utils.castView(view, com.taobao.accs.R.dimen.abc_seekbar_track_progress_height_material, "field 'deviceDelete'", Button.class);
    deviceDeleteBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceDeleteTest();
      }
    });
    // queryOnlineStatusEx follows the standard steps. Its private field is cleared in unbind()
    // like every other one.
    view = Utils.findRequiredView(source, R.dimen.design_fab_size_normal, "field 'queryOnlineStatusEx' and method 'queryOnlineStatusExTest'");
    target.queryOnlineStatusEx = Utils.castView(view, R.dimen.design_fab_size_normal, "field 'queryOnlineStatusEx'", Button.class);
    queryOnlineStatusExBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.queryOnlineStatusExTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_input_r, "field 'userGetFirmwareInfo' and method 'userGetFirmwareInfoTest'");
    target.userGetFirmwareInfo = Utils.castView(view, R.dimen.login_input_r, "field 'userGetFirmwareInfo'", Button.class);
    userGetFirmwareInfoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetFirmwareInfoTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.material_emphasis_disabled, "field 'userUpgradeFirmware' and method 'userUpgradeFirmwareTest'");
    target.userUpgradeFirmware = Utils.castView(view, R.dimen.material_emphasis_disabled, "field 'userUpgradeFirmware'", Button.class);
    userUpgradeFirmwareBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userUpgradeFirmwareTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.design_tab_scrollable_min_width, "field 'setDeviceNickName' and method 'setDeviceNickNameTest'");
    target.setDeviceNickName = Utils.castView(view, R.dimen.design_tab_scrollable_min_width, "field 'setDeviceNickName'", Button.class);
    setDeviceNickNameBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDeviceNickNameTest();
      }
    });
    // The session blocks that follow are bound one after another. A failure on any of them leaves
    // the earlier session buttons wired and the later ones untouched.
    view = Utils.findRequiredView(source, R.dimen.material_clock_display_padding, "field 'userSessionAuthorizeByPassword' and method 'userSessionAuthorizeByPasswordTest'");
    target.userSessionAuthorizeByPassword = Utils.castView(view, R.dimen.material_clock_display_padding, "field 'userSessionAuthorizeByPassword'", Button.class);
    userSessionAuthorizeByPasswordBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSessionAuthorizeByPasswordTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.material_clock_face_margin_top, "field 'userSessionAuthorizeByQRCode' and method 'userSessionAuthorizeByQRCodeTest'");
    target.userSessionAuthorizeByQRCode = Utils.castView(view, R.dimen.material_clock_face_margin_top, "field 'userSessionAuthorizeByQRCode'", Button.class);
    userSessionAuthorizeByQRCodeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSessionAuthorizeByQRCodeTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.material_clock_hand_center_dot_radius, "field 'userSessionAuthorizeByVerifyCode' and method 'userSessionAuthorizeByVerifyCodeTest'");
    target.userSessionAuthorizeByVerifyCode = Utils.castView(view, R.dimen.material_clock_hand_center_dot_radius, "field 'userSessionAuthorizeByVerifyCode'", Button.class);
    userSessionAuthorizeByVerifyCodeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSessionAuthorizeByVerifyCodeTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.material_clock_hand_padding, "field 'userSessionLogin' and method 'userSessionLoginTest'");
    target.userSessionLogin = Utils.castView(view, R.dimen.material_clock_hand_padding, "field 'userSessionLogin'", Button.class);
    userSessionLoginBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSessionLoginTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.material_clock_hand_stroke_width, "field 'userSessionLogout' and method 'userSessionLogoutTest'");
    target.userSessionLogout = Utils.castView(view, R.dimen.material_clock_hand_stroke_width, "field 'userSessionLogout'", Button.class);
    userSessionLogoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userSessionLogoutTest();
      }
    });
    // userClose is bound like the others. Its handler is dispatched through the shared debounce.
    view = Utils.findRequiredView(source, R.dimen.login_button_size, "field 'userClose' and method 'userCloseTest'");
    target.userClose = Utils.castView(view, R.dimen.login_button_size, "field 'userClose'", Button.class);
    userCloseBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userCloseTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.cardview_compat_inset_shadow, "field 'getfileUploadUrl' and method 'getfileUploadUrlTest'");
    target.getfileUploadUrl = Utils.castView(view, R.dimen.cardview_compat_inset_shadow, "field 'getfileUploadUrl'", Button.class);
    getfileUploadUrlBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getfileUploadUrlTest();
      }
    });
    // The event upload buttons each get a separate listener. A tap on one and a quick tap on
    // another are subject to the shared debounce, so only the first is handled.
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_text_size_body_2_material, "field 'eventUpload' and method 'eventUploadTest'");
    target.eventUpload = Utils.castView(view, com.taobao.accs.R.dimen.abc_text_size_body_2_material, "field 'eventUpload'", Button.class);
    eventUploadBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eventUploadTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_text_size_caption_material, "field 'eventUploadStop' and method 'eventUploadStopTest'");
    target.eventUploadStop = Utils.castView(view, com.taobao.accs.R.dimen.abc_text_size_caption_material, "field 'eventUploadStop'", Button.class);
    eventUploadStopBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eventUploadStopTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_text_size_button_material, "field 'eventUploadFlush' and method 'eventUploadFlushTest'");
    target.eventUploadFlush = Utils.castView(view, com.taobao.accs.R.dimen.abc_text_size_button_material, "field 'eventUploadFlush'", Button.class);
    eventUploadFlushBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eventUploadFlushTest();
      }
    });
    view = Utils.findRequiredView(source, com.taobao.accs.R.dimen.abc_text_size_body_1_material, "field 'eventDownload' and method 'eventDownloadTest'");
    target.eventDownload = Utils.castView(view, com.taobao.accs.R.dimen.abc_text_size_body_1_material, "field 'eventDownload'", Button.class);
    eventDownloadBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eventDownloadTest();
      }
    });
    // querySDCardInfo uses a constant from the app's own R class again, matched the same way.
    view = Utils.findRequiredView(source, R.dimen.design_fab_translation_z_hovered_focused, "field 'querySDCardInfo' and method 'querySDCardInfoTest'");
    target.querySDCardInfo = Utils.castView(view, R.dimen.design_fab_translation_z_hovered_focused, "field 'querySDCardInfo'", Button.class);
    querySDCardInfoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.querySDCardInfoTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.material_cursor_inset_top, "field 'userUpdateFeedback' and method 'userUpdateFeedbackTest'");
    target.userUpdateFeedback = Utils.castView(view, R.dimen.material_cursor_inset_top, "field 'userUpdateFeedback'", Button.class);
    userUpdateFeedbackBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userUpdateFeedbackTest();
      }
    });
    view = Utils.findRequiredView(source, R.dimen.login_input_split_line_r, "field 'userGetPushMessageList' and method 'userGetPushMessageListTest'");
    target.userGetPushMessageList = Utils.castView(view, R.dimen.login_input_split_line_r, "field 'userGetPushMessageList'", Button.class);
    userGetPushMessageListBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetPushMessageListTest();
      }
    });
    // viewTest is the last button that gets an activity field as well as a listener. The blocks
    // after it differ.
    view = Utils.findRequiredView(source, R.dimen.material_emphasis_high_type, "field 'viewTest' and method 'viewTestTest'");
    target.viewTest = Utils.castView(view, R.dimen.material_emphasis_high_type, "field 'viewTest'", Button.class);
    viewTestBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewTestTest();
      }
    });
    // A method-only binding. The description names just the handler, because no activity field is
    // assigned. findRequiredView still throws if the view is absent, but with no castView call any
    // View type is accepted, so this handler can be attached to a view that is not a Button.
    view = Utils.findRequiredView(source, R.dimen.main_tabbar_drawablePadding, "method 'userPushMobileTokenTest'");
    // This private field is the only reference this class keeps to the view. unbind() needs it to
    // detach the listener, since the activity has no field of its own for this view.
    userPushMobileTokenBoundView = view;
    // Still a DebouncingOnClickListener, so method-only bindings share the same debounce flag as
    // the field-and-method ones above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userPushMobileTokenTest();
      }
    });
    // Same method-only form. A view of any type with this id receives the listener for
    // userGetWebSocketAddressTest().
    view = Utils.findRequiredView(source, R.dimen.login_mobile_btn_h, "method 'userGetWebSocketAddressTest'");
    userGetWebSocketAddressBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetWebSocketAddressTest();
      }
    });
    // Method-only again. Only userRefreshAuthorizationTokenBoundView refers to this view once
    // construction ends.
    view = Utils.findRequiredView(source, R.dimen.main_tabbar_h, "method 'userRefreshAuthorizationTokenTest'");
    userRefreshAuthorizationTokenBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userRefreshAuthorizationTokenTest();
      }
    });
    // The last binding, also method-only. Once it succeeds, every private field of this class is
    // non-null.
    view = Utils.findRequiredView(source, R.dimen.design_bottom_navigation_text_size, "method 'notifyNATTypeEnableTest'");
    notifyNATTypeEnableBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notifyNATTypeEnableTest();
      }
    });
  }

  /**
   * Tears down in three phases: mark the binding dead, null the activity's button fields, then
   * detach and forget every remembered view. A second call throws IllegalStateException instead of
   * repeating the work.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled at once while the rest of the method still
    // writes through the activity reference.
    MainActivity target = this.target;
    // A null target means unbind() already ran. The exception stops a second teardown from calling
    // setOnClickListener on private fields that are already null, which would otherwise fail with
    // a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other field. If a later line threw, the binding would still count as
    // cleared, and a retry would hit the exception above rather than run again.
    this.target = null;

    // Nulling these fields only drops the activity's own references. The views stay in the layout,
    // and their listeners still work until the second phase below removes them.
    target.userGetVerifyCode = null;
    target.userRegist = null;
    target.userLoginByPassWord = null;
    target.userLoginByQRCode = null;
    target.userLogout = null;
    target.userModifyPassword = null;
    target.userSetAccountPassWord = null;
    target.userUpdateRandom = null;
    // pushNotificationToken is cleared with the others even though it has no listener to remove in
    // the next phase.
    target.pushNotificationToken = null;
    target.userGetCoturnAddress = null;
    target.userForgetPassword = null;
    target.userCheckVerifyCode = null;
    target.userRegisterChildAccount = null;
    target.userLoginByVerifyCode = null;
    target.userChangeMobileNumber = null;
    target.userGetUserType = null;
    target.getChildHomeWorkOverView = null;
    target.getThumbnailOfHomeWork = null;
    target.getChildHomeWorkSubjectList = null;
    target.getSubjectHomeWorkPictureList = null;
    target.getHomeWorkListUnderFolder = null;
    target.userOperationHomeWork = null;
    target.getHomeWorkCompletionInfo = null;
    target.getHomeWorkSubjectListfor7Days = null;
    target.getWrongQuestionsWordsList = null;
    target.getWrongQuestionsWordsListByCondition = null;
    target.getOtherFileListByCondition = null;
    target.getHomeWorkCorrectionPayload = null;
    target.lockHomeWork = null;
    target.uploadHomeWorkCorrection = null;
    target.getAllCorrectionRecords = null;
    target.reportFinishCorrection = null;
    target.modifySubjectName = null;
    target.modifyHomeWorkToOtherSubject = null;
    target.deleteHomeworkCorrection = null;
    target.deleteHomework = null;
    target.getErrorHomeWorkInfo = null;
    target.getErrorHomeWorkList = null;
    target.userDeleteErrorHomework = null;
    target.modifyErrorHomeworkAttribute = null;
    target.getErrorHomeWorkUploadUrl = null;
    target.addDoHomeWorkAlarm = null;
    target.deleteDoHomeWorkAlarm = null;
    target.modifyDoHomeWorkAlarm = null;
    target.getDoHomeWorkAlarm = null;
    target.setHomeWorkStartTimeRequest = null;
    target.setHomeWorkUploadTimeRequest = null;
    target.setHomeWorkAccompanyPromptRequest = null;
    target.setHomeWorkRestTimeRequest = null;
    target.getHomeWorkDeviceParmRequest = null;
    // Every field nulled here was assigned in the constructor. Nulling one that was never assigned
    // would be harmless, but a missed line leaves the activity holding a view reference.
    target.getHomeWorkLightBrightnessRequest = null;
    target.setHomeWorkLightBrightnessRequest = null;
    target.getHomeWorkVolumeValueRequest = null;
    target.setHomeWorkVolumeValueRequest = null;
    target.soundVolumeRequest = null;
    target.restoreDefaults = null;
    target.getChildInfoList = null;
    target.userGetChildrenList = null;
    target.getDeviceList = null;
    target.userGetAppVersion = null;
    target.getParentUserInfo = null;
    target.modifyParentUserInfo = null;
    target.getChildUserInfo = null;
    target.modifyChildUserInfo = null;
    target.userSetAccompanyReading = null;
    target.userGetCorrectionEnableSwitch = null;
    target.userSetCorrectionEnableSwitch = null;
    target.userGetAccompanier = null;
    target.userAddAccompanier = null;
    target.userDeleteAccompanier = null;
    target.userGetNewShare = null;
    target.userAcceptNewShare = null;
    target.userGetDevicePhoto = null;
    target.userDeleteChild = null;
    target.userGetNotification = null;
    target.userSetNotification = null;
    target.userGetAccompanierSettingPermission = null;
    target.userSetAccompanierSettingPermission = null;
    target.userSetAccompanierRemarkName = null;
    target.userGetSchoolList = null;
    target.userAddSchoolInfo = null;
    target.checkDeviceVerify = null;
    target.checkDeviceOwnedByOther = null;
    target.deviceBinding = null;
    target.userBindDevice = null;
    target.deviceDelete = null;
    target.queryOnlineStatusEx = null;
    target.userGetFirmwareInfo = null;
    target.userUpgradeFirmware = null;
    target.setDeviceNickName = null;
    target.userSessionAuthorizeByPassword = null;
    target.userSessionAuthorizeByQRCode = null;
    target.userSessionAuthorizeByVerifyCode = null;
    target.userSessionLogin = null;
    target.userSessionLogout = null;
    target.userClose = null;
    target.getfileUploadUrl = null;
    target.eventUpload = null;
    target.eventUploadStop = null;
    target.eventUploadFlush = null;
    target.eventDownload = null;
    target.querySDCardInfo = null;
    target.userUpdateFeedback = null;
    target.userGetPushMessageList = null;
    // The four method-only views have no line in this phase, because they were never stored on the
    // activity.
    target.viewTest = null;

    // Each listener is removed before its field is nulled; swapping the two steps would call a
    // method on null. Removing the listener releases the anonymous object and the activity it
    // captured, and any later tap on the view reaches no handler.
    userGetVerifyCodeBoundView.setOnClickListener(null);
    // Nulling this field drops the binding's last reference to the view. Together with the removed
    // listener, the binding no longer keeps it reachable.
    userGetVerifyCodeBoundView = null;
    userRegistBoundView.setOnClickListener(null);
    userRegistBoundView = null;
    userLoginByPassWordBoundView.setOnClickListener(null);
    userLoginByPassWordBoundView = null;
    userLoginByQRCodeBoundView.setOnClickListener(null);
    userLoginByQRCodeBoundView = null;
    userLogoutBoundView.setOnClickListener(null);
    userLogoutBoundView = null;
    userModifyPasswordBoundView.setOnClickListener(null);
    userModifyPasswordBoundView = null;
    userSetAccountPassWordBoundView.setOnClickListener(null);
    userSetAccountPassWordBoundView = null;
    userUpdateRandomBoundView.setOnClickListener(null);
    userUpdateRandomBoundView = null;
    userGetCoturnAddressBoundView.setOnClickListener(null);
    userGetCoturnAddressBoundView = null;
    userForgetPasswordBoundView.setOnClickListener(null);
    userForgetPasswordBoundView = null;
    userCheckVerifyCodeBoundView.setOnClickListener(null);
    userCheckVerifyCodeBoundView = null;
    userRegisterChildAccountBoundView.setOnClickListener(null);
    userRegisterChildAccountBoundView = null;
    userLoginByVerifyCodeBoundView.setOnClickListener(null);
    userLoginByVerifyCodeBoundView = null;
    userChangeMobileNumberBoundView.setOnClickListener(null);
    userChangeMobileNumberBoundView = null;
    userGetUserTypeBoundView.setOnClickListener(null);
    userGetUserTypeBoundView = null;
    // The homework blocks are torn down in the same order they were bound. Order does not matter
    // for correctness here, since each pair touches only its own view.
    getChildHomeWorkOverViewBoundView.setOnClickListener(null);
    getChildHomeWorkOverViewBoundView = null;
    getThumbnailOfHomeWorkBoundView.setOnClickListener(null);
    getThumbnailOfHomeWorkBoundView = null;
    getChildHomeWorkSubjectListBoundView.setOnClickListener(null);
    getChildHomeWorkSubjectListBoundView = null;
    getSubjectHomeWorkPictureListBoundView.setOnClickListener(null);
    getSubjectHomeWorkPictureListBoundView = null;
    getHomeWorkListUnderFolderBoundView.setOnClickListener(null);
    getHomeWorkListUnderFolderBoundView = null;
    userOperationHomeWorkBoundView.setOnClickListener(null);
    userOperationHomeWorkBoundView = null;
    getHomeWorkCompletionInfoBoundView.setOnClickListener(null);
    getHomeWorkCompletionInfoBoundView = null;
    getHomeWorkSubjectListfor7DaysBoundView.setOnClickListener(null);
    getHomeWorkSubjectListfor7DaysBoundView = null;
    getWrongQuestionsWordsListBoundView.setOnClickListener(null);
    getWrongQuestionsWordsListBoundView = null;
    getWrongQuestionsWordsListByConditionBoundView.setOnClickListener(null);
    getWrongQuestionsWordsListByConditionBoundView = null;
    getOtherFileListByConditionBoundView.setOnClickListener(null);
    getOtherFileListByConditionBoundView = null;
    getHomeWorkCorrectionPayloadBoundView.setOnClickListener(null);
    getHomeWorkCorrectionPayloadBoundView = null;
    lockHomeWorkBoundView.setOnClickListener(null);
    lockHomeWorkBoundView = null;
    uploadHomeWorkCorrectionBoundView.setOnClickListener(null);
    uploadHomeWorkCorrectionBoundView = null;
    getAllCorrectionRecordsBoundView.setOnClickListener(null);
    getAllCorrectionRecordsBoundView = null;
    reportFinishCorrectionBoundView.setOnClickListener(null);
    reportFinishCorrectionBoundView = null;
    modifySubjectNameBoundView.setOnClickListener(null);
    modifySubjectNameBoundView = null;
    modifyHomeWorkToOtherSubjectBoundView.setOnClickListener(null);
    modifyHomeWorkToOtherSubjectBoundView = null;
    deleteHomeworkCorrectionBoundView.setOnClickListener(null);
    deleteHomeworkCorrectionBoundView = null;
    deleteHomeworkBoundView.setOnClickListener(null);
    deleteHomeworkBoundView = null;
    getErrorHomeWorkInfoBoundView.setOnClickListener(null);
    getErrorHomeWorkInfoBoundView = null;
    getErrorHomeWorkListBoundView.setOnClickListener(null);
    getErrorHomeWorkListBoundView = null;
    userDeleteErrorHomeworkBoundView.setOnClickListener(null);
    userDeleteErrorHomeworkBoundView = null;
    modifyErrorHomeworkAttributeBoundView.setOnClickListener(null);
    modifyErrorHomeworkAttributeBoundView = null;
    getErrorHomeWorkUploadUrlBoundView.setOnClickListener(null);
    getErrorHomeWorkUploadUrlBoundView = null;
    // As elsewhere, the alarm buttons lose their listeners here, so taps on them stop reaching the
    // handlers stored on the activity.
    addDoHomeWorkAlarmBoundView.setOnClickListener(null);
    addDoHomeWorkAlarmBoundView = null;
    deleteDoHomeWorkAlarmBoundView.setOnClickListener(null);
    deleteDoHomeWorkAlarmBoundView = null;
    modifyDoHomeWorkAlarmBoundView.setOnClickListener(null);
    modifyDoHomeWorkAlarmBoundView = null;
    getDoHomeWorkAlarmBoundView.setOnClickListener(null);
    getDoHomeWorkAlarmBoundView = null;
    setHomeWorkStartTimeRequestBoundView.setOnClickListener(null);
    setHomeWorkStartTimeRequestBoundView = null;
    setHomeWorkUploadTimeRequestBoundView.setOnClickListener(null);
    setHomeWorkUploadTimeRequestBoundView = null;
    setHomeWorkAccompanyPromptRequestBoundView.setOnClickListener(null);
    setHomeWorkAccompanyPromptRequestBoundView = null;
    setHomeWorkRestTimeRequestBoundView.setOnClickListener(null);
    setHomeWorkRestTimeRequestBoundView = null;
    getHomeWorkDeviceParmRequestBoundView.setOnClickListener(null);
    getHomeWorkDeviceParmRequestBoundView = null;
    getHomeWorkLightBrightnessRequestBoundView.setOnClickListener(null);
    getHomeWorkLightBrightnessRequestBoundView = null;
    setHomeWorkLightBrightnessRequestBoundView.setOnClickListener(null);
    setHomeWorkLightBrightnessRequestBoundView = null;
    getHomeWorkVolumeValueRequestBoundView.setOnClickListener(null);
    getHomeWorkVolumeValueRequestBoundView = null;
    setHomeWorkVolumeValueRequestBoundView.setOnClickListener(null);
    setHomeWorkVolumeValueRequestBoundView = null;
    // soundVolumeRequestBoundView was found with the third R class's constant, but teardown needs
    // only the stored view, not the id.
    soundVolumeRequestBoundView.setOnClickListener(null);
    soundVolumeRequestBoundView = null;
    restoreDefaultsBoundView.setOnClickListener(null);
    restoreDefaultsBoundView = null;
    getChildInfoListBoundView.setOnClickListener(null);
    getChildInfoListBoundView = null;
    userGetChildrenListBoundView.setOnClickListener(null);
    userGetChildrenListBoundView = null;
    getDeviceListBoundView.setOnClickListener(null);
    getDeviceListBoundView = null;
    userGetAppVersionBoundView.setOnClickListener(null);
    userGetAppVersionBoundView = null;
    getParentUserInfoBoundView.setOnClickListener(null);
    getParentUserInfoBoundView = null;
    modifyParentUserInfoBoundView.setOnClickListener(null);
    modifyParentUserInfoBoundView = null;
    getChildUserInfoBoundView.setOnClickListener(null);
    getChildUserInfoBoundView = null;
    modifyChildUserInfoBoundView.setOnClickListener(null);
    modifyChildUserInfoBoundView = null;
    userSetAccompanyReadingBoundView.setOnClickListener(null);
    userSetAccompanyReadingBoundView = null;
    userGetCorrectionEnableSwitchBoundView.setOnClickListener(null);
    userGetCorrectionEnableSwitchBoundView = null;
    userSetCorrectionEnableSwitchBoundView.setOnClickListener(null);
    userSetCorrectionEnableSwitchBoundView = null;
    userGetAccompanierBoundView.setOnClickListener(null);
    userGetAccompanierBoundView = null;
    userAddAccompanierBoundView.setOnClickListener(null);
    userAddAccompanierBoundView = null;
    userDeleteAccompanierBoundView.setOnClickListener(null);
    userDeleteAccompanierBoundView = null;
    userGetNewShareBoundView.setOnClickListener(null);
    userGetNewShareBoundView = null;
    userAcceptNewShareBoundView.setOnClickListener(null);
    userAcceptNewShareBoundView = null;
    userGetDevicePhotoBoundView.setOnClickListener(null);
    userGetDevicePhotoBoundView = null;
    userDeleteChildBoundView.setOnClickListener(null);
    userDeleteChildBoundView = null;
    userGetNotificationBoundView.setOnClickListener(null);
    userGetNotificationBoundView = null;
    userSetNotificationBoundView.setOnClickListener(null);
    userSetNotificationBoundView = null;
    userGetAccompanierSettingPermissionBoundView.setOnClickListener(null);
    userGetAccompanierSettingPermissionBoundView = null;
    userSetAccompanierSettingPermissionBoundView.setOnClickListener(null);
    userSetAccompanierSettingPermissionBoundView = null;
    userSetAccompanierRemarkNameBoundView.setOnClickListener(null);
    userSetAccompanierRemarkNameBoundView = null;
    userGetSchoolListBoundView.setOnClickListener(null);
    userGetSchoolListBoundView = null;
    userAddSchoolInfoBoundView.setOnClickListener(null);
    userAddSchoolInfoBoundView = null;
    // The device buttons follow the same two-step removal. After this, none of them keeps the
    // activity reachable through a listener.
    checkDeviceVerifyBoundView.setOnClickListener(null);
    checkDeviceVerifyBoundView = null;
    checkDeviceOwnedByOtherBoundView.setOnClickListener(null);
    checkDeviceOwnedByOtherBoundView = null;
    deviceBindingBoundView.setOnClickListener(null);
    deviceBindingBoundView = null;
    userBindDeviceBoundView.setOnClickListener(null);
    userBindDeviceBoundView = null;
    deviceDeleteBoundView.setOnClickListener(null);
    deviceDeleteBoundView = null;
    queryOnlineStatusExBoundView.setOnClickListener(null);
    queryOnlineStatusExBoundView = null;
    userGetFirmwareInfoBoundView.setOnClickListener(null);
    userGetFirmwareInfoBoundView = null;
    userUpgradeFirmwareBoundView.setOnClickListener(null);
    userUpgradeFirmwareBoundView = null;
    setDeviceNickNameBoundView.setOnClickListener(null);
    setDeviceNickNameBoundView = null;
    userSessionAuthorizeByPasswordBoundView.setOnClickListener(null);
    userSessionAuthorizeByPasswordBoundView = null;
    userSessionAuthorizeByQRCodeBoundView.setOnClickListener(null);
    userSessionAuthorizeByQRCodeBoundView = null;
    userSessionAuthorizeByVerifyCodeBoundView.setOnClickListener(null);
    userSessionAuthorizeByVerifyCodeBoundView = null;
    // The session login and logout listeners are removed here, so a tap arriving after unbind()
    // cannot start either handler.
    userSessionLoginBoundView.setOnClickListener(null);
    userSessionLoginBoundView = null;
    userSessionLogoutBoundView.setOnClickListener(null);
    userSessionLogoutBoundView = null;
    userCloseBoundView.setOnClickListener(null);
    userCloseBoundView = null;
    getfileUploadUrlBoundView.setOnClickListener(null);
    getfileUploadUrlBoundView = null;
    eventUploadBoundView.setOnClickListener(null);
    eventUploadBoundView = null;
    eventUploadStopBoundView.setOnClickListener(null);
    eventUploadStopBoundView = null;
    eventUploadFlushBoundView.setOnClickListener(null);
    eventUploadFlushBoundView = null;
    eventDownloadBoundView.setOnClickListener(null);
    eventDownloadBoundView = null;
    querySDCardInfoBoundView.setOnClickListener(null);
    querySDCardInfoBoundView = null;
    userUpdateFeedbackBoundView.setOnClickListener(null);
    userUpdateFeedbackBoundView = null;
    userGetPushMessageListBoundView.setOnClickListener(null);
    userGetPushMessageListBoundView = null;
    // viewTest is the last field-and-method binding to be detached. Its activity field was already
    // cleared in the first phase.
    viewTestBoundView.setOnClickListener(null);
    viewTestBoundView = null;
    // The four method-only views are detached last. These private fields are the only way this
    // class can reach them.
    userPushMobileTokenBoundView.setOnClickListener(null);
    userPushMobileTokenBoundView = null;
    userGetWebSocketAddressBoundView.setOnClickListener(null);
    userGetWebSocketAddressBoundView = null;
    userRefreshAuthorizationTokenBoundView.setOnClickListener(null);
    userRefreshAuthorizationTokenBoundView = null;
    // After this final pair, every private field and the target field are null, and any further
    // unbind() call fails at the null check.
    notifyNATTypeEnableBoundView.setOnClickListener(null);
    // Nulled last, so every listener this binding attached is gone and no field of this object
    // still refers to a view.
    notifyNATTypeEnableBoundView = null;
  }
}
