/*
 * Requests a video ad and reports the outcome to a VideoStatusListener. VideoRequestTask.run
 * checks connectivity and that the video activity is declared, then calls requestAd. requestAd
 * either fetches a bid response or parses content it was given, then classifies the result. Every
 * outcome becomes one Message sent through sendMessages to a VideoAdHandler bound to the main
 * looper. There the what code selects the listener callback. Request times are kept in shared
 * preferences so a new request within 3 seconds of the last one is refused.
 */
package ad.video.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import bean.AdBean;
import bean.AdRequestBean;

import com.jalnotra.ad.AdHelper;
import com.jalnotra.ad.VideoAdManager;
import com.jalnotra.interfaces.VideoStatusListener;
import com.jalnotra.utils.AdUtils;
import com.jalnotra.utils.SharedPrefsUtil;
import com.kyview.AdViewVideoActivity;

import java.util.List;

import org.json.JSONObject;

public class VideoAdLoader {

	/**
	 * Also used as the message code for no network in run.
	 */
	public static final int VIDEO_ADS_PASTER = 7;
	/**
	 * Also the message code for a missing activity or an error thrown in run.
	 */
	public static final int VIDEO_ADS_NORMAL = 6;
	public static final String MESSAGE = "mg";
	/**
	 * AD_ACTION_WEB and AD_ACTION_APP also serve as the handler codes for a usable ad and for a
	 * failure with a msg text.
	 */
	public static final int AD_ACTION_WEB = 1;
	public static final int AD_ACTION_APP = 2;
	public static final int AD_ACTION_CALL = 32;
	public static final int AD_ACTION_SMS = 8;
	public static final int AD_ACTION_MAP = 4;
	public static final int RESULT_CODE_OK = 1;
	public static final int RESULT_CODE_ERROR = 0;
	/**
	 * JSON key read from a response; success only when its value equals RESULT_CODE_OK, and a
	 * missing key counts as RESULT_CODE_ERROR.
	 */
	public static final String RESULT = "res";
	public static final String AD = "ad";
	public static final String ADSIZE = "as";
	public static final String ADTYPE = "at";
	public static final String XHTML = "xs";
	public static final String ADCOUNT = "ac";
	public static final String ADID = "adi";
	public static final String ADLINK = "al";
	public static final String ROUTE = "ro";
	public static final String DOWNAPPICON = "dai";
	public static final String DOWNAPPNAME = "dan";
	public static final String DOWNPACKAGENAME = "dpn";
	public static final String VALIDCACHE = "vt";
	public static final String VIDEOSOURCE = "vs";

	public static class VideoRequestTask implements Runnable {
		public Context context = null;
		public String appId = null;
		public String slotId = null;
		public VideoAdHandler handler = null;
		public String content;
		public int adType = VIDEO_ADS_NORMAL;

		/**
		 * With this constructor content stays null, so requestAd performs a network request for
		 * the given adType.
		 */
		public VideoRequestTask(Context context, String appId, String slotId,
				VideoStatusListener listener, int adType) {
			// Called only for its effect; the return value is discarded.
			AdUtils.getUserAgent(context);
			this.appId = appId;
			this.slotId = slotId;
			this.context = context;
			this.adType = adType;
			handler = new VideoAdHandler(listener);
		}

		/**
		 * With this constructor adType keeps VIDEO_ADS_NORMAL, and non-empty content is parsed
		 * instead of fetched.
		 */
		public VideoRequestTask(Context context, String appId, String slotId,
				VideoStatusListener listener, String content) {
			AdUtils.getUserAgent(context);
			this.appId = appId;
			this.slotId = slotId;
			this.context = context;
			this.content = content;
			handler = new VideoAdHandler(listener);
		}

