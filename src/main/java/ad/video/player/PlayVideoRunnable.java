/*
 * Second half of the pause-then-play sequence. It calls playVideo() on the WebView held by the
 * PauseVideoRunnable that scheduled it and ignores any error.
 */
package ad.video.player;

public final class PlayVideoRunnable implements Runnable {

    public final PauseVideoRunnable pauseVideoRunnable;

    public PlayVideoRunnable(final PauseVideoRunnable pauseVideoRunnable) {
        this.pauseVideoRunnable = pauseVideoRunnable;
    }



    @Override
    public void run() {
        try {
            this.pauseVideoRunnable.webView.loadUrl("javascript:playVideo()");
        } catch (Throwable ignored) {

        }
    }

}
