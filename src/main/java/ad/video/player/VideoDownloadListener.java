/*
 * Each callback gets a model index and a creative index into host.vastModels. The finished,
 * existing, online and failed paths set flags on that creative. A file that already exists takes
 * the same path as a finished download. Only the finished and failed paths check waitingDownload
 * before posting a task.
 */
package ad.video.player;

import com.jalnotra.interfaces.DownloadCallback;
import com.jalnotra.utils.AdConstants;
import com.jalnotra.utils.AdUtils;
import com.jalnotra.net.DownloadManager;

import java.io.File;

/**
 * Download callback for VideoPlayer. It marks the matching VAST creative ready or failed and,
 * while the player waits for the download, posts a restart or reload to the UI thread.
 */
public final class VideoDownloadListener
implements DownloadCallback {

public final VideoPlayer player;

public VideoDownloadListener(final VideoPlayer host) {
    this.player = host;
}

@Override
public void onDownloadStart(final int modelIndex, final int creativeIndex) {
}

@Override
public boolean checkCacheSize(final long fileSize) {
    // The fit check is left to DownloadManager, using the player's activity as context.
    final VideoPlayer host = this.player;
    return DownloadManager.checkFileSize(host.activity, fileSize);
}

@Override
public boolean getDownloadPath(final String url, final String path) {
    // Both arguments are ignored. The method only makes sure the shared video directory exists,
    // and it returns false if creating it fails.
    final File videoFile = new File(AdConstants.DOWNLOAD_VIDEO_PATH);
    return videoFile.exists() || videoFile.mkdirs();
}

@Override
public int getDownloadStatus(final String videoUrl, final String filePath, final long length) {
    final VideoPlayer host = this.player;
    return DownloadManager.getDownloadStatus(host.activity, videoUrl, filePath, length);
}

@Override
public void downloadCanceled(final int modelIndex, final int creativeIndex) {
}

@Override
public void onDownloadExist(final int modelIndex, final int creativeIndex, final String filePath) {
    this.onDownloadFinished(modelIndex, creativeIndex, filePath);
}

@Override
public void onDownloadFinished(final int modelIndex, final int creativeIndex, final String filePath) {
    final VideoPlayer host = this.player;
    AdUtils.logInfo("onDownloadFinished " + filePath + ";creativePos " + creativeIndex);
    // An out-of-range index throws here. It is only printed, so the flags and the restart are
    // skipped.
    try {
        host.vastModels.get(modelIndex).getCreativeList().get(creativeIndex)
        .setReady(true);
        host.vastModels.get(modelIndex).getCreativeList().get(creativeIndex)
        .setPickedVideoPath(filePath);
        // Restart only while the player waits for it; otherwise only the creative flags change.
        if (host.waitingDownload) {
            Runnable runnable = new PlayerRestartTask(this);
            host.activity.runOnUiThread(runnable);
        }
    } catch (Throwable ignored) {
        ignored.printStackTrace();
    }
}

@Override
public void onShouldPlayOnline(final int modelIndex, final int creativeIndex) {
    // Marks the creative ready without a path or a restart. With no try, a bad index throws to the
    // caller.
    player.vastModels.get(modelIndex).getCreativeList().get(creativeIndex).setReady(true);
}

@Override
public void onDownloadFailed(final int modelIndex, final int creativeIndex, final int failedCode) {
    final VideoPlayer host = this.player;
    AdUtils.logInfo("onDownloadFailed " + failedCode + "   creativePos " + creativeIndex);
    try {
        host.vastModels.get(modelIndex).getCreativeList().get(creativeIndex)
        .setFailed(true);
        // The failed flag is set before reportError runs.
        VideoPlayer.reportError(host);
        // The reload is posted only while the player waits. Otherwise the failure just sets the
        // flag and reports.
        if (host.waitingDownload) {
            host.activity.runOnUiThread(new PlayerReloadTask(this));
        }
    } catch (Throwable ignored) {
        ignored.printStackTrace();
    }
}

}
