/*
 * Declares the contract between a video screen and its presenter. View lists the callbacks through
 * which results reach the screen. Presenter is built on BasePresenter with that View and holds the
 * operations the screen invokes with a stream player and channel number or with a device id. The
 * callbacks cover light, siren and alarm state, recording, snapshots, mute, light period and
 * hints.
 */
package com.alvoro.sixedu.business.video;

import android.widget.ImageButton;

import com.sky.qcloud.sdk.model.light.VWPDeviceLightOperationModel;
import com.sky.qcloud.sdk.model.light.VWPDeviceLightPeriodModel;
import com.sky.qcloud.sdk.model.siren.VWPModifySirenOperationModel;
import com.sky.qcloud.sdk.model.siren.VWPQuerySirenStatusModel;
import com.raltania.cttstreamingplayer.SKYStreamPlayerUtil;
import com.alvoro.sixedu.presenter.BasePresenter;
import com.alvoro.sixedu.presenter.IView;

public interface VideoPresenter {
    interface View extends IView {
        /**
         * 显示灯光开关状态
         * @param model 灯光操作model
         */
        void changeLightStatus(VWPDeviceLightOperationModel model);

        /**
         * 显示警报和灯光的开关状态
         * @param model 警报状态model
         */
        void changeSirenAndLightStatus(VWPQuerySirenStatusModel model);
        /**
         * Receives a siren operation model, while changeSirenAndLightStatus receives a queried
         * status model covering both siren and light.
         */
        void changeAlarmStatus(VWPModifySirenOperationModel model);

        /**
         * 显示录制按钮的状态
         * @param state 是否显示录制
         */
        void changeRecordBtnState(boolean state);

        /**
         * 快照成功的结果
         * @param bitmapPath 快照保存的路径
         */
        void snapshotSuccess(String bitmapPath);
        /**
         * Counterpart of snapshotSuccess; it carries no path.
         */
        void snapshotFailed();

        /**
         * 显示静音状态
         * @param state 是否静音
         */
        void changeMuteView(boolean state);

        /**
         * 显示灯光周期
         * @param model 灯光周期
         */
        void changePeriod(VWPDeviceLightPeriodModel model);

        void showOperationHints(String hints);
    }

    class Presenter extends BasePresenter<View> {

        /**
         * The view passed here is handed to BasePresenter's constructor, tying this presenter to
         * one screen.
         */
        public Presenter(View view) {
            super(view);
        }
        public void subscribe(){

        }

        public void unSubscribe(){

        }

        /**
         * Player operations take the SKYStreamPlayerUtil instance and the channel number together,
         * so callers pass the pair that identifies the stream being shown.
         */
        public void getMuteStatus(SKYStreamPlayerUtil player, long channelNo){

        }
        public void showSettingContainer(android.view.View anchorView , ImageButton imageButton, int state){

        }
        public void hideSettingContainer(android.view.View anchorView,int state){

        }

        public void snapshot(SKYStreamPlayerUtil mSkyPlayerUtil, long mChannelNo,String path){

        }
        public void saveSnapshot(SKYStreamPlayerUtil mSkyPlayerUtil, long mChannelNo,String path){

        }
        public void mute(SKYStreamPlayerUtil playerUtil,long channelNo){

        }
        public void record(SKYStreamPlayerUtil mSkyPlayerUtil, long mChannelNo){

        }
        public void onHangup( SKYStreamPlayerUtil mSkyPlayerUtil, long mChannelNo){

        }
        /**
         * From here on, operations are keyed by a device id string instead of a player and
         * channel.
         */
        public void alarm(String deviceId){

        }
        public void light(String deviceId){

        }
        public void getDeviceSettingInfo(String deviceId){

        }
        public void getSirenAndLightStatus(String deviceId){

        }
        /**
         * Takes the device number together with an int type rather than a mode string, unlike
         * setCameraNightMode below.
         */
        public void switchNightMOde(String mDeviceNo,int type){

        }
        public void setCameraViewRotation(String deviceId , String mode){

        }
        public void setPetMode(String deviceId ,boolean isOpen){

        }
        public void setCameraNightMode(String deviceId , String mode){

        }
        /**
         * These camera setters share one shape: a device id first, then an int position.
         */
        public void setCameraMotionSensitivity(String deviceId,int pos){

        }
        public void setCameraTimeDelay(String deviceId,int pos){

        }
        public void setCameraContrast(String deviceId,int pos){

        }
        public void setCameraBrightness(String deviceId,int pos){

        }

        public void setCameraLightBrightness(String deviceId,int pos){

        }
        public void setCameraLightPeriod(String deviceId,int pos){

        }
        /**
         * Unlike the other setters, this one takes the position before the device id.
         */
        public void setDeviceLightPeriod(int position,String devId){

        }
    }
}
