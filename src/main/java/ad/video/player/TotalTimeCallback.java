/*
 * Receives the result of a JavaScript total-time query and forwards it to the player once the page
 * has a value.
 */
package ad.video.player;

import android.os.Message;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class TotalTimeCallback implements ValueCallback<String> {

    public final VideoPlayer.PlayerHandler handler;
    public final WebView                       embedPlayer;

    public TotalTimeCallback(final VideoPlayer.PlayerHandler handler, final WebView embedPlayer) {
        this.handler = handler;
        this.embedPlayer = embedPlayer;
    }

    @Override
    public void onReceiveValue(String value) {
        try {
            // An empty result or the text "null" means no duration yet, so the query runs again
            // with this object as its callback. This repeats with no limit or delay.
            if (TextUtils.isEmpty(value) || value.equals("null")) {
                this.embedPlayer.evaluateJavascript("javascript:getTotalTime()",
                        this);
            } else {
                Message msg = new Message();
                msg.what = 7;
                msg.obj = value;
                // Sent as message 7 to the PlayerHandler's player handler, the same code
                // VideoChromeClient uses for alert text.
                this.handler.player.handler.sendMessage(msg);
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

}
