/*
 * Forwards each video size change from the player, as width and height, to the owning view's
 * callback when one is set; surfaceCreated attaches a new instance to each new player.
 */
package video.player;

import android.media.MediaPlayer;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final VideoPlayerView view;

    public VideoSizeListener(VideoPlayerView videoPlayerView) {
        this.view = videoPlayerView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        if (this.view.callback != null) {
            this.view.callback.videoSizeChanged(width, height);
        }
    }
}
