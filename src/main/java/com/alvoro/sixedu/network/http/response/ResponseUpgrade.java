package com.alvoro.sixedu.network.http.response;

/**
 * Answer of the upgrade check.
 */
public class ResponseUpgrade extends BaseResponse<ResponseUpgrade.DataBean> {

    public static class DataBean {
        /** 1 = no upgrade, 3 = forced upgrade, otherwise an optional upgrade. */
        private int needUpdate;
        private String upgradeDesc;
        private String latestVersion;
        /** 1 = the version is in the app store, else it is downloaded from downloadUrl. */
        private int appStorePublish;
        private String downloadUrl;

        public int getNeedUpdate() {
            return needUpdate;
        }

        public String getUpgradeDesc() {
            return upgradeDesc;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public int getAppStorePublish() {
            return appStorePublish;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
