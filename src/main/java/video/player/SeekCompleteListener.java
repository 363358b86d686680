package video.player;

import android.media.MediaPlayer;

import com.jalnotra.utils.AdUtils;

import java.util.Timer;

/**
 * Starts playback only once the seek from play() has finished, so playback begins at the resume
 * point.
 */
public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final VideoPlayerView view;

    public SeekCompleteListener(VideoPlayerView videoPlayerView) {
        this.view = videoPlayerView;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        AdUtils.logInfo("onSeekCompletess");
        // Cleared so the next play() starts from 0 unless pause() records a new position.
        this.view.pausedPosition = 0;
        mediaPlayer.start();
        if (this.view.callback != null) {
            this.view.callback.videoPrepared();
        }
        try {
            // A cancelled Timer cannot schedule again, so a fresh one is made; one still running
            // from an earlier play() or restart() is cancelled first, so its ticks don't add up.
            if (this.view.progressTimer != null) {
                this.view.progressTimer.cancel();
            }
            this.view.progressTimer = new Timer();
            // First tick after 100 ms, then every 100 ms until the timer is cancelled.
            this.view.progressTimer.scheduleAtFixedRate(new ProgressTimerTask(this.view, mediaPlayer), 100L, 100L);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
