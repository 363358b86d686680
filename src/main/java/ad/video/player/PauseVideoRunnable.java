/*
 * Pauses the embedded player through JavaScript, then posts PlayVideoRunnable on the same handler
 * to resume it 200 ms later. Any error in either step is swallowed.
 */
package ad.video.player;

import android.webkit.WebView;

public final class PauseVideoRunnable implements Runnable {

    public final VideoPlayer.PlayerHandler handler;
    public final WebView                       webView;

    public PauseVideoRunnable(final VideoPlayer.PlayerHandler handler, final WebView webView) {
        this.handler = handler;
        this.webView = webView;
    }

    @Override
    public void run() {
        try {
            this.webView.loadUrl("javascript:pauseVideo()");
            this.handler.postDelayed(new PlayVideoRunnable(this), 200);
        } catch (Throwable ignored) {

        }
    }

}
