package ads.adapter;

import com.jalnotra.utils.AdUtils;

// WebView 内容加载任务（Runnable）
public final class WebContentLoader implements Runnable {
    public final AdSession session;           // 广告会话（提供 WebView 和广告数据）
    public WebContentLoader(AdSession session) {
        this.session = session;
    }
    @Override public void run() {
		// Only ad type 4 is loaded; other types return without touching the WebView.
        // 仅广告类型为 4 时加载 WebView 内容
        if (session.adData.getAdType().intValue() == 4) {
			if (session.webContainer.getWebView() != null) {
                // 判断内容是 URL 还是内联 HTML：
				// URL → loadUrl；纯 HTML → loadDataWithBaseURL
				if (! session.adData.getXhtml().startsWith("http://") && ! session.adData.getXhtml().startsWith("https://")) {
                    session.webContainer.getWebView().loadDataWithBaseURL(null, session.adData.getXhtml(), "text/html", "UTF-8", null);
				} else {
					session.webContainer.getWebView().loadUrl(session.adData.getXhtml());
				}
			} else {
				AdUtils.logInfo("webview is null error");
			}
		}
	}
}
