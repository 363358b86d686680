package ad.listener;

import android.webkit.WebResourceResponse;

import touch.AdClickMotion;

/**
 * What an MRAID view (AdClickMotion) tells the view that hosts it: load errors, close, expand,
 * resize and load of the MRAID view, and each request and navigation of its page.
 */
public interface AdViewListener {
    void loadDataError(int errorCode);

    void mraidViewClose(AdClickMotion view);

    void mraidViewExpand(AdClickMotion view);

    void mraidViewLoaded(AdClickMotion view);

    boolean mraidViewResize(AdClickMotion view, int width, int height, int offsetX, int offsetY);

    WebResourceResponse onShouldIntercept(String url);

    boolean onShouldOverride(String url);
}
