/*
 * Routes a video player's callbacks into one VastVideoAd. Download start, exist and cancel go to
 * the controller's listener, and ready, error, parse, play, finish, close and click events go to
 * the controller's own handlers. Finishing playback also grants a reward once, guarded by the
 * controller's active flag. The remaining callbacks are empty, and getAdsBean returns null.
 */
package ad.video;

import ads.privacy.AdAdapterBase;
import com.jalnotra.interfaces.VideoAdListener;
import com.jalnotra.utils.AdUtils;
import android.os.Message;
import bean.AdBean;
import bean.AdData;

public final class AdEventForwarder implements VideoAdListener {
    /**
     * The ad that all forwarded events reach. It is set once in the constructor, and its listener
     * field is read again on every download callback.
     */
    public final VastVideoAd controller;

    public AdEventForwarder(VastVideoAd videoAd) {
        this.controller = videoAd;
    }

    @Override
    public void onAdFailed(AdData adData, String msg, boolean error) {
    }

    @Override
    public void onCloseBtnClicked() {
        controller.handleClose();
    }

    @Override
    public void onDisplay(AdData adData, boolean status) {
    }

    @Override
    public void onDownloadCancel() {
        AdUtils.logInfo("onDownloadCancel");
        if (controller.listener != null) {
            ((VideoAdListener) controller.listener).onDownloadCancel();
        }
    }

    @Override
    public void onDownloadExist() {
        AdUtils.logInfo("onDownloadExist");
        AdAdapterBase adapter = controller;
        // The try covers both the cast and the call, so a listener of another type, or one that
        // throws, only prints a stack trace.
        try {
            VideoAdListener listener = (VideoAdListener) adapter.listener;
            if (listener != null) {
                listener.onDownloadExist();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadReady() {
        AdUtils.logInfo("onDownloadReady");
        controller.handleDownloadReady();
    }

    @Override
    public void onDownloadStart() {
        AdUtils.logInfo("onDownloadStart");
        AdAdapterBase adapter = controller;
        try {
            VideoAdListener listener = (VideoAdListener) adapter.listener;
            if (listener != null) {
                listener.onDownloadStart();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        AdUtils.logInfo("onError=" + error);
        // Playback errors are not forwarded
        if (!error.equals("{play_error}")) {
            controller.handleError(error);
        }
    }

    @Override
    public void onReady(AdData adData, boolean status) {
    }

    @Override
    public void onReceived(AdData adData, boolean status) {
    }

    @Override
    public void onRewarded(String rewardData) {
    }

    @Override
    public void onVastParseDone() {
        AdUtils.logInfo("onVastParseDone");
        VastVideoAd videoAd = controller;
        // The controller handles the parsed VAST data before downloadVideo starts the download.
        videoAd.handleVastParsed();

        videoAd.videoPlayer.downloadVideo();
    }

    @Override
    public void onVideoPlayStarted(AdData adData) {
        AdUtils.logInfo("onVideoPlayStarted");
        controller.handlePlayStarted();
    }

    @Override
    public void onVideoPlayFinished(AdData adData) {
        AdUtils.logInfo("onVideoPlayFinished");
        VastVideoAd videoAd = controller;
        videoAd.onVideoFinished();

        // The active flag is one-shot. The first finish while it is set rewards with empty data
        // and clears it, so a later finish runs onVideoFinished without another reward.
        if (videoAd.active) {
            videoAd.onRewarded("");
            videoAd.active = false;
        }
    }

    @Override
    public void onVideoClicked(AdData adData) {
        AdUtils.logInfo("onVideoClicked");
        // No view or event is passed, and both coordinates are -999.
        controller.onAdClick(null, null, -999.0F, -999.0F);
    }

    @Override
    public void onVideoReceived(String path) {
    }

    @Override
    public AdBean getAdsBean() {
        // Always null; no bean is supplied here.
        return null;
    }

    @Override
    public void rotatedAd(Message msg) {
    }
}
