package ad.video.player;

import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import beans.AdExtensionBean;
import com.jalnotra.utils.AdUtils;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class MraidWebViewClient extends WebViewClient {

    public final VideoPlayer host;

    public MraidWebViewClient(final VideoPlayer player) {
        super();
        this.host = player;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Keywords are tested with contains in a fixed order, so the first match wins: any mraid
        // URL containing "play" maps to 1, even if it also holds "click".
        if (url.startsWith("mraid://")) {
            // If no keyword matches, or a click arrives without a recorded touch, the message is
            // still sent, with what 0 and no obj.
            Message msg = new Message();
            if (url.contains("play")) {
                msg.what = 1;
            } else if (url.contains("end")) {
                msg.what = 2;
            } else if (url.contains("skip")) {
                msg.what = 4;
            } else if (url.contains("error")) {
                msg.what = 3;
            } else if (url.contains("click")) {
                // A click only counts after a user touch. Clearing the flag makes each touch yield
                // at most one click message.
                if (((TouchWebView)view).isClicked()) {
                    msg.what = 8;
                    msg.obj = url.replace("mraid://click?", "");
                    ((TouchWebView)view).setClicked(false);
                }
            } else if (url.contains("time")) {
                msg.obj = url.replace("mraid://time?", "");
                msg.what = 6;
            } else if (url.contains("size")) {
                msg.obj = url.replace("mraid://size?", "");
                msg.what = 9;
                final AdExtensionBean bean = host.vastModels
                        .get(host.modelIndex).getExtensionBean();
                if (bean != null) {
                    // The shared scheduler is rebuilt with four threads when it is missing or
                    // terminated, then runs the end-images task with code 12.
                    if (AdUtils.repScheduler == null
                            || AdUtils.repScheduler.isTerminated()) {
                        AdUtils.repScheduler = Executors.newScheduledThreadPool(4);
                    }
                    AdUtils.repScheduler.execute(host.new EndImagesLoadTask(bean, 12));
                }
            }
            host.handler.sendMessage(msg);
        } else if (url.startsWith("http")) {
            TouchWebView touch = host.rootView.findViewById(VideoAdContainer.WEBVIEW_VIEW_ID);
            JSONObject obj = touch.getTouchInfo();
            // optInt returns 0 when downX or downY is missing.
            int x = obj.optInt("downX");
            int y = obj.optInt("downY");
            host.handleClick(url, host.vastModels
                            .get(host.modelIndex)
                            .getCreativeList()
                            .get(host.creativeIndex)
                            .getVideoClicks().getClickTracking(), x, y);
        }
        // mraid and http URLs are handled above, so the WebView does not load them; any other URL
        // loads in the WebView itself.
        return url.startsWith("mraid://") || url.startsWith("http");
    }

}
