/*
 * Receives download callbacks for the player's creatives and records each result on the creative
 * picked by ad index and creative index in vastModels. Status and cache-size checks go to
 * DownloadManager with the player's activity. When the player is waiting on a download, a finish
 * or a failure posts a UI-thread task that clears the wait and reloads media.
 */
package ad.video.player;

import android.app.Activity;

import com.jalnotra.interfaces.DownloadCallback;
import com.jalnotra.utils.AdConstants;
import com.jalnotra.utils.AdUtils;

import com.jalnotra.net.DownloadManager;

import java.io.File;

public final class VideoDownloadListener2 implements DownloadCallback {

    public final VideoPlayer videoView;


    public VideoDownloadListener2(VideoPlayer view) {
        this.videoView = view;
    }

    @Override
    public int getDownloadStatus(String url, String fileName, long contentLength) {
        return DownloadManager.getDownloadStatus(videoView.activity, url, fileName, contentLength);
    }

    @Override
    public boolean checkCacheSize(long contentLength) {
        return DownloadManager.checkFileSize(videoView.activity, contentLength);
    }

    /**
     * The result depends only on the fixed video directory: true if it already exists or mkdirs
     * created it now.
     */
    @Override
    public boolean getDownloadPath(String url, String fileName) {
        boolean result;
        File dirFile = new File(AdConstants.DOWNLOAD_VIDEO_PATH);
        if (!dirFile.exists()) {
            result = dirFile.mkdirs();
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public void downloadCanceled(int adCount, int creativeCount) {
    }

    @Override
    public void onDownloadStart(int adCount, int creativeCount) {
    }

    @Override
    public void onDownloadFinished(int adCount, int creativeCount, String pickedPath) {
        AdUtils.logInfo("onDownloadFinished " + pickedPath + ";creativePos " + creativeCount);

        try {
            // The creative is marked ready before its path is set. An out-of-range index throws
            // and is caught here, so no reload is posted.
            this.videoView.vastModels.get(adCount).getCreativeList().get(creativeCount).setReady(true);
            this.videoView.vastModels.get(adCount).getCreativeList().get(creativeCount).setPickedVideoPath(pickedPath);
            // If the player is not waiting, the result is only recorded on the creative.
            if (this.videoView.waitingDownload) {
                Activity activity = this.videoView.activity;
                activity.runOnUiThread(new NextMediaOnFinish(this));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDownloadExist(int adCount, int creativeCount, String pickedPath) {
        // A file that already exists is handled exactly like a finished download.
        onDownloadFinished(adCount, creativeCount, pickedPath);
    }

    @Override
    public void onDownloadFailed(int adCount, int creativeCount, int retryCount) {

        VideoPlayer view = this.videoView;
        AdUtils.logInfo("onDownloadFailed " + retryCount + "   creativePos " + creativeCount);

        try {
            // The failed flag and the error report both come before the reload is posted to the UI
            // thread.
            view.vastModels.get(adCount).getCreativeList().get(creativeCount).setFailed(true);
            VideoPlayer.reportError(view);
            if (view.waitingDownload) {
                Activity activity = view.activity;
                activity.runOnUiThread(new NextMediaOnFailure(this));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShouldPlayOnline(int adCount, int creativeCount) {
        // Marks the creative ready without setting a path. There is no try here, so an
        // out-of-range index throws to the caller.
        this.videoView.vastModels.get(adCount).getCreativeList().get(creativeCount).setReady(true);
    }
}
