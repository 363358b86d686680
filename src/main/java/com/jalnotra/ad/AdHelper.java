package com.jalnotra.ad;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebResourceResponse;

import com.jalnotra.interfaces.AdActionListener;
import com.jalnotra.interfaces.AdStateListener;
import com.jalnotra.interfaces.AdViewListener;
import com.jalnotra.interfaces.NativeAdListener;
import com.jalnotra.interfaces.SpreadAdListener;
import com.jalnotra.interfaces.VideoAdListener;
import com.jalnotra.open.AdViewPrivacyConfig;
import com.jalnotra.utils.AdConstants;
import com.jalnotra.utils.AdUtils;
import com.jalnotra.utils.OuterValueTable;
import com.jalnotra.utils.SharedPrefsUtil;
import com.jalnotra.utils.myoaid.impl.honor.ads.identifier.AdIdInfo;
import com.jalnotra.utils.myoaid.impl.honor.ads.identifier.AdvertisingIdPlatform;
import com.jalnotra.utils.myoaid.impl.huawei.UpdateIdTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import ads.privacy.AdAdapterBase;
import bean.AdBean;
import bean.AdData;
import bean.AdRequestBean;
import bean.BidResponse;
import report.UrlReporter;
import store.IdKeyStore;
import touch.AdClickMotion;

/**
 * Base of the SDK's ad objects, and the SDK's bid client: it builds the bid request, parses the
 * server's ads, and creates the platform adapter for each entry of an ad's waterfall.
 */
public abstract class AdHelper {
    public static final int AD_TYPE_BANNER = 0;
    public static final int AD_TYPE_INSTL = 1;
    public static final int AD_TYPE_SPREAD = 4;
    public static final int AD_TYPE_NATIVE = 5;
    public static final int AD_TYPE_VIDEO = 6;
    /** Size code of a full-screen ad. */
    public static final int AD_SIZE_FULL = 998;
    /** Route of the ads served through the bid server. */
    public static final int ROUTE_BID = 5;
    public static final String VAST = "vast";

    /**
     * The adapter class for each (ad kind, platform source) pair, and for the SDK's own VAST video.
     */
    public static final HashMap<String, String> ADAPTERS = new HashMap<>();

    static {
        ADAPTERS.put(AD_TYPE_SPREAD + ":tt", "ads.splash.TtSplashAdapter");
        ADAPTERS.put(AD_TYPE_SPREAD + ":kd", "ads.splash.KdSplashAdapter");
        ADAPTERS.put(AD_TYPE_SPREAD + ":jd", "ads.splash.JdSplashAdapter");
        ADAPTERS.put(AD_TYPE_BANNER + ":bid", "ads.banner.BidBannerAdapter");
        ADAPTERS.put(AD_TYPE_BANNER + ":gdt", "ads.banner.GdtBannerAdapter");
        ADAPTERS.put(AD_TYPE_BANNER + ":jd", "ads.banner.JdBannerAdapter");
        ADAPTERS.put(AD_TYPE_BANNER + ":kd", "ads.banner.KdBannerAdapter");
        ADAPTERS.put(AD_TYPE_BANNER + ":tt", "ads.banner.TtBannerAdapter");
        ADAPTERS.put(AD_TYPE_INSTL + ":gdt", "ads.adapter.GdtInterstitialAdapter");
        ADAPTERS.put(AD_TYPE_INSTL + ":jd", "ads.adapter.JdInterstitialAdapter");
        ADAPTERS.put(AD_TYPE_NATIVE + ":kd", "adapter.nativead.FeedNativeAdapter");
        ADAPTERS.put(AD_TYPE_NATIVE + ":kdexpress", "adapter.nativead.GdtFeedAdapter");
        ADAPTERS.put(AD_TYPE_NATIVE + ":gdt", "adapter.nativead.GdtNativeAdapter");
        ADAPTERS.put(AD_TYPE_NATIVE + ":jd", "adapter.nativead.JdNativeAdapter");
        ADAPTERS.put(AD_TYPE_NATIVE + ":tt", "adapter.nativead.TTNativeExpressAdapter");
        ADAPTERS.put(AD_TYPE_VIDEO + ":kd", "ad.video.DyRewardVideoAdapter");
        ADAPTERS.put(AD_TYPE_VIDEO + ":gdt", "ad.video.GdtRewardVideoAdapter");
        ADAPTERS.put(AD_TYPE_VIDEO + ":tt", "ad.video.TtRewardVideoAdapter");
        ADAPTERS.put(AD_TYPE_VIDEO + ":ttfull", "ad.video.TtFullScreenVideoAdapter");
        ADAPTERS.put(VAST, "ad.video.VastVideoAd");
    }

