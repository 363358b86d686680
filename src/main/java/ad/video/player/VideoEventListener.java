/*
 * Callbacks for a video ad's life: received or failed, download start, ready, start, click,
 * reward, finish, playback error and close. getOrientation is answered by the implementer.
 */
package ad.video.player;

import java.io.Serializable;

public interface VideoEventListener extends Serializable {

    void onReceivedVideo(String Info);

    void onRewarded(String Info);

    void onVideoClosed();

    void onVideoClicked();

    void onFailedReceivedVideo(String Info);

    void onPlayedError(String message);

    void onVideoFinished();

    void onVideoStartPlayed();

    void onVideoReady(boolean isInstl);

    void onVideoDownloadStart();

    int getOrientation();
}
