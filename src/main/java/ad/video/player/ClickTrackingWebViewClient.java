package ad.video.player;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.video.player.VideoPlayer;
import com.jalnotra.ad.view.video.vast.model.VASTCreative;
import com.jalnotra.ad.view.video.vast.model.VASTModel;

public final class ClickTrackingWebViewClient extends WebViewClient {
    public final VideoPlayer videoView;

    public ClickTrackingWebViewClient(VideoPlayer view) {
        this.videoView = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        VideoPlayer videoView = this.videoView;

        try {
            videoView.handleClick(url, ((VASTCreative) ((VASTModel) videoView.vastModels.get(videoView.modelIndex)).getCreativeList().get(videoView.creativeIndex)).getVideoClicks().getClickTracking(), -1, -1);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return true;
    }
}
