/*
 * Shared VideoPlayer state is read when the click happens, not when the listener is built:
 * modelIndex picks which extension bean supplies the deep link and its report URLs. The
 * constructor only captures values. onClick uses this.video and surface as the same object.
 */
package ad.video.player;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnotra.utils.AdUtils;
import report.UrlReporter;

import java.util.HashMap;
import java.util.List;

/**
 * Dialog click handler. It reports the click, tries the deep link, and unless that opened,
 * starts a download or opens the browser.
 */
public final class DeepLinkClickListener
implements DialogInterface.OnClickListener {

    public final VideoPlayer video;
    public final List                                    clickUrls;
    public final HashMap                                 trackingParams;
    /**
     * x and y are passed to reportWrapperEvents with code 1 as the click position.
     */
    public final int                                     x;
    public final int                                     y;
    public final boolean                                 download;
    public final Intent                                  intent;
    public final String                                  url;

    public DeepLinkClickListener(final VideoPlayer video, final List clickUrls,
                                 final HashMap trackingParams, final int x, final int y, final boolean download,
                                 final Intent intent, final String url) {
        super();
        this.video = video;
        this.clickUrls = clickUrls;
        this.trackingParams = trackingParams;
        this.x = x;
        this.y = y;
        this.download = download;
        this.intent = intent;
        this.url = url;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final VideoPlayer surface = this.video;
        // opened stays false if anything in the try throws, even before the deep link is tried. A
        // failed report still leads to the download or browser fallback.
        boolean opened = false;
        try {
            surface.sendVideoClicked();
            surface.fireUrls(this.clickUrls, this.trackingParams);
            surface.reportWrapperEvents(1,
                    this.x, this.y);
            // A null or empty deep link skips both the success and the failure reports and leaves
            // opened false.
            if (!TextUtils.isEmpty(this.video.extensionBeans
                    .get(surface.modelIndex).getDeepLink())) {
                opened = AdUtils.openDeepLink(surface.activity,
                        surface.extensionBeans
                                .get(surface.modelIndex).getDeepLink());
                // Each URL in getDlSucUrl or getDlFailUrl is reported on its own. A throw partway
                // through ends the loop, and the empty catch swallows it.
                if (opened) {
                    final String[] urls = surface.extensionBeans
                            .get(surface.modelIndex)
                            .getDlSucUrl();
                    for (final String url : urls) {
                        UrlReporter.reportOtherUrls(url);
                    }
                } else {
                    final String[] urls = surface.extensionBeans
                            .get(surface.modelIndex)
                            .getDlFailUrl();
                    for (final String url : urls) {
                        UrlReporter.reportOtherUrls(url);
                    }
                }
            }
        } catch (Exception ignored) {

        }
        // This sits outside the try, so it runs even when a report above threw, and any exception
        // here reaches the dialog's caller.
        if (opened) {
            return;
        }
        // The same intent goes to startDownload or openWebBrowser; download alone picks the path.
        if (this.download) {
            surface.startDownload(surface.activity, this.intent);
        } else {
            AdUtils.openWebBrowser(surface.activity, this.url,
                    this.intent);
        }
    }

}
