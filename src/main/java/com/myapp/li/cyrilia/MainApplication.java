/*
 * Initializes two SDKs when the application process starts: an analytics pre-initialization, then
 * an ad SDK. The ad SDK gets a privacy config that allows Wi-Fi state, OAID, Android ID and
 * personalization, and denies location, phone state, external writes and the installed-app list.
 */
package com.myapp.li.cyrilia;

import android.app.Application;

import com.jalnotra.open.AdViewPrivacyConfig;
import com.jalnotra.open.InitSDKManager;
import com.umeng.commonsdk.UMConfigure;

public final class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APPKEY", "RTXWX");
        AdViewPrivacyConfig.Builder builder = new AdViewPrivacyConfig.Builder()
                .isCanUseWifiStatus(true)
                .isCanUseOAID(true)  // 使用OAID获取用户唯一标识码
                .isCanUseAndroidId(true)  // 使用 AndroidId获取用户唯一标识码
                .personalizedEnable(true) // 个性化开关
                .isCanUseLocation(false)  // 位置权限
                .isCanUsePhoneState(false) // IMEI权限
                .isCanUseWriteExternal(false) // 写入权限
                .isCanGetAppList(false);    //是否获取已安装应用列表

        AdViewPrivacyConfig privacyConfig = builder.build();
        //初始化SDK
        InitSDKManager.getInstance().init(this,privacyConfig,null);

        InitSDKManager.spreadCacheEnable(true);     //开启素材缓存
        InitSDKManager.setDownloadControlEnable(false);
        InitSDKManager.needConfirmClicked(1);

    }
}
