/*
 * Chrome client for the ad WebView. It logs console output through AdUtils and turns JavaScript
 * alerts into handler messages for the player.
 */
package ad.video.player;

import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalnotra.utils.AdUtils;

public final class VideoChromeClient extends WebChromeClient {

    public final VideoPlayer host;

    public VideoChromeClient (final VideoPlayer player) {
        super();
        this.host = player;
    }

    @Override
    public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        AdUtils.logDebug(consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        // An alert of "undefined" gets the default handling. Any other text is sent as message 7
        // and confirmed here, so no dialog appears and the script goes on.
        if (message.equals("undefined")) {
            return super.onJsAlert(view, url, message, result);
        }
        Message msg = new Message();
        msg.what = 7;
        msg.obj = message;
        host.handler.sendMessage(msg);
        result.confirm();
        return true;
    }

}