		@Override
		public void run() {
			Context pContext = context;
			VideoAdHandler tempHandler = handler;
			try {
				// No network is reported as VIDEO_ADS_PASTER, which the handler turns into "No
				// Network".
				if (!AdUtils.isConnectInternet(pContext)) {
					sendMessages(tempHandler,
							VideoAdLoader.VIDEO_ADS_PASTER, null);
					return;
				}
				
				String activityName = "com.kyview.AdViewVideoActivity";
				// 检查是否定义VideoActivity
				int userViewKey = AdViewVideoActivity.userViewKey;

				// When the activity check fails, VIDEO_ADS_NORMAL makes the handler report
				// "VideoActivity NOT Found".
				if (!AdUtils.checkClickPermission(pContext, activityName, 1)) {
					// 没有定义Activity，加载失败
					
					sendMessages(tempHandler,
							VideoAdLoader.VIDEO_ADS_NORMAL, null);
					return;
				} else {
					requestAd(content);
				}
			} catch (Throwable e) {
				// This catch only sees what escapes requestAd, since requestAd catches its own
				// throwables.
				sendMessages(tempHandler,
						VideoAdLoader.VIDEO_ADS_NORMAL, null);
				e.printStackTrace();
			}
		}

		/**
		 * An empty content triggers a real request; otherwise content is parsed as the response.
		 * Each outcome sends one message, a caught exception too.
		 */
		public final void requestAd(String content) {
			VideoAdHandler tempHandler = handler;
			Context context2 = context;
			Bundle getDataBundle = new Bundle();
			try {			
				if (TextUtils.isEmpty(content)) {
					String route = slotId;
					// The bean asks for one ad of this task's adType. The token is set last
					// because it is computed from the bean's other fields.
					AdRequestBean appBean = AdHelper.initCommonApplyBean(context2,
							appId, route,
							998,
							5);
			        appBean.setAdCount(1);
			        appBean.setAdType(adType);
			        appBean.setToken(AdUtils.makeBIDMd5Token(appBean));
					
					// Connectivity is checked again here because requestAd is public and can be
					// called without run.
					boolean isNetAvl = AdUtils.isConnectInternet(context2);
					if (!isNetAvl) {
						getDataBundle.putString(
								"msg", "请检查网络是否流畅");
						sendMessages(tempHandler, VideoAdLoader.AD_ACTION_APP,
								getDataBundle);
						return;
					}
					
					SharedPreferences sharedPreferences = SharedPrefsUtil
							.getSharedPreferences(context2,
									"video_req");
					if (sharedPreferences != null) {
							long lastRequestTime = sharedPreferences.getLong("req_time",0);
							// A request within 3000 ms of the stored req_time is refused, while
							// the default 0 always passes. The finally block stores the current
							// time on every path, refused calls included, so rapid retries keep
							// extending the wait.
							if (System.currentTimeMillis() - lastRequestTime <=3000) {
								getDataBundle.putString(
										"msg", "请求间隔过短");
								sendMessages(tempHandler, VideoAdLoader.AD_ACTION_APP,
										getDataBundle);
								return;
							}				
					}
					
					content = AdUtils.getResponse(AdUtils.adbidAddr,
							AdHelper.getApplyInfoContent(appBean));
				}

				// content now holds either the caller's text or the fetched response; null sends
				// GET_AD_ERROR.
				String url = content;
				AdUtils.logInfo(url);
				if (null != url) {
					boolean requestSuccess = false;
					try {
						// Malformed JSON leaves requestSuccess false, so the text falls through to
						// the failure branch below.
						JSONObject json = new JSONObject(url);
						int res = json.optInt(VideoAdLoader.RESULT,VideoAdLoader.RESULT_CODE_ERROR);
						requestSuccess = (res == VideoAdLoader.RESULT_CODE_OK); //是否请求成功
					} catch (Throwable e) {
						e.printStackTrace();
					}
					
					if (requestSuccess) {
						// Only the first parsed ad is used; a null or empty list reports NO_FILL.
						List adsList = AdHelper.parseFromAds(AdHelper.parseBIDOuterJson(url).getAds(), 5);
						if(adsList == null || adsList.isEmpty()) {
							getDataBundle.putString(
									"msg", "NO_FILL");
							sendMessages(tempHandler, VideoAdLoader.AD_ACTION_APP,
									getDataBundle);
							return;
						}
						
						AdBean adBean = (AdBean) adsList.get(0);
						adBean.setAppId(appId);
						adBean.setRawData(url);
						// The ad counts as usable when its type is 7, it carries VAST XML or it
						// has a video bean. Anything else reports GET_AD_FAILED.
						if(adBean.getAdType() == 7 || !TextUtils.isEmpty(adBean.getVastXml()) || adBean.getVideoBean()!=null) {
							getDataBundle.putSerializable("adsBean", adBean);
							sendMessages(tempHandler,
									VideoAdLoader.AD_ACTION_WEB, getDataBundle);
						} else {
							getDataBundle.putString(
									"msg", "GET_AD_FAILED");
							sendMessages(tempHandler,
									VideoAdLoader.AD_ACTION_APP, getDataBundle);
						}
					}else {
						// On an unsuccessful response the raw response text itself becomes msg, so
						// the listener receives the server body as its error message.
						AdBean adBean = AdHelper.getAdData(url, null);
						getDataBundle.putSerializable("adsBean", adBean);
						getDataBundle
								.putString("msg", url);
						adBean = AdHelper.getAdData(url,
								adBean);
						sendMessages(tempHandler, VideoAdLoader.AD_ACTION_APP,
								getDataBundle);
					}
				} else {
					getDataBundle.putString("msg",
							"GET_AD_ERROR");
					sendMessages(tempHandler, VideoAdLoader.AD_ACTION_APP,
							getDataBundle);
				}
			} catch (Throwable e) {
				e.printStackTrace();
				// A failure here is reported too, so the listener still hears back.
				getDataBundle.putString("msg", "GET_AD_ERROR");
				sendMessages(tempHandler, VideoAdLoader.AD_ACTION_APP, getDataBundle);
			} finally{
				// Runs after every outcome of requestAd, including early returns and caught
				// errors, which is what the throttle above relies on.
				SharedPrefsUtil.commitSharedPreferencesValue(
						context2, "video_req",
						"req_time",
						Long.valueOf(System.currentTimeMillis()));
			}
		}
	}

