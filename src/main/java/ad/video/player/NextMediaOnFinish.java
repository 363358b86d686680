/*
 * UI-thread task run after a finished download: clears the player's waiting flag, then reloads
 * media.
 */
package ad.video.player;

public final class NextMediaOnFinish implements Runnable {
    public final VideoDownloadListener2 owner;

    public NextMediaOnFinish(VideoDownloadListener2 listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.videoView.waitingDownload = false;
        owner.videoView.reloadMedia();
    }
}
