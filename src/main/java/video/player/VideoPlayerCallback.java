/*
 * The events sent to the owner of a VideoPlayerView: size changes, progress ticks, playback start,
 * completion and surface creation.
 */
package video.player;

public interface VideoPlayerCallback {
    void videoSizeChanged(int width, int height);

    void updateTime(int currentPosition, int duration);

    void videoPrepared();

    void videoCompleted();

    void surfaceCreated();
}
