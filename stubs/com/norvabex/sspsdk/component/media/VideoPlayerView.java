// Stand-in for the QY SSP SDK's video view: a SurfaceView that plays a url or file through
// MediaPlayer, with the player's prepared and error callbacks (answered later on the main thread).
package com.norvabex.sspsdk.component.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class VideoPlayerView extends SurfaceView implements SurfaceHolder.Callback {
    private final MediaPlayer player = new MediaPlayer();
    private String url;
    private MediaPlayer.OnErrorListener errorListener;

    public VideoPlayerView(Context context) {
        super(context);
        getHolder().addCallback(this);
        player.setOnErrorListener((mp, what, extra) -> errorListener != null && errorListener.onError(mp, what, extra));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void prepare() {
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (errorListener != null) errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            });
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void start() {
        player.start();
    }

    public void pause() {
        if (player.isPlaying()) player.pause();
    }

    public void resume() {
        player.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setDisplay(null);
    }
}
