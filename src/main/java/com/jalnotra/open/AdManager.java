/*
 * Static factory that returns a new ad manager for each format (spread, interstitial, native,
 * banner, video). Each method is typed by a public interface but builds an implementation class
 * from com.jalnotra.ad. The class also holds the int constants for badge style, click
 * confirmation, floating display mode, video playback status and banner type.
 */
package com.jalnotra.open;

import com.jalnotra.ad.AdSpreadManager;
import com.jalnotra.ad.BannerManagerImpl;
import com.jalnotra.ad.InstlManagerImpl;
import com.jalnotra.ad.NativeAdManagerImpl;
import com.jalnotra.ad.VideoManagerImpl;

/**
 * 广告实例工厂类
 *
 */
public class AdManager {
    /* 声明常用变量：
     原生广告图标角标设置：NOTIFY_COUNTER_NUM-显示红色圆点   NOTIFY_COUNTER_TEXT-显示文字
     需要确认点击的配置：CLICK_CONFIRM_WITHOUT_WIFI-非WIFI环境开启二次确认  CLICK_CONFIRM_ALL_TIME-始终开启二次确认
     悬浮窗广告的显示模式：DISPLAYMODE_DEFAULT-APP内浮层显示(默认)  DISPLAYMODE_POPUPWINDOWS-APP内PopupWindows显示
     贴片广告播放状态：VIDEO_STATUS_START-开始播放  VIDEO_STATUS_MEDIUM-中间阶段    VIDEO_STATUS_END-播放完成  VIDEO_STATUS_STOP-停止播放
    */
    public static final int NOTIFY_COUNTER_NUM = 1;
    public static final int NOTIFY_COUNTER_TEXT = 2;

    /**
     * The click-confirmation values are 1, 2 and 4, not consecutive;
     * InitSDKManager.needConfirmClicked stores the chosen value in
     * OuterValueTable.clickConfirmStatus.
     */
    public static final int CLICK_CONFIRM_WITHOUT_WIFI = 1;
    public static final int CLICK_CONFIRM_ALL_TIME = 4;
    public static final int CLICK_CONFIRM_WITH_DOWNLOAD=2;

    /**
     * These groups reuse the same small numbers (display modes 0 to 2, video states 1 to 6), so
     * only the group tells what a given value means.
     */
    public static final int DISPLAYMODE_DEFAULT = 0;
    public static final int DISPLAYMODE_POPUPWINDOWS = 1;
    public static final int DISPLAYMODE_DIALOG=2;

    public static final int VIDEO_STATUS_START = 1;
    public static final int VIDEO_STATUS_MEDIUM = 2;
    public static final int VIDEO_STATUS_END = 3;
    public static final int VIDEO_STATUS_STOP = 4;
    public static final int VIDEO_STATUS_RESUME = 5;
    public static final int VIDEO_STATUS_ERROR = 6;


    public static final int BANNER_SMART=5;

    /**
     * 创建开屏广告的实例对象
     *
     * @return 广告实例对象
     */
    public static SpreadManager createSpreadAd() {
        // Each call constructs a fresh object and nothing is cached, so two calls give two
        // independent managers.
        return new AdSpreadManager();
    }

    /**
     * 创建插屏广告的实例对象
     *
     * @return 广告实例对象
     */
    public static InstlManager createInstlAd() {
        return new InstlManagerImpl();
    }

    /**
     * 创建原生广告的实例对象
     *
     * @return 广告实例对象
     */
    public static NativeManager createNativeAd() {
        return new NativeAdManagerImpl();
    }

    /**
     * 创建Banner广告的实例对象
     *
     * @return 广告实例对象
     */
    public static BannerManager createBannerAd() {
        return new BannerManagerImpl();
    }

    /**
     * 创建视频广告的实例对象
     *
     * @return 广告实例对象
     */
    public static VideoManager createVideoAd() {
        return new VideoManagerImpl();
    }

}
