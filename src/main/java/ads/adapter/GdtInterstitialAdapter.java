/*
 * Wraps a UnifiedInterstitialAD in the AdAdapterBase contract. handleAd initialises and starts the
 * GDT SDK, turns off device_id reading, then loads an ad with this object as its listener. The
 * load callbacks (onADReceive, also reached through onVideoCached) set adLoaded and report loaded
 * and ready, and onNoAD reports an error; two flags limit each of these reports to once. showInstl
 * consumes adLoaded, so a received ad is shown at most once. Click and close callbacks forward to
 * the base class.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnotra.utils.AdUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import ads.privacy.AdAdapterBase;

// 腾讯优量汇（GDT）插屏广告适配器，对接 UnifiedInterstitialAD
public class GdtInterstitialAdapter extends AdAdapterBase implements UnifiedInterstitialADListener {
	public UnifiedInterstitialAD ad;
    /**
     * Set by the first onADReceive and cleared by showInstl; showInstl returns false whenever it
     * is false.
     */
    public boolean adLoaded = false;
    /**
     * One-shot guard, because onADReceive and onVideoCached may both fire but loaded and ready
     * must be reported only the first time; nothing resets it afterwards.
     */
    public boolean mAdReceiveMark = true;
    /**
     * One-shot guard so that repeated onNoAD callbacks produce only one error report.
     */
    public boolean mADMark = true;

    // 初始化适配器（仅打日志）
    @Override
	public final void initAdapter(Context activity) {
		AdUtils.logInfo("initAdapter AdGDTInstl2Adapter");
	}

    @Override
	public View getAdView() {
		return null;
	}

    // 拉取 GDT 插屏广告：检查 SDK → 初始化 SDK → 设置隐私信息读取权限 → 加载广告
    @Override
	public void handleAd(Context activity, Bundle bundle) {
        try {
            // 检测 GDT 插屏广告类是否存在
            if (! AdUtils.checkClass("com.qq.e.ads.interstitial2.UnifiedInterstitialAD")) {
                reportError("com.qq.e.ads.interstitial2.UnifiedInterstitialAD not found");
                return;
            }
            // 从 Bundle 获取 appId 和 posId
			String appId = bundle.getString("appId");
            String posId = bundle.getString("posId");
            // The SDK is started with a listener that ignores the outcome, and loading continues
            // right away without waiting for start to finish.
            GDTAdSdk.initWithoutStart(activity, appId);
			GDTAdSdk.start(new EmptySdkStartListener());
			// 不允许 SDK 读取 device_id
            HashMap<String, Boolean> privacySettings = new HashMap<String, Boolean>();
            privacySettings.put("device_id", false);
            GlobalSetting.setAgreeReadPrivacyInfo(privacySettings);
            // 创建并加载 GDT 插屏广告
            ad = new UnifiedInterstitialAD((Activity)activity, posId, this);
            ad.loadAD();
		} catch (Throwable ignored) {
			reportError("com.qq.e.ads.interstitial2.UnifiedInterstitialAD not found");
			ignored.printStackTrace();
		}
	}

    // 广告被点击：上报点击并关闭广告
    @Override public void onADClicked() {
		try {
			// The SDK callback carries no position, so fixed 888,888 coordinates are passed, and
			// the ad is closed after the click is reported.
			onAdClick(null, null, 888.0F, 888.0F);
			ad.close();
		} catch (Throwable ignored) {
			ignored.printStackTrace();
		}
	}

    // 广告关闭
    @Override public void onADClosed() {
		try {
			notifyClosed();
		} catch (Throwable ignored) {
			ignored.printStackTrace();
		}
	}

    // 广告曝光（曝光在 show 中上报）
    @Override public void onADExposure() {

	}

    // 离开应用
    @Override public void onADLeftApplication() {

	}

    // 广告打开
    @Override public void onADOpened() {

	}

    // 广告加载成功（仅首次），标记 adLoaded=true 并通知加载完成和准备就绪
    @Override public void onADReceive() {
		try {
			if (mAdReceiveMark) {
                adLoaded = true;
                reportLoaded();
                reportReady();
                mAdReceiveMark = false;
			}
		} catch (Throwable ignored) {
			ignored.printStackTrace();
		}
	}

    // 无广告回调，仅首次上报错误
    @Override public void onNoAD(AdError adError) {
		try {
			if (mADMark) {
				AdUtils.logInfo(String.format("gdt onNoAD, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
				reportError(String.format("gdt onNoAD, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
				mADMark = false;
			}
		} catch (Throwable ignored) {
			ignored.printStackTrace();
		}
	}

    // 渲染失败回调（不处理）
    @Override public void onRenderFail() {

	}

    // 渲染成功回调（不处理）
    @Override public void onRenderSuccess() {

	}

    // 视频缓存完成，联动 onADReceive
    @Override public void onVideoCached() {
		// A cached video counts as a receive; mAdReceiveMark keeps the two paths from reporting
		// twice.
		onADReceive();
	}

    // 展示广告并通知曝光
    public void show() {
		try {
			ad.show();
			notifyExposure(false);
		} catch (Throwable ignored) {
			ignored.printStackTrace();
		}
	}

    // 已加载时展示插屏并返回 true，否则返回 false
    @Override
	public boolean showInstl(Activity activity) {
		try {
			if (adLoaded) {
                // Cleared before show(), so a repeat call returns false; onADReceive only sets it
                // again while mAdReceiveMark is still true.
                adLoaded = false;
                show();
				return true;
			}
		} catch (Throwable ignored) {
			ignored.printStackTrace();
		}
		return false;
	}
}