    public static int batteryLevel = -1;
    public static boolean batteryReceiverRegistered;

    public Context context;
    public String appId;
    public String posId;
    public AdBean adsBean;
    public AdAdapterBase adapter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The caller's listener of the banner and interstitial hosts (VideoCallbackAdapter reads it). */
    public AdActionListener onAdInstlListener;
    public AdClickMotion clickMotion;
    public Rect clickRect;

    public AdHelper(Context context, String appId, String posId) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
    }

    public static void initDownloadPath(Context context) {
        File base = new File(context.getCacheDir(), "adview");
        AdConstants.BASE_PATH = base.getAbsolutePath() + File.separator;
        AdConstants.DOWNLOAD_VIDEO_PATH = AdConstants.BASE_PATH + "video" + File.separator;
        // The cached files are cleaned once a day, before the folders are made again.
        android.content.SharedPreferences prefs = SharedPrefsUtil.getSharedPreferences(context, "adview_device");
        if (System.currentTimeMillis() - prefs.getLong("lastCleanTime", 0) > CLEAN_INTERVAL) {
            new CleanCacheTask(prefs).run();
        }
        new File(AdConstants.DOWNLOAD_VIDEO_PATH).mkdirs();
    }

    static final long CLEAN_INTERVAL = 24 * 60 * 60 * 1000L;

    /**
     * The device's advertising id: Honor's when its service is there, else the Huawei id of the id
     * key store, refreshed first.
     */
    static String readOaid(Context context) {
        AdIdInfo info = AdvertisingIdPlatform.getAdvertisingIdInfo(context);
        if (info != null && !TextUtils.isEmpty(info.id)) return info.id;
        new UpdateIdTask(context).run();
        return new IdKeyStore(context).getId();
    }

    /**
     * Keeps the battery level for the bid requests.
     */
    public static void registerBatteryReceiver(Context context) {
        if (batteryReceiverRegistered) return;
        batteryReceiverRegistered = true;
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * The ad kind an adapter is wanted for, from the host that listens to it.
     */
    public static int adKind(AdStateListener listener) {
        if (listener instanceof VideoAdListener) return AD_TYPE_VIDEO;
        if (listener instanceof NativeAdListener) return AD_TYPE_NATIVE;
        if (listener instanceof SpreadAdListener) return AD_TYPE_SPREAD;
        return listener instanceof InterstitialAd ? AD_TYPE_INSTL : AD_TYPE_BANNER;
    }

    /**
     * Creates the adapter for one platform entry (or, for isVideo, the SDK's own VAST video), gives
     * it the entry's ids and the host as "interface", and starts its load. Null when no adapter
     * serves the entry.
     */
    public static AdAdapterBase handlerAd(Context context, boolean isVideo, int position, AdData agDataBean,
                                          AdStateListener listener, Bundle bundle) {
        try {
            String key = isVideo ? VAST : adKind(listener) + ":" + agDataBean.getAggsrc();
            String className = ADAPTERS.get(key);
            AdUtils.logInfo("handlerAd position " + position + " " + key + " -> " + className);
            if (className == null) {
                return null;
            }
            AdAdapterBase adapter = (AdAdapterBase) Class.forName(className).getDeclaredConstructor().newInstance();
            adapter.listener = listener;
            adapter.adData = agDataBean;
            adapter.attachContext(context);
            adapter.initAdapter(context);
            if (agDataBean != null) {
                bundle.putString("appId", agDataBean.getAppId());
                bundle.putString("posId", agDataBean.getPosId());
            }
            bundle.putSerializable("interface", listener);
            adapter.handleAd(context, bundle);
            if (listener instanceof SpreadAdListener) {
                ((SpreadAdListener) listener).addViewFirst(adapter);
            } else if (listener instanceof AdViewListener) {
                ((AdViewListener) listener).addViewFirst(adapter);
            }
            return adapter;
        } catch (Throwable e) {
            AdUtils.logError("handlerAd failed", e);
            return null;
        }
    }

    /**
     * The index of the entry after agDataBean in the bean's waterfall, or -1 when none is left. A
     * source from outside the list (position -1: the bean's own ad or its agDataBean) is followed
     * by the first entry.
     */
    public static int getAgDataBeanPosition(AdBean adBean, AdData agDataBean) {
        if (adBean == null || adBean.getAgDataBeanList() == null) return -1;
        int next = adBean.getAgDataBeanList().indexOf(agDataBean) + 1;
        return next < adBean.getAgDataBeanList().size() ? next : -1;
    }

    public static AdRequestBean initCommonApplyBean(Context context, String appId, String posId, int adSize, int route) {
        AdRequestBean bean = new AdRequestBean();
        AdViewPrivacyConfig config = OuterValueTable.config;
        bean.appId = appId;
        bean.adPosId = posId;
        bean.adSize = adSize;
        bean.route = route;
        bean.time = System.currentTimeMillis();
        bean.sdkVersion = AdUtils.VERSION;
        bean.packageName = context.getPackageName();
        bean.osVersion = Build.VERSION.RELEASE;
        bean.model = Build.MODEL;
        int[] size = AdUtils.getWidthAndHeight(context, true);
        bean.screenWidth = size[0];
        bean.screenHeight = size[1];
        bean.density = AdUtils.getDensity(context);
        bean.userAgent = AdUtils.getUserAgent(context);
        bean.battery = batteryLevel;
        bean.personalized = config.isPersonalizedEnable();
        bean.adxId = OuterValueTable.adxId;
        if (config.isCanUseAndroidId()) {
            bean.androidId = !TextUtils.isEmpty(config.getAndroidId()) ? config.getAndroidId()
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (config.isCanUseOAID()) {
            bean.oaid = !TextUtils.isEmpty(config.getOaid()) ? config.getOaid() : readOaid(context);
        }
        if (config.isCanUseLocation() && config.getLocation() != null) {
            bean.longitude = config.getLocation().getLongitude();
            bean.latitude = config.getLocation().getLatitude();
        }
        if (config.isCanGetAppList()) {
            bean.appList = config.getAppList();
        }
        android.content.SharedPreferences prefs = SharedPrefsUtil.getSharedPreferences(context, "adview_device");
        bean.uuid = prefs.getString("uuid", null);
        if (bean.uuid == null) {
            bean.uuid = UUID.randomUUID().toString();
            SharedPrefsUtil.commitSharedPreferencesValue(prefs, "uuid", bean.uuid);
        }
        return bean;
    }

    public static String getApplyInfoContent(AdRequestBean bean) {
        try {
            return bean.toJson().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "{}";
        }
    }

    public static BidResponse parseBIDOuterJson(String content) {
        try {
            return new BidResponse(new JSONObject(content));
        } catch (Exception e) {
            e.printStackTrace();
            return new BidResponse(new JSONObject());
        }
    }

    public static List<AdBean> parseFromAds(JSONArray ads, int route) {
        List<AdBean> list = new ArrayList<>();
        if (ads == null) return list;
        for (int i = 0; i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            if (ad != null) {
                AdBean bean = AdBean.fill(new AdBean(), ad);
                bean.setRoute(route);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Fills bean (a new one when null) from a response that carries no ads, e.g. a fallback platform
     * entry (agDataBean) sent with a failure.
     */
    public static AdBean getAdData(String content, AdBean bean) {
        if (bean == null) bean = new AdBean();
        try {
            AdBean.fill(bean, new JSONObject(content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Asks the bid server for one ad of adType on the report pool, then hands the first ad (or the
     * reason there is none) to onAdBeanReceived on the main thread.
     */
    public void requestAd(final int adType, final int adSize) {
        AdUtils.repScheduler.execute(new Runnable() {
            @Override
            public void run() {
                AdBean bean = null;
                String error = null;
                try {
                    AdRequestBean request = initCommonApplyBean(context, appId, posId, adSize, ROUTE_BID);
                    request.setAdCount(1);
                    request.setAdType(adType);
                    request.setToken(AdUtils.makeBIDMd5Token(request));
                    String content = TextUtils.isEmpty(AdUtils.adbidAddr) ? null
                            : AdUtils.getResponse(AdUtils.adbidAddr, getApplyInfoContent(request));
                    BidResponse response = content == null ? null : parseBIDOuterJson(content);
                    if (response == null) {
                        error = "GET_AD_ERROR";
                    } else if (response.getRes() != 1) {
                        error = TextUtils.isEmpty(response.getMsg()) ? content : response.getMsg();
                    } else {
                        List<AdBean> ads = parseFromAds(response.getAds(), ROUTE_BID);
                        if (ads.isEmpty()) {
                            error = "NO_FILL";
                        } else {
                            bean = ads.get(0);
                            bean.setAppId(appId);
                            bean.setRawData(content);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    error = "GET_AD_ERROR";
                }
                final AdBean result = bean;
                final String message = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAdBeanReceived(result, message);
                    }
                });
            }
        });
    }

    /**
     * The server's answer to requestAd: an ad, or null and the reason. An ad the host does not serve
     * itself goes to the platforms of its waterfall.
     */
    public void onAdBeanReceived(AdBean bean, String error) {
        adsBean = bean;
        if (bean == null) {
            fail(error);
        } else if (!handleBidAd(bean) && !rotateFrom(0, adapterExtras())) {
            fail("NO_FILL");
        }
    }

    /**
     * True when the host serves the bid ad itself, without its waterfall.
     */
    public boolean handleBidAd(AdBean bean) {
        return false;
    }

    /**
     * The extras each platform adapter is created with.
     */
    public Bundle adapterExtras() {
        return new Bundle();
    }

    public void fail(String msg) {
        if (onAdInstlListener != null) onAdInstlListener.onAdReceiveFailed(this, msg);
    }

    /**
     * Creates the adapter for the waterfall entry at position of adsBean, going on to the next
     * entries while no adapter serves one. False when none is left.
     */
    public boolean rotateFrom(int position, Bundle extras) {
        List<AdData> list = adsBean != null ? adsBean.getAgDataBeanList() : null;
        for (int i = Math.max(position, 0); list != null && i < list.size(); i++) {
            AdAdapterBase created = handlerAd(context, false, i, list.get(i), (AdStateListener) this, new Bundle(extras));
            if (created != null) {
                adapter = created;
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the urls of one of the bid ad's tracking maps (extSRpt shows, extCRpt clicks).
     */
    public void reportBidUrls(HashMap<String, String[]> urls, int x, int y, boolean isClick) {
        if (urls == null) return;
        for (String[] list : urls.values()) {
            for (String url : list) {
                UrlReporter.reportOtherUrls(UrlReporter.replaceHotKeys(url,
                        UrlReporter.getHK_Values(context, x, y, isClick, false, adsBean)));
            }
        }
    }

    public void openUrl(AdBean bean, int x, int y, String url, Intent intent) {
        AdUtils.openWebBrowser(context, UrlReporter.replaceHotKeys(url,
                UrlReporter.getHK_Values(context, x, y, true, false, bean)), intent);
    }

    public AlertDialog createConfirmDialog(Context context, AdBean bean, String message, boolean cancelable,
                                           DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        AlertDialog dialog = AdUtils.createConfirmDialog(context, ok, cancel);
        if (!TextUtils.isEmpty(message)) dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public long getPrice() {
        return adsBean != null ? adsBean.getEcpm() : 0;
    }

    public void notifyWinPrice(long price) {
        if (adsBean == null) return;
        adsBean.setWinPrice(price);
        UrlReporter.reportOtherUrls(UrlReporter.replaceHotKeys(adsBean.getWurl(),
                UrlReporter.getHK_Values(context, -999, -999, false, false, adsBean)));
        if (adapter != null) adapter.notifyWinPrice(null, price);
    }

    public void notifyLossReason(long winPrice, String lossReason, String winPlatform) {
        if (adsBean == null) return;
        adsBean.setLossPrice(winPrice);
        adsBean.setLossReason(lossReason);
        adsBean.setWinPlatform(winPlatform);
        UrlReporter.reportOtherUrls(UrlReporter.replaceHotKeys(adsBean.getLurl(),
                UrlReporter.getHK_Values(context, -999, -999, false, false, adsBean)));
        if (adapter != null) adapter.notifyLossPrice(adsBean, winPrice);
    }

    // ---- events of the platform adapters, shared by the hosts

    public void addViewFirst(AdAdapterBase adAdapterBase) {
        this.adapter = adAdapterBase;
    }

    public void onReceived(AdData adData, boolean status) {
        if (onAdInstlListener != null) onAdInstlListener.onAdReceived(this);
    }

    public void onReady(AdData adData, boolean status) {
        if (onAdInstlListener != null) onAdInstlListener.onAdReady(this);
    }

    public void onDisplay(AdData adData, boolean status) {
        if (adData != null) UrlReporter.reportOtherUrls(adData.getImpUrls());
        if (onAdInstlListener != null) onAdInstlListener.onAdDisplayed(this);
    }

    public void onViewClicked(MotionEvent event, AdData adData, String errorMsg, float x, float y) {
        if (adData != null) UrlReporter.reportOtherUrls(adData.getCliUrls());
        if (onAdInstlListener != null) onAdInstlListener.onAdClicked(this);
    }

    public void onCloseBtnClicked() {
        if (onAdInstlListener != null) onAdInstlListener.onAdClosedAd(this);
    }

    /**
     * A platform failed: its failure url is reported and the next platform of the waterfall is
     * tried, on the next main-loop turn (after the failed adapter has been stored).
     */
    public void onAdFailed(final AdData adData, final String error, boolean status) {
        handler.post(() -> {
            if (adapter != null && adapter.adData != adData) return;
            if (adData != null) UrlReporter.reportOtherUrls(adData.getFailUrls(), error);
            Message msg = Message.obtain();
            msg.arg1 = getAgDataBeanPosition(adsBean, adData);
            msg.obj = error;
            rotatedAd(msg);
        });
    }

    /**
     * Goes on with the waterfall entry msg.arg1 (-1: none left, msg.obj the last error).
     */
    public void rotatedAd(Message msg) {
        adapter = null;
        if (msg.arg1 < 0 || !rotateFrom(msg.arg1, adapterExtras())) {
            fail(msg.obj != null ? msg.obj.toString() : "rotated error");
        }
    }

    public AdBean getAdsBean() {
        return adsBean;
    }

    public boolean getCloseable() {
        return true;
    }

    public boolean needConfirmDialog() {
        return AdUtils.needConfirm(context, adsBean != null ? adsBean.getAdAct() : 0);
    }

    public boolean isClickableConfirm() {
        return needConfirmDialog();
    }

    public String getAdLogo() {
        return adsBean != null ? adsBean.getAdLogoUrl() : null;
    }

    public String getAdIcon() {
        return adsBean != null ? adsBean.getAdIconUrl() : null;
    }

    public WebResourceResponse shouldInterceptRequest(String url) {
        return null;
    }

    public void setClickMotion(AdClickMotion adClickMotion, Rect rect) {
        this.clickMotion = adClickMotion;
        this.clickRect = rect;
    }

    public void checkClick(String url, Handler mHandler) {
        openUrl(adsBean, -999, -999, url, null);
    }
}
