package ad.video.player;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnotra.ad.view.video.VideoViewModelSurfaceView;
import com.jalnotra.ad.view.video.vast.model.VASTCreative;
import com.jalnotra.ad.view.video.vast.model.VASTModel;

public final class ClickTrackingWebViewClient extends WebViewClient {
    public final VideoViewModelSurfaceView videoView;

    public ClickTrackingWebViewClient(VideoViewModelSurfaceView view) {
        this.videoView = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        VideoViewModelSurfaceView videoView = this.videoView;

        try {
            videoView.infoClicked(url, ((VASTCreative) ((VASTModel) videoView.mVastModel.get(videoView.adCount)).getCreativeList().get(videoView.creativeCount)).getVideoClicks().getClickTracking(), -1, -1);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }
}