	/**
	 * Runs on the main looper, so listener callbacks happen on the UI thread whichever thread
	 * sends. currentAd persists across messages, so the bundle-less failure codes report whatever
	 * ad an earlier message left there.
	 */
	public static class VideoAdHandler extends Handler {

		public final VideoStatusListener listener;
		public AdBean currentAd = null;

		public VideoAdHandler(VideoStatusListener listener) {
			super(Looper.getMainLooper());
			this.listener = listener;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case AD_ACTION_APP:
				String message = null;
				try {
					// Only the unsuccessful-response branch puts adsBean into a failure bundle, so
					// for other failures currentAd becomes null.
					currentAd = (AdBean) msg.getData().getSerializable("adsBean");
				} catch (Throwable e) {
					e.printStackTrace();
				}

				message = msg.getData().getString("msg");
				// A missing or empty msg is reported as "Unknow Error".
				message = TextUtils.isEmpty(message) ? "Unknow Error" : message;
				if (listener != null)
					((VideoAdManager) listener).onFailedReceived(currentAd, 2, message);
				break;
			case AD_ACTION_WEB:
				currentAd = (AdBean) msg.getData().getSerializable("adsBean");
				try {
					// Clipboard errors are swallowed so the success callback still fires.
					AdUtils.copyToClipboard(currentAd.getCb());// 将cb复制到粘贴板
				} catch (Exception e) {
				}
				if (listener != null)
					((VideoAdManager) listener).onReceivedVideo(currentAd, currentAd.getVideoValidTime());
				break;
			case VIDEO_ADS_NORMAL:
				if (listener != null)
					((VideoAdManager) listener).onFailedReceived(currentAd, 2, "VideoActivity NOT Found");
				break;
			case VIDEO_ADS_PASTER:
				if (listener != null)
					((VideoAdManager) listener).onFailedReceived(currentAd, 2, "No Network");
				break;
			}
		}
	}

	/**
	 * Builds a fresh Message for each call. A null bundle is allowed: getData then returns an
	 * empty Bundle, so the handler's lookups yield null.
	 */
	public static void sendMessages(VideoAdHandler handler, int type,
			Bundle bundle) {
		Message msg = new Message();
		msg.what = type;
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
