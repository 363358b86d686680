/*
 * Holds the privacy switches and optional device values (OAID, Android ID, location, installed app
 * list) for the SDK; InitSDKManager.init stores one in OuterValueTable.config and uses a
 * Builder-made default when given null. The nested Builder keeps its own copy of every field and
 * copies them all into a new config in build(), while the getters only return fields. All fields
 * are public and non-final, so a config can still be changed after it is built.
 */
package com.jalnotra.open;

import java.util.List;

/**
 * 后台更多配置选项
 */
public class AdViewPrivacyConfig {
    /**
     * 是否允许个性化广告投放
     */
    public boolean personalizedEnable = true;
    /**
     * 是否允许App读取附近的位置信息
     */
    public boolean canUseLocation = false;
    /**
     * 是否允许App访问设备当前的网络状态
     */
    public boolean canUseWifiStatus = true;
    /**
     * 是否允许App完成安装列表的获取
     */
    public boolean canGetAppList = false;
    /**
     * 是否允许App获取ANDROID_ID权限
     */
    public boolean canUseAndroidId = true;
    /**
     * 是否允许App向外部存储空间写入数据
     */
    public boolean canWriteExternal = false;
    /**
     * 是否允许App使用电话状态
     */
    public boolean canUsePhoneState = false;
    /**
     * 是否允许App使用OAID
     */
    public boolean canUseOAID = true;

    /**
     * These empty-string defaults apply only to a directly constructed config: build() overwrites
     * oaid and androidId with the Builder's values, which are null unless set, so a built config
     * holds null for any value not supplied.
     */
    public String oaid = "";
    public String androidId = "";
    public Location location = null;
    /**
     * Raw List: setAppList accepts List<String>, but nothing here checks the element type.
     */
    public List appList;

    public boolean isPersonalizedEnable() {
        return personalizedEnable;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public boolean isCanUseWifiStatus() {
        return canUseWifiStatus;
    }

    public boolean isCanGetAppList() {
        return canGetAppList;
    }

    public boolean isCanUseAndroidId() {
        return canUseAndroidId;
    }

    public boolean isCanWriteExternal() {
        return canWriteExternal;
    }

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public boolean isCanUseOAID() {
        return canUseOAID;
    }

    public String getOaid() {
        return oaid;
    }

    public String getAndroidId() {
        return androidId;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * The raw field is returned as List<String> unchecked, and it is the same list object that was
     * passed to the Builder, because build() copies only the reference.
     */
    public List<String> getAppList() {
        return appList;
    }

    /**
     * Coordinates are kept as strings and cannot be changed after construction.
     */
    public static class Location {
        public final String longitude;
        public final String latitude;

        public Location(String longitude, String latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }


    /**
     * Builder defaults match the config's field defaults: personalized ads, Wi-Fi status, Android
     * ID and OAID on; location, app list, external writes and phone state off.
     */
    public static class Builder {
        public boolean personalizedEnable = true;
        public boolean canUseLocation = false;
        public boolean canUseWifiStatus = true;
        public boolean canGetAppList = false;
        public boolean canUseAndroidId = true;
        public boolean canWriteExternal = false;
        public boolean canUsePhoneState = false;
        public boolean canUseOAID = true;

        public String oaid;
        public String androidId;
        public Location location;
        public List appList;

        public Builder personalizedEnable(boolean enable) {
            this.personalizedEnable = enable;

            return this;
        }

        public Builder isCanUseLocation(boolean canUseLocation) {
            this.canUseLocation = canUseLocation;
            return this;
        }

        public Builder isCanUseWifiStatus(boolean canUseWifiStatus) {
            this.canUseWifiStatus = canUseWifiStatus;
            return this;
        }

        public Builder isCanGetAppList(boolean canGetAppList) {
            this.canGetAppList = canGetAppList;
            return this;
        }

        public Builder isCanUseAndroidId(boolean canUseAndroidId) {
            this.canUseAndroidId = canUseAndroidId;
            return this;
        }

        /**
         * The setter is named isCanUseWriteExternal, but it sets canWriteExternal.
         */
        public Builder isCanUseWriteExternal(boolean canWriteExternal) {
            this.canWriteExternal = canWriteExternal;
            return this;
        }

        public Builder isCanUsePhoneState(boolean canUsePhoneState) {
            this.canUsePhoneState = canUsePhoneState;
            return this;
        }

        public Builder isCanUseOAID(boolean canUseOAID) {
            this.canUseOAID = canUseOAID;
            return this;
        }

        public Builder setOAID(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder setAppList(List<String> appList) {
            this.appList = appList;
            return this;
        }

        /**
         * Each call makes a new config and copies all eight flags and four values, so the Builder
         * can be reused. Later flag changes leave earlier configs untouched, but the app list
         * object stays shared.
         */
        public AdViewPrivacyConfig build() {
            AdViewPrivacyConfig adViewPrivacyConfig = new AdViewPrivacyConfig();
            adViewPrivacyConfig.canUseAndroidId = this.canUseAndroidId;
            adViewPrivacyConfig.personalizedEnable = this.personalizedEnable;
            adViewPrivacyConfig.canUseLocation = this.canUseLocation;
            adViewPrivacyConfig.canUseWifiStatus = this.canUseWifiStatus;
            adViewPrivacyConfig.canGetAppList = this.canGetAppList;
            adViewPrivacyConfig.canWriteExternal = this.canWriteExternal;
            adViewPrivacyConfig.canUseOAID = this.canUseOAID;
            adViewPrivacyConfig.canUsePhoneState = this.canUsePhoneState;

            adViewPrivacyConfig.oaid = this.oaid;
            adViewPrivacyConfig.androidId = this.androidId;

            adViewPrivacyConfig.appList = this.appList;
            adViewPrivacyConfig.location = this.location;
            return adViewPrivacyConfig;
        }
    }
}
