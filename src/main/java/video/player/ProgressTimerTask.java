/*
 * A timer task that sends the player's current position and duration to the view's callback each
 * time it runs, which is every 100 ms once a seek has completed.
 */
package video.player;

import android.media.MediaPlayer;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask {
    public final MediaPlayer mediaPlayer;
    public final VideoPlayerView view;

    public ProgressTimerTask(VideoPlayerView videoPlayerView, MediaPlayer mediaPlayer) {
        this.view = videoPlayerView;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void run() {
        if (mediaPlayer != null) {
            try {
                // The callback is read from the view on every run rather than stored.
                if (this.view.callback != null) {
                    this.view.callback.updateTime(mediaPlayer.getCurrentPosition(), this.mediaPlayer.getDuration());
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
