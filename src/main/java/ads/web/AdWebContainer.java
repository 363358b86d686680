package ads.web;

import android.content.Context;
import android.webkit.WebView;

import touch.AdClickMotion;

/**
 * The web view that shows a bid ad's html, with its touches followed by AdClickMotion.
 */
public class AdWebContainer extends AdClickMotion {

    public AdWebContainer(Context context) {
        super(context);
    }

    public WebView getWebView() {
        return getMraidWebView();
    }
}
