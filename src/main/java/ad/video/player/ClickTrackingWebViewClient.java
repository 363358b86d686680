/*
 * Turns each URL the WebView would load into a click on the VideoPlayer, passing the
 * click-tracking list of the current ad model's current creative.
 */
package ad.video.player;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ClickTrackingWebViewClient extends WebViewClient {
    public final VideoPlayer videoView;

    public ClickTrackingWebViewClient(VideoPlayer view) {
        this.videoView = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            videoView.handleClick(url, videoView.vastModels.get(videoView.modelIndex).getCreativeList().get(videoView.creativeIndex).getVideoClicks().getClickTracking(), -1, -1);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Returning true cancels the WebView's own load, even when handleClick threw.
        return true;
    }
}
