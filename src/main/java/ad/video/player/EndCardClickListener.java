/*
 * Handles a dialog button press for an AdCardView click. If the card has a deep link, it tries to
 * open it and reports to the card's success or failure URLs. Otherwise it opens the URL in a
 * browser, using an intent built by the card. In both cases the card's clicked flag is cleared at
 * the end.
 */
package ad.video.player;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnotra.utils.AdUtils;

import report.UrlReporter;

public final class EndCardClickListener implements DialogInterface.OnClickListener {
    public final AdCardView owner;
    public final String url;

    public EndCardClickListener(AdCardView cardView, String url) {
        this.owner = cardView;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = this.owner.buildResultIntent(this.url);
        // A null or empty deepLink falls through to the browser branch.
        if (!TextUtils.isEmpty(this.owner.deepLink)) {
            try {
                if (AdUtils.openDeepLink(this.owner.getContext(), this.owner.deepLink)) {
                    String[] successUrls = this.owner.dlSucReportUrls;
                    for (String reportUrl : successUrls) {
                        UrlReporter.reportOtherUrls(reportUrl);
                    }
                } else {
                    String[] failUrls = this.owner.dlFailReportUrls;
                    for (String linkUrl : failUrls) {
                        UrlReporter.reportOtherUrls(linkUrl);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AdUtils.openWebBrowser(this.owner.getContext(), this.url, intent);
        }

        // Runs after both branches and after an exception caught in the deep-link branch, so the
        // card accepts the next click.
        this.owner.clicked = false;
    }
}
