/*
 * Sends one report, content, to url by GET or POST through AdUtils, and whenever no response comes
 * back it reschedules itself on a shared Timer to try again 30 seconds later.
 */
package com.jalnotra.net;

import android.text.TextUtils;

import com.jalnotra.utils.AdUtils;

import java.util.Timer;

public class ReportRunnable implements Runnable {
    /**
     * Timer(true) runs on a daemon thread, so pending retries do not keep the process alive and
     * run one after another.
     */
    public static final Timer RETRY_TIMER = new Timer(true);
    public String url;
    public final String method;
    public final String content;

    public ReportRunnable(String content, String url, String method) {
        this.url = url;
        this.content = content;
        this.method = method;
    }

    @Override
    public void run() {
        try {
            if (TextUtils.isEmpty(url)) {
                AdUtils.logInfo("warn:  url is Null ");
                return;
            }
            String params = content;
            if (params == null) {
                AdUtils.logInfo("ClientReport  content is Null ");
                return;
            }

            String response = null;
            // Exact, case-sensitive match: any other method string is sent as POST, and a null
            // method throws and is only printed, with no retry.
            if (this.method.equals("GET")) {
                response = AdUtils.getResponse(url, params, false, 15000);
            } else {
                AdUtils.logInfo(url + "?" + params);
                response = AdUtils.postResponse(url, params, false);

            }

            // FOR RETRY
            if (response == null) {
                // All retries share one Timer thread.
                RETRY_TIMER.schedule(new ReportRetryTask(this), 30 * 1000);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
