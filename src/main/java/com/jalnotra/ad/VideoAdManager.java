/*
 * Coordinates one video ad request at a time through a shared singleton. init submits a
 * VideoAdLoader request task to a one-thread scheduler, and the loader reports back through the
 * listener callbacks here. onReceivedVideo and onFailedReceived build a playback adapter with
 * AdHelper.handlerAd. Failed sources are replaced by later entries of the bean's AdData list
 * through onAdFailed and rotatedAd. The flags videoProcessing, videoReady and videoPlaying are
 * shared across all these callbacks. videoProcessing blocks a new init until a terminal callback
 * clears it, and playVideo runs only when videoReady is set and nothing is playing.
 */
package com.jalnotra.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import ads.privacy.AdAdapterBase;
import bean.AdBean;
import bean.AdData;
import com.jalnotra.interfaces.VideoAdListener;
import com.jalnotra.interfaces.VideoStatusListener;
import com.jalnotra.utils.AdUtils;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import report.UrlReporter;
import ad.video.player.VideoAdLoader;
import ad.video.player.VideoEventListener;

public final class VideoAdManager
        implements VideoStatusListener, VideoAdListener {
    public AdAdapterBase videoController;
    /**
     * With a single thread, request tasks run one at a time in the order they were submitted. The
     * field is static, so every manager instance shares it.
     */
    public static final ScheduledExecutorService scheduler = 
            Executors.newScheduledThreadPool(1);
    public Context context;
    public boolean videoProcessing;
    public boolean videoReady;
    public AdBean adsBean;
    public boolean closeable;
    public int vastOrientation;
    public VideoEventListener videoListener;
    /**
     * prevReceiveTime and lastReceiveTime hold the times of the two latest onVideoReceived calls,
     * and onCloseBtnClicked compares them.
     */
    public long prevReceiveTime;
    public long lastReceiveTime;
    public String bgColor;
    public boolean videoPlaying;
    public static VideoAdManager instance;
    
    /**
     * The first call builds the manager with its defaults and sets up the download path. Every
     * call then overwrites the stored context, so later requests use the most recent caller's
     * context.
     */
    public static VideoAdManager getInstance(Context context) {
        if (instance == null) {
            VideoAdManager manager = new VideoAdManager();
            manager.videoReady = false;
            manager.closeable = false;
            manager.vastOrientation = -1;
            manager.prevReceiveTime = 0L;
            manager.lastReceiveTime = 0L;
            // Sentinel meaning no color was chosen; the VAST ad then takes the bean's color, and
            // the player black.
            manager.bgColor = "#undefine";
            manager.context = context;
            AdHelper.initDownloadPath(context);
            instance = manager;
        }
        instance.context = context;
        return instance;
    }
    
    public final AdAdapterBase createAdapter(Context context, AdBean adsBean,
			boolean isVideo, int position, AdData agDataBean) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("adsBean", adsBean);
		bundle.putBoolean("closeable", this.closeable);
		bundle.putInt("vastOrientation", this.vastOrientation);
		bundle.putString("bgColor", this.bgColor);
		// handlerAd can call back into onAdFailed, which may replace videoController with an
		// adapter for another source. When that happens, the replacement is returned instead of
		// the failed result. For example, if entry 0 fails inside handlerAd and onAdFailed builds
		// an adapter for the next entry, that adapter is returned.
		AdAdapterBase current = this.videoController;
		AdAdapterBase adapter = AdHelper.handlerAd(context, isVideo,
				position, agDataBean, this, bundle);
		// A source that failed inside handlerAd has already had onAdFailed set up the next one.
		return this.videoController != current && this.videoController != null ? this.videoController : adapter;
	}
    
    public void autoCloseEnable(boolean closeable) {
        this.closeable = closeable;
    }
    
    public void cancelVideoReady() {
        this.videoReady = false;
    }
    
    public void destroy() {
        if (this.videoController != null)
            this.videoController.destroyAd();
        // Clearing the singleton makes the next getInstance build a fresh manager with default
        // settings; the static scheduler stays alive.
        instance = null;
    }
    
    public AdBean getAdsBean() {
        return this.adsBean;
    }
    
    public long getPrice() {
        return this.adsBean != null ? this.adsBean.getEcpm() : 0L;
    }
    
    public Intent getVideoDataIntent() {
        return this.videoController != null ? this.videoController.getVideoData() : null;
    }
    
    public void init(String appId, String posId, String content,
            VideoEventListener listener) {
        init(appId, posId, content, listener, false);
    }
    
    public void init(String appId, String posId, String content,
                    VideoEventListener listener, boolean isUseHttps) {
        // A second request while one is in flight is refused, and the given listener, not the
        // stored one, is told why.
        if (this.videoProcessing) {
            AdUtils.logInfo("video request is processing");
            if (listener != null) {
                listener.onFailedReceivedVideo("video is processing");
            }
            return;
        }
        AdHelper.registerBatteryReceiver(this.context);
        this.videoProcessing = true;
        this.videoReady = false;
        // The listener is stored before the task is submitted, so callbacks from the task reach
        // it.
        setAdViewVideoInterface(listener);

        VideoAdLoader.VideoRequestTask videoRequestTask = new VideoAdLoader.VideoRequestTask(
                this.context, appId, posId, this, content);

        scheduler.execute(videoRequestTask);
    }
    
    /**
     * This variant sets no listener, so callbacks go to whichever listener was stored earlier.
     * isVastSchedule only selects the request type code passed to the task.
     */
    public void init(String appId, String posId, boolean isVastSchedule) {
        if (this.videoProcessing) {
            AdUtils.logInfo("video request is processing");
            return;
        }
        AdHelper.registerBatteryReceiver(this.context);
        this.videoProcessing = true;
        this.videoReady = false;
        if (!isVastSchedule)
            scheduler.execute(new VideoAdLoader.VideoRequestTask(
                                                        this.context, appId, posId,
                                                        this, 6));
        else
            scheduler.execute(new VideoAdLoader.VideoRequestTask(
                                                        this.context, appId, posId,
                                                        this, 7));
    }
    
    public boolean isReady() {
        AdUtils.logInfo("isReady=" + this.videoReady);
        return this.videoReady;
    }
    
    public void notifyLossReason(long winPrice, String lossReason, String winPlatform) {
        // Any exception, including one from a missing bean or controller before a response, is
        // printed and ignored.
        try {
            this.adsBean.setLossPrice(winPrice);
            this.adsBean.setLossReason(lossReason);
            this.adsBean.setWinPlatform(winPlatform);
            this.videoController.notifyLossPrice(this.adsBean, winPrice);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public void notifyWinPrice(long winPrice) {
        try {
            this.videoController.notifyWinPrice(null, winPrice);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public void onAdFailed(AdData agDataBean, String errorMsg,
			boolean isVideo) {
		try {
			if ((agDataBean != null)
					&& (agDataBean.getFailUrls() != null)) {
				UrlReporter.reportOtherUrls(
						agDataBean.getFailUrls(), errorMsg);
			}
			// An index of -1 ends the chain with a failure to the listener; any other index
			// selects the AdData entry to try next.
			int i = AdHelper.getAgDataBeanPosition(this.adsBean,
					agDataBean);
			if (i != -1) {
				AdData nextAgDataBean = this.adsBean.getAgDataBeanList()
						.get(i);
				this.videoController = createAdapter(this.context,
						this.adsBean, false, i, nextAgDataBean);
				// If the replacement adapter cannot be built, the request ends as failed and a new
				// init becomes possible.
				if (null == this.videoController) {
					this.videoPlaying = false;
					this.videoProcessing = false;
					this.videoReady = false;
					if (this.videoListener != null)
						this.videoListener.onFailedReceivedVideo("video create failed");
				}
			} else {
				this.videoPlaying = false;
				this.videoProcessing = false;
				this.videoReady = false;
				if (this.videoListener != null)
					this.videoListener.onFailedReceivedVideo(errorMsg);
			}
		} catch (Throwable e) {
			// An exception anywhere in the fallback also resets all three flags and reports the
			// original error message.
			this.videoPlaying = false;
			this.videoProcessing = false;
			this.videoReady = false;
			if (this.videoListener != null)
				this.videoListener.onFailedReceivedVideo(errorMsg);
			e.printStackTrace();
		}
	}
    
    /**
     * Marks the video ready again only if a second onVideoReceived arrived after the first. For
     * example, a receive at t=1000 sets both times to 1000, so closing leaves the video not ready.
     * A further receive at t=5000 makes them 1000 and 5000, so closing leaves it ready. Both times
     * are then reset to 0.
     */
    public void onCloseBtnClicked() {
        this.videoPlaying = false;
        if (this.prevReceiveTime == this.lastReceiveTime)
            this.videoReady = false;
        else {
            this.videoReady = true;
        }
        this.lastReceiveTime = 0L;
        this.prevReceiveTime = 0L;
        if (this.videoListener != null)
            this.videoListener.onVideoClosed();
    }
    
    public void onDisplay(AdData agDataBean, boolean isVideo) {
    }
    
    public void onDownloadCancel() {
        this.videoProcessing = false;
        this.videoReady = false;
    }
    
    /**
     * The download already existed, so the video is ready at once; onVideoReady gets true here and
     * false from onReady.
     */
    public void onDownloadExist() {
        this.videoProcessing = false;
        this.videoReady = true;
        if (this.videoListener != null)
            this.videoListener.onVideoReady(true);
    }
    
    public void onDownloadStart() {
        if (this.videoListener != null)
            this.videoListener.onVideoDownloadStart();
    }
    
    public void onDownloadReady() {
    }
    
    public void onError(String message) {
    }
    
    public void onFailedReceived(AdBean adsBean, int errCode, String errHint) {
        // The bean is kept even on failure, so later fallback and price calls can use it.
        this.adsBean = adsBean;
        // A missing activity resets the flags but does not notify the listener.
        if (errHint.equals("VideoActivity NOT Found")) {
            this.videoProcessing = false;
            this.videoReady = false;
            AdUtils.logInfo("AdViewVideoActivity not found in manifest");
            return;
        }
        // When the bean names a non-empty aggregation source and an adapter can be built for it
        // with position -1, the request continues with that source and videoProcessing stays true.
        if ((adsBean != null) && (adsBean.getAgDataBean() != null)
                && (!TextUtils.isEmpty(adsBean.getAgDataBean().getAggsrc()))
                && (this.videoController = createAdapter(this.context, adsBean, false, -1,
                    adsBean.getAgDataBean())) != null) {
            AdUtils.logInfo("onFailedReceived, trying " + adsBean.getAgDataBean().getAggsrc());
        } else {
            this.videoProcessing = false;
            this.videoReady = false;
            AdUtils.logInfo("onFailedReceived = " + errCode + "   " + errHint);
            if (this.videoListener != null)
                this.videoListener.onFailedReceivedVideo(errHint);
        }
    }
    
    public void onReady(AdData agDataBean, boolean isVideo) {
        this.videoProcessing = false;
        this.videoReady = true;
        if (this.videoListener != null)
            this.videoListener.onVideoReady(false);
    }
    
    public void onReceived(AdData agDataBean, boolean isVideo) {
        // Passing null advances the receive timestamps in the same way as a real VAST payload.
        onVideoReceived(null);
    }
    
    public void onReceivedVideo(AdBean adsBean, int creativePos) {
        this.adsBean = adsBean;
        this.videoController = adsBean == null ? null : createAdapter(this.context, adsBean, true, -1, null);
        // A null bean or adapter is routed through onFailedReceived with code 2, which may still
        // fall back to an aggregation source.
        if (this.videoController == null)
            onFailedReceived(adsBean, 2, "video create failed");
    }
    
    public void onRewarded(String rewardInfo) {
        if (this.videoListener != null)
            this.videoListener.onRewarded(rewardInfo);
    }
    
    public void onVastParseDone() {
    }
    
    public void onVideoClicked(AdData agDataBean) {
        try {
            if ((agDataBean != null)
                    && (agDataBean.getCliUrls() != null)) {
                UrlReporter.reportOtherUrls(agDataBean.getCliUrls());
            }
            if (this.videoListener != null)
                this.videoListener.onVideoClicked();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public void onVideoPlayFinished(AdData agDataBean) {
        this.videoPlaying = false;
        // Finishing clears videoProcessing so a new init is allowed, but videoReady is left
        // unchanged.
        this.videoProcessing = false;
        try {
            if (this.videoListener != null)
                this.videoListener.onVideoFinished();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public void onVideoPlayStarted(AdData agDataBean) {
        this.videoPlaying = true;
        try {
            if ((agDataBean != null)
                    && (agDataBean.getImpUrls() != null)) {
                // Impression URLs are reported when playback starts, before the listener is told.
                UrlReporter.reportOtherUrls(agDataBean.getImpUrls());
            }
            if (this.videoListener != null)
                this.videoListener.onVideoStartPlayed();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public void onVideoReceived(String vastData) {
        // On the first receive after a reset, both times are set to now. On each later receive,
        // the old last time moves to prevReceiveTime.
        if (this.prevReceiveTime == 0L) {
            this.prevReceiveTime = System.currentTimeMillis();
            this.lastReceiveTime = this.prevReceiveTime;
        } else {
            this.prevReceiveTime = this.lastReceiveTime;
            this.lastReceiveTime = System.currentTimeMillis();
        }
        if (this.videoListener != null)
            this.videoListener.onReceivedVideo(vastData);
    }
    
    public void playVideo(Context context) {
        AdUtils.logInfo("isReady=" + this.videoReady + ";isProcessing="
                + this.videoProcessing);
        // Playing is refused while a video is already playing or before a ready callback has set
        // videoReady.
        if (this.videoPlaying) {
            AdUtils.logInfo("video is playing");
            return;
        }
        if (!this.videoReady) {
            AdUtils.logInfo("video is not ready");
            return;
        }
        if (this.videoController != null)
            this.videoController.playVideo(context);
    }
    
    public void rotatedAd(Message msg) {
        try {
            // The incoming message is copied so that stepping arg1 forward does not change the
            // caller's message.
            Message newTask = Message.obtain(msg);
            if (this.adsBean.getAgDataBeanList() == null) {
                this.videoPlaying = false;
                this.videoProcessing = false;
                this.videoReady = false;
                if (this.videoListener != null)
                    this.videoListener.onFailedReceivedVideo("request failed");
                return;
            }
            // arg1 is the entry index. Entries whose adapter comes back null are skipped by
            // recursing with arg1 + 1 until the list is exhausted. For example, with 3 entries and
            // arg1 = 1, if entries 1 and 2 both fail, arg1 reaches 3 and "rotated error" is
            // reported.
            if (newTask.arg1 < this.adsBean.getAgDataBeanList().size()) {
                AdData agDataBean = this.adsBean.getAgDataBeanList().get(newTask.arg1);
                if ((this.videoController = createAdapter(this.context, this.adsBean, false, newTask.arg1, agDataBean)) == null) {
                    newTask.arg1 += 1;
                    rotatedAd(newTask);
                }
            } else {
                this.videoPlaying = false;
                this.videoProcessing = false;
                this.videoReady = false;
                if (this.videoListener != null)
                    this.videoListener.onFailedReceivedVideo("rotated error");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            this.videoPlaying = false;
            this.videoProcessing = false;
            this.videoReady = false;
            if (this.videoListener != null)
                this.videoListener.onFailedReceivedVideo("rotated tc error");
        }
    }
    
    public void setAdViewVideoInterface(VideoEventListener videoListener) {
        this.videoListener = videoListener;
    }
    
    public void setVideoBackgroundColor(String bgColor) {
        // Only the leading '#' and a length of 7 or 9 are checked, as in "#FF0000" or "#80FF0000";
        // the other characters are not checked. A rejected value keeps the previous color.
        if ((bgColor.startsWith("#"))
                && ((bgColor.length() == 7) || (bgColor.length() == 9)))
            this.bgColor = bgColor;
        else {
            AdUtils.logInfo("color is not valid");
        }
    }
    
    public void setVideoOrientation(int orientation) {
        // The value is passed to adapters in the bundle; the default is -1.
        this.vastOrientation = orientation;
    }
    
    public String getVideoVast() {
        return null;
    }
}
