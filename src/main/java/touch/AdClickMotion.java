package touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Follows the touches on an ad's web view (down, up and whether a tap needs confirming). A tap is
 * held back from the web view and handed to the callback, which confirms it or replays it; a
 * replay announced by setCustomClick reaches the web view unchanged.
 */
public class AdClickMotion extends FrameLayout {

    /**
     * What the ad does with the taps on its web view.
     */
    public static abstract class WebViewTouchCallback {
        public abstract boolean isNeedConfirm();

        public abstract void onWebViewTouchDown(MotionEvent event);

        public abstract void onWebViewClickedConfirm(MotionEvent downEvent, MotionEvent upEvent);

        public abstract void onWebViewClickedNormal(MotionEvent downEvent, MotionEvent upEvent);
    }

    public final WebView webView;
    public WebViewTouchCallback touchCallback;
    public MotionEvent downEvent;
    /**
     * Set while a replayed tap is on its way to the web view.
     */
    public boolean customClick;

    public AdClickMotion(Context context) {
        super(context);
        webView = new WebView(context);
        webView.setOnTouchListener((v, event) -> onWebViewTouch(event));
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * An MRAID view that tells viewListener of its page's navigations, requests, load and load
     * errors; content, when given, is loaded as its page.
     */
    public AdClickMotion(Context context, String content, final ad.listener.AdViewListener viewListener,
                         boolean isVideo) {
        this(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return viewListener.onShouldOverride(url);
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return viewListener.onShouldIntercept(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                viewListener.mraidViewLoaded(AdClickMotion.this);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String url) {
                viewListener.loadDataError(errorCode);
            }
        });
        if (content != null) {
            webView.loadData(content, "text/html", "utf-8");
        }
    }

    public WebView getMraidWebView() {
        return webView;
    }

    public void setWebViewMotion(WebViewTouchCallback callback) {
        this.touchCallback = callback;
    }

    /**
     * The next down/up pair is a replay and goes to the web view.
     */
    public void setCustomClick() {
        customClick = true;
    }

    public void resetTouchStatus() {
        customClick = false;
        if (downEvent != null) downEvent.recycle();
        downEvent = null;
    }

    /**
     * True when the event is kept from the web view.
     */
    public boolean onWebViewTouch(MotionEvent event) {
        if (customClick) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) customClick = false;
            return false;
        }
        if (touchCallback == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetTouchStatus();
                downEvent = MotionEvent.obtain(event);
                touchCallback.onWebViewTouchDown(event);
                break;
            case MotionEvent.ACTION_UP:
                if (downEvent == null) break;
                if (touchCallback.isNeedConfirm()) {
                    touchCallback.onWebViewClickedConfirm(downEvent, event);
                } else {
                    touchCallback.onWebViewClickedNormal(downEvent, event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                resetTouchStatus();
                break;
            default:
                break;
        }
        return true;
    }
}
