/*
 * Drives the live-video screen for one camera. It sends player actions such as snapshot, recording
 * and mute to the stream player, and siren and light toggles to the cloud SDK, then reports the
 * outcomes back to the view. Device queries and player calls are wrapped in single-shot
 * Observables that run on the io scheduler and deliver results on the main thread. Every
 * subscription is held in one CompositeDisposable, which unSubscribe clears; this also ends the
 * ten-second polls started by getMuteStatus and getSirenAndLightStatus. Recording is a toggle kept
 * in isRecording: record flips it, and onHangup resets it by stopping an active recording.
 */
package com.alvoro.sixedu.business.video;

import android.animation.Animator;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.sky.qcloud.sdk.api.SkyQCloudSdk;
import com.sky.qcloud.sdk.callback.ResponseCallback;
import com.sky.qcloud.sdk.model.light.VWPDeviceLightOperationModel;
import com.sky.qcloud.sdk.model.siren.VWPModifySirenOperationModel;
import com.sky.qcloud.sdk.model.siren.VWPQuerySirenStatusModel;
import com.raltania.cttstreamingplayer.SKYStreamPlayerUtil;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.tools.AssetsTools;
import com.alvoro.sixedu.tools.BrandTools;
import com.alvoro.sixedu.tools.TimeTools;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class VideoPresenterImpl extends VideoPresenter.Presenter {


    /**
     * True after startRecord and false after stopRecord. record reads it to decide which of the
     * two to call, so it flips even when no valid player was given and the player call was
     * skipped.
     */
    private boolean isRecording = false;
    /**
     * Holds every subscription this presenter starts, so one clear in unSubscribe disposes them
     * all. Unlike dispose, clear leaves the container usable for later subscriptions.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    // 控制栏动画动作的时长
    private static final long ANIMATE_DURATION = 200L;

    public VideoPresenterImpl(VideoPresenter.View view) {
        super(view);
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        // Disposing stops both interval polls and any pending SDK request. A later call to
        // getMuteStatus or getSirenAndLightStatus starts a fresh poll.
        mCompositeDisposable.clear();
    }

    @Override
    public void getMuteStatus(SKYStreamPlayerUtil streamPlayerUtil, long player) {
        super.getMuteStatus(streamPlayerUtil, player);

        // Polls the player's mute state right away and then every 10 seconds, until unSubscribe
        // clears the disposable. Each tick runs checkMute on the io scheduler, and the result is
        // delivered to the view on the main thread. An error consumer logs any exception thrown
        // inside checkMute, which ends the polling.
        Disposable disposable = Observable.interval(0, 10, TimeUnit.SECONDS).flatMap(new Function<Long, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Long aLong) {
                return checkMute( streamPlayerUtil, player);
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean mute) {
                ((VideoPresenter.View) view).changeMuteView(mute);
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean mute) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e("MMMUUUTTTEEE", "mute polling ended", throwable);
            }
        });

        // Each call to getMuteStatus adds its own independent poll, so calling it twice leaves two
        // polls running until unSubscribe.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getDeviceSettingInfo(String qid) {

    }

    @Override
    public void switchNightMOde(String qid, int nightMode) {

    }

    @Override
    public void hideSettingContainer(View settingContainer, int towards) {
        // View.animate() returns the same ViewPropertyAnimator for a view, so these four calls
        // configure one animator that slides to x offset towards over 200 ms. The listener set
        // here replaces any listener left by showSettingContainer.
        settingContainer.animate().translationX(towards);
        settingContainer.animate().setDuration(ANIMATE_DURATION);
        settingContainer.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The panel is hidden only once the slide has finished, so it stays drawn while it
                // moves off. INVISIBLE keeps its layout space.
                settingContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        settingContainer.animate().start();

    }

    @Override
    public void showSettingContainer(View settingContainer,ImageButton btnClose, int translation) {
        // This shares the one animator with hideSettingContainer, so the listener set below
        // replaces the hide listener for this run.
        settingContainer.animate().translationX(translation);
        settingContainer.animate().setDuration(ANIMATE_DURATION);
        settingContainer.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible at the start so the panel is drawn while it slides in, which undoes
                // the INVISIBLE set at the end of a hide.
                settingContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The close button appears only after the slide ends, and nothing in this class
                // hides it again.
                btnClose.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        settingContainer.animate().start();
    }

    @Override
    public void snapshot(SKYStreamPlayerUtil streamPlayerUtil, long player, String qid) {
        super.snapshot(streamPlayerUtil, player, qid);

        // Names each capture from the snapshot folder, the device qid and the current time. For
        // example, qid cam01 gives SNAPSHOT_FILE_PATH/cam01_<time>.jpg, so captures with different
        // time text do not overwrite each other.
        String picName = String.format("%s/%s_%s.jpg", AssetsTools.SNAPSHOT_FILE_PATH,qid,TimeTools.getCurrentTime());

        Log.d("Snapshit","snapshot:"+picName);
        // With no player util, or a player handle of 0 or below, nothing is captured and the view
        // gets neither callback.
        if (null != streamPlayerUtil && player > 0)
        {
            // A return of 1 counts as success and any other value counts as failure. Width and
            // height are passed as -1 here, unlike the fixed size used by saveSnapshot.
            int ret = streamPlayerUtil.snapShot(player, picName, -1, -1, 100, null,1);
            Log.d("Snapshit","snapshot:"+ret);
            if (1 == ret) {
                // The view may already be detached. In that case the result is dropped and no
                // callback runs.
                if (getView() == null) {
                    return;
                }
                getView().snapshotSuccess(picName);
            } else {
                if (getView() == null) {
                    return;
                }
                getView().snapshotFailed();
            }
        }

    }

    @Override
    public void saveSnapshot(SKYStreamPlayerUtil streamPlayerUtil,final long player,String qid) {
        super.saveSnapshot(streamPlayerUtil, player,qid);

        //获取本地保存路径
        final File capture = new File(ApplicationUtils.appParentFolder, "lastpicture");
        if (!capture.exists()) {
            capture.mkdirs();
        }
        final File file = new File(capture, qid + ".jpg");
        String path = file.getPath();

        Log.d("Snapshit","saveSnapshot:"+path);


        if (null != streamPlayerUtil && player > 0) {
            // Captures at 540 by 360. The return value is only logged, and no view callback
            // follows.
            int ret = streamPlayerUtil.snapShot(player, path,540, 360, 100, null,1);
            Log.d("Snapshit","saveSnapshot:"+ret);
        }

    }

    @Override
    public void record(SKYStreamPlayerUtil streamPlayerUtil, long player) {
        super.record(streamPlayerUtil, player);

        // Each call toggles: the first starts a recording, the next stops it, and so on.
        if (isRecording) {
            stopRecord(streamPlayerUtil, player);
        } else {
            startRecord(streamPlayerUtil, player);
        }

    }

    private void startRecord(SKYStreamPlayerUtil streamPlayerUtil,long player) {
        Log.d("Java", "StartRecordVideo coming ... ...");
        String mRecodeTimeName = BrandTools.getLocalTime();

        // The file is named after the local time text under VIDEO_FILE_PATH, for example
        // VIDEO_FILE_PATH/<time>.mp4.
        String path = AssetsTools.VIDEO_FILE_PATH+"/"+mRecodeTimeName+".mp4";
        if (null != streamPlayerUtil && player > 0) {
            streamPlayerUtil.startRecordVideo(player, path);
        }
        // Set even when the player call was skipped, so the button state follows the toggle rather
        // than the player.
        isRecording = true;
        getView().changeRecordBtnState(isRecording);
    }

    private void stopRecord(SKYStreamPlayerUtil streamPlayerUtil,long player) {
        Log.d("Java", "StopRecordVideo coming ... ...");
        if (null!= streamPlayerUtil && player > 0) {
            streamPlayerUtil.stopRecordVideo(player);
        }
        isRecording = false;
        // A null view skips only the button update. The recording is still stopped and the flag is
        // still reset.
        if (getView() != null) {
            getView().changeRecordBtnState(isRecording);
        }
    }

    @Override
    public void alarm(String qid) {
        super.alarm(qid);
        // Reads the current siren and light state once, then sends the opposite siren state, so
        // each call toggles the siren.
        Disposable disposable = checkSirenAndLight(qid).flatMap(new Function<VWPQuerySirenStatusModel, ObservableSource<VWPModifySirenOperationModel>>() {
            @Override
            public ObservableSource<VWPModifySirenOperationModel> apply(VWPQuerySirenStatusModel model) {
                // A status of 1 is treated as on and leads to sending 0. Any other value,
                // including 0, leads to sending 1.
                boolean isAlarmdOn = model.getSirenStatus() == 1 ? true : false;
                VWPModifySirenOperationModel operationModel = new VWPModifySirenOperationModel();
                operationModel.setQid(qid);

                if (isAlarmdOn) {
                    operationModel.setSirenStatus(0);
                } else {
                    operationModel.setSirenStatus(1);
                }

                // This stream emits only if the SDK reports success; otherwise the view gets no
                // callback.
                return setSirenStatus(operationModel);

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VWPModifySirenOperationModel>() {
            @Override
            public void accept(VWPModifySirenOperationModel model) {
                // Receives the model that the SDK returned for the change, not the operation model
                // built above.
                getView().changeAlarmStatus(model);

            }
        });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void light(String qid) {
        super.light(qid);
        // The same toggle as alarm, applied to the light: a light status of 1 leads to sending 0,
        // and anything else leads to sending 1.
        Disposable disposable = checkSirenAndLight(qid).flatMap(new Function<VWPQuerySirenStatusModel, ObservableSource<VWPDeviceLightOperationModel>>() {
            @Override
            public ObservableSource<VWPDeviceLightOperationModel> apply(VWPQuerySirenStatusModel model) {
                boolean isLightOn = model.getLightStatus() == 1 ? true : false;
                VWPDeviceLightOperationModel operationModel = new VWPDeviceLightOperationModel();
                operationModel.setQid(qid);

                if (isLightOn) {
                    operationModel.setLightOperation(0);
                } else {
                    operationModel.setLightOperation(1);
                }

                return setLightStatus(operationModel);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VWPDeviceLightOperationModel>() {
            @Override
            public void accept(VWPDeviceLightOperationModel model) {
                getView().changeLightStatus(model);
            }
        });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void mute(SKYStreamPlayerUtil streamPlayerUtil, long player) {
        super.mute(streamPlayerUtil, player);
        // Reads the mute state first and calls the player only when it is not already muted. If it
        // is muted, true is passed on with no player call, so this method never unmutes.
        Disposable disposable = checkMute(streamPlayerUtil, player).flatMap(new Function<Boolean,
                ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) {
                if (!aBoolean) {
                    // The value the view receives comes from setMuteStatus: false when the player
                    // returns 0, true otherwise.
                    return setMuteStatus(streamPlayerUtil, player, true);
                }
               return Observable.just(true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                ((VideoPresenter.View) view).changeMuteView(aBoolean);
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean mute) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e("MMMUUUTTTEEE", "mute failed", throwable);
            }
        });

        mCompositeDisposable.add(disposable);

    }

    @Override
    public void getSirenAndLightStatus(String qid) {
        // Queries siren and light right away and then every 10 seconds until unSubscribe. Each
        // successful query updates the view, while an unsuccessful one completes without emitting,
        // so that tick is skipped.
        Disposable disposable = Observable.interval(0, 10, TimeUnit.SECONDS).flatMap(new Function<Long, ObservableSource<VWPQuerySirenStatusModel>>() {
            @Override
            public ObservableSource<VWPQuerySirenStatusModel> apply(Long aLong) {
                return checkSirenAndLight(qid);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VWPQuerySirenStatusModel>() {
            @Override
            public void accept(VWPQuerySirenStatusModel model) {
                getView().changeSirenAndLightStatus(model);
            }
        }, new Consumer<Throwable>() {
            // Errors are dropped without logging, and any error ends the polling.
            @Override
            public void accept(Throwable throwable) {

            }
        });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public VideoPresenter.View getView() {
        return super.getView();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void onHangup(SKYStreamPlayerUtil streamPlayerUtil, long player) {
        super.onHangup(streamPlayerUtil, player);

        // A hang-up during a recording stops it and resets isRecording. Otherwise only the
        // superclass call runs.
        if(isRecording)
        {
            stopRecord(streamPlayerUtil, player);
        }
    }

    private Observable<VWPQuerySirenStatusModel> checkSirenAndLight(String qid) {

        // Each subscription sends one SDK query and emits at most once. The emitter is
        // completed after the response, so the stream closes then.
        return Observable.create(new ObservableOnSubscribe<VWPQuerySirenStatusModel>() {
            @Override
            public void subscribe(final ObservableEmitter<VWPQuerySirenStatusModel> emitter) {
                VWPQuerySirenStatusModel querySirenStatusModel = new VWPQuerySirenStatusModel();
                querySirenStatusModel.setQid(qid);
                SkyQCloudSdk.Instance().getSirenAndLightStatus(querySirenStatusModel, 1, new ResponseCallback<VWPQuerySirenStatusModel>() {
                    @Override
                    public void responseStatus(int resultCode, String errMsg, VWPQuerySirenStatusModel sirenStatusModel) {
                        Log.d("MotherFxxker", "checkSirenAndLight code is " + resultCode + ", and msg is " + errMsg);
                        // A response counts as success when the code is 0 or the message is blank
                        // after trimming. errMsg must be non-null here because trim is called on
                        // it, and setSirenStatus and setLightStatus use the same rule.
                        if (resultCode == 0 || "".equals(errMsg.trim())) {
                            Log.d("MotherFxxker", "checkSirenAndLight LightStatus is " + sirenStatusModel.getLightStatus() + ", and SirenStatus is " + sirenStatusModel.getSirenStatus());
                            emitter.onNext(sirenStatusModel);
                        }
                        emitter.onComplete();

                    }
                });
            }
        }).subscribeOn(Schedulers.io());

    }

    private Observable<Boolean> checkMute(SKYStreamPlayerUtil streamPlayerUtil,long player)
    {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // Reads the player synchronously on the io thread. There is no null check here,
                // unlike in snapshot and record, so the caller must pass a non-null player util.
                boolean mute = streamPlayerUtil.getAudioMuteStatus(player);
                Log.e("MMMUUUTTTEEE", "mute is " + mute);
                emitter.onNext(mute);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());

    }

    private Observable<VWPModifySirenOperationModel> setSirenStatus(VWPModifySirenOperationModel vWPModifySirenOperationModel) {

        return Observable.create(new ObservableOnSubscribe<VWPModifySirenOperationModel>() {
            @Override
            public void subscribe(final ObservableEmitter<VWPModifySirenOperationModel> emitter) {
                // The emitter is never completed, so this stream emits at most one item and ends
                // only when it is disposed.
                SkyQCloudSdk.Instance().setCameraSirenOperation(vWPModifySirenOperationModel, 0, new ResponseCallback<VWPModifySirenOperationModel>() {
                    @Override
                    public void responseStatus(int resultCode, String errMsg, VWPModifySirenOperationModel sirenOperationModel) {
                        Log.d("MotherFxxker", "setCameraSirenOperation code is " + resultCode + ", and msg is " + errMsg);
                        if (resultCode == 0 || "".equals(errMsg.trim())) {
                            emitter.onNext(sirenOperationModel);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());

    }

    private Observable<VWPDeviceLightOperationModel> setLightStatus(VWPDeviceLightOperationModel vWPDeviceLightOperationModel) {
        return Observable.create(new ObservableOnSubscribe<VWPDeviceLightOperationModel>() {
            @Override
            public void subscribe(final ObservableEmitter<VWPDeviceLightOperationModel> emitter) {
                // Same shape as setSirenStatus: one SDK call, an item only on success, and no
                // completion.
                SkyQCloudSdk.Instance().setLightOperation(vWPDeviceLightOperationModel, 0, new ResponseCallback<VWPDeviceLightOperationModel>() {
                    @Override
                    public void responseStatus(int resultCode, String errMsg, VWPDeviceLightOperationModel lightOperationModel) {
                        Log.d("MotherFxxker", "setLightStatus code is " + resultCode + ", and msg is " + errMsg);
                        if (resultCode == 0 || "".equals(errMsg.trim())) {

                            emitter.onNext(lightOperationModel);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<Boolean> setMuteStatus(SKYStreamPlayerUtil streamPlayerUtil,long player,boolean mute)
    {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {

                // Passes the inverse of mute to the player. The emitted flag depends only on the
                // return code: 0 gives false and anything else gives true, and no completion
                // follows.
                int ret = streamPlayerUtil.setAudioMuteStatus(player, !mute);
                Log.d("MMMUUUTTTEEE", "mute is " + mute + " result:" + ret);
                if (ret == 0) {

                    emitter.onNext(false);
                }
                else
                {
                    emitter.onNext(true);
                }
            }
        }).subscribeOn(Schedulers.io());

    }
}
