/*
 * A SurfaceView that owns one MediaPlayer, records touch points and times, and reports playback to
 * a VideoPlayerCallback. surfaceCreated builds a player bound to the surface. play loads a path,
 * prepares it and seeks to pausedPosition, and then SeekCompleteListener starts playback and a new
 * progress timer. pause saves the position; resume releases the player and keeps the position, so
 * a play after the next surfaceCreated continues from there. progressTimer is shared with
 * SeekCompleteListener and is cancelled on completion, skip and surface destruction.
 */
package video.player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jalnotra.utils.AdUtils;

import java.util.Timer;

import org.json.JSONObject;

public class VideoPlayerView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {
    public static final int STATUS_VIDEO_NONE = 0;
    public static final int STATUS_VIDEO_PAUSE = 2;
    public static final int STATUS_VIDEO_PLAYING = 1;
    public static final int STATUS_VIDEO_STOP = 3;


    /**
     * May be null; every use, here and in the listeners, checks it first.
     */
    public final VideoPlayerCallback callback;
    /**
     * The raw screen coordinates and wall-clock millis of the latest down and up touches, which
     * getTouchInfo reports.
     */
    public int downX;

    public int downY;
    public long downTime;
    
    /**
     * Replaced by a new player each time the surface is created; the old one is released.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * This field is null after onCompletion, skip or surfaceDestroyed cancels the timer, until the
     * next completed seek replaces it.
     */
    public Timer progressTimer = new Timer();
    /**
     * The position in ms that play seeks to. pause sets it, and restart, skip and each completed
     * seek reset it to 0.
     */
    public int pausedPosition = 0;

    public int upX;

    public int upY;
    public long upTime;

    public VideoPlayerView(Context context, VideoPlayerCallback videoPlayerCallback) {
        super(context);
        SurfaceHolder holder = getHolder();
        // Registering here lets the surface lifecycle create the player and stop the timer.
        holder.addCallback(this);
        // Translucent, so the surface can show content behind it.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        this.callback = videoPlayerCallback;
    }

    public void destroy() {
        try {
            // With no player, the resulting NullPointerException is caught and logged.
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Builds a new object on each call; if a put fails, the error is logged and an empty object is
     * returned.
     */
    public JSONObject getTouchInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("downX", this.downX);
            object.put("downY", this.downY);
            object.put("upX", this.upX);
            object.put("upY", this.upY);
            object.put("downTime", this.downTime);
            object.put("upTime", this.upTime);
            return object;
        } catch (Throwable t) {
            t.printStackTrace();
            return new JSONObject();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            AdUtils.logInfo("onCompletion" + mediaPlayer);
            // The callback hears of completion before the progress ticks stop.
            if (this.callback != null) {
                this.callback.videoCompleted();
            }


            // After cancel, no more updateTime calls arrive; the field is nulled so the other
            // paths skip it.
            if (this.progressTimer != null) {
                this.progressTimer.cancel();
                this.progressTimer = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Moves and cancels do not change the recorded values.
            case MotionEvent.ACTION_DOWN:
                this.downX = (int) motionEvent.getRawX();
                this.downY = (int) motionEvent.getRawY();
                this.downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                this.upX = (int) motionEvent.getRawX();
                this.upY = (int) motionEvent.getRawY();
                this.upTime = System.currentTimeMillis();
                break;
        }
        // The event still reaches the SurfaceView handler, whose result is returned.
        return super.onTouchEvent(motionEvent);
    }

    public void pause() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
            // The position is read after pausing. The completion listener is cleared here, and
            // play sets it again.
            this.pausedPosition = this.mediaPlayer.getCurrentPosition();
            this.mediaPlayer.setOnCompletionListener(null);
        }
    }

    /**
     * Does nothing without a player, so it must follow surfaceCreated. prepare is synchronous and
     * blocks the calling thread.
     */
    public void play(String path) {
        try {
            if (this.mediaPlayer != null) {
                // reset returns the player to the idle state, so that setDataSource is allowed
                // again.
                this.mediaPlayer.reset();
                this.mediaPlayer.setDataSource(getContext(), Uri.parse(path));
                this.mediaPlayer.prepare();
                this.mediaPlayer.seekTo(this.pausedPosition);
                this.mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
                this.mediaPlayer.setOnCompletionListener(this);
            }
        } catch (Throwable t) {
            // A bad path or a failed prepare is logged, and the player stays wherever it stopped.
            t.printStackTrace();
        }
    }

    public void restart() {
        if (this.mediaPlayer != null) {
            this.pausedPosition = 0;
            // If play set the seek listener, this seek also triggers it, which calls videoPrepared
            // and replaces the progress timer.
            this.mediaPlayer.seekTo(0);
            this.mediaPlayer.start();
        }
    }

    /**
     * Does not start playback. It resets and releases the player and clears the field, keeping
     * pausedPosition for the next play.
     */
    public void resume() {
        AdUtils.logInfo("resume video: " + this.pausedPosition);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer.setOnCompletionListener(this);
            // The released player is dropped; the next surfaceCreated makes a new one.
            this.mediaPlayer = null;
        }
    }

    /**
     * Puts the same value in both times; for example, 1000 gives downTime and upTime of 1000 in
     * getTouchInfo.
     */
    public void setClickTime(long time) {
        this.upTime = time;
        this.downTime = time;
    }

    public void setFixedSize(int width, int height) {
        try {
            // Fixes the surface buffer size; any failure is logged.
            getHolder().setFixedSize(width, height);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Stops playback, zeroes pausedPosition so that a later play starts from the beginning, and
     * cancels the progress ticks.
     */
    public void skip() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.seekTo(0);
            this.pausedPosition = 0;
        }
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
            this.progressTimer = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (this.mediaPlayer != null) {
            // A leftover player is released before a new one replaces it.
            this.mediaPlayer.release();
        }
        this.mediaPlayer = new MediaPlayer();
        // Frames render to this surface, and VideoSizeListener passes size changes on to the
        // callback.
        this.mediaPlayer.setDisplay(surfaceHolder);
        this.mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        if (this.callback != null) {
            // The callback is told only after the new player exists, so it can call play right
            // away.
            this.callback.surfaceCreated();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        try {
            AdUtils.logInfo("surfaceDestroyed");
            // Only the timer stops here; the player stays until the next surfaceCreated, resume or
            // destroy releases it.
            if (this.progressTimer != null) {
                this.progressTimer.cancel();
                this.progressTimer = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
