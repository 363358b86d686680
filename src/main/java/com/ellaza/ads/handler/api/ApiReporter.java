/*
 * Sends tracking URLs and fills click macros into them. reportUrls queues one request per
 * non-empty URL and only logs the outcome. replaceMacros substitutes the view size, touch points,
 * click id and event times from ApiClickParams, after clamping the points into the view and
 * snapping the down point onto the up point.
 */
package com.ellaza.ads.handler.api;

import android.text.TextUtils;

import com.ellaza.ads.base.log.Logger;
import com.ellaza.ads.base.http.request.HttpDispatcher;
import com.ellaza.ads.base.http.request.StringHttpRequest;
import com.ellaza.ads.base.http.RetryPolicy;
import com.ellaza.ads.base.http.error.VolleyError;
import com.ellaza.ads.base.http.HttpRequest;
import com.ellaza.ads.base.http.Response;

import java.util.List;

public class ApiReporter {

    /**
     * The largest gap allowed between a down coordinate and its up coordinate before replaceMacros
     * replaces the down value.
     */
    static int tolerance = 1;//偏移点

    static int maxReports = 600;

    static int sendIntervalSeconds = 30;

    public static void reportUrls(final String source, final List<String> urls) {
        Logger.d("ReportApi", "startReport2 Api  (" + source + ")");
        // A null or empty list sends nothing, and null or empty entries within the list are
        // skipped one by one.
        if (urls == null || urls.size() == 0) {
            return;
        }
        int count = urls.size();
        for (int i = 0; i < count; i++) {
            String url = urls.get(i);
            if (!TextUtils.isEmpty(url)) {
                HttpRequest<String> stringRequest = new StringHttpRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.d("ReportApi", "onResponse (" + source + ")");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d("ReportApi", "onErrorResponse (" + source + ") , error.errorCode = " + error.getMessage());
                    }
                });
                // Each request gets its own RetryPolicy built from 10 * 1000, 0 and 1.0f. Nothing
                // is returned to the caller, because both listeners only log.
                stringRequest.setRetryPolicy(new RetryPolicy(10 * 1000, 0, 1.0f));
                HttpDispatcher.enqueue(stringRequest);
            }
        }
    }


    /**
     * The passed object is changed in place, so anything that reads it later sees the clamped and
     * snapped coordinates; it must not be null.
     */
    public static String replaceMacros(String url, ApiClickParams apiClickParams) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        url = replaceIfContains(url, "__WIDTH__", String.valueOf(apiClickParams.viewWidth));
        url = replaceIfContains(url, "__HEIGHT__", String.valueOf(apiClickParams.viewHeight));
        // Clamping runs before __UP_X__ is filled, so the URL carries the clamped upX, which also
        // feeds the downX check and stays in the object. Example: width 300 and upX 320 give 299.
        if (apiClickParams.upX > apiClickParams.viewWidth) {
            apiClickParams.upX = apiClickParams.viewWidth - 1;
        } else if (apiClickParams.upX < 0) {
            // A negative upX becomes 1, not 0; upY follows the same rules against viewHeight.
            apiClickParams.upX = 1;
        }
        url = replaceIfContains(url, "__UP_X__", String.valueOf(apiClickParams.upX));
        if (apiClickParams.upY > apiClickParams.viewHeight) {
            apiClickParams.upY = apiClickParams.viewHeight - 1;
        } else if (apiClickParams.upY < 0) {
            apiClickParams.upY = 1;
        }
        url = replaceIfContains(url, "__UP_Y__", String.valueOf(apiClickParams.upY));
        // A null clickId is written as the text "null", because String.valueOf is used.
        url = replaceIfContains(url, "__CLICK_ID__", String.valueOf(apiClickParams.clickId));
        url = replaceIfContains(url, "__EVENT_TIME_END__", String.valueOf(apiClickParams.eventEndTime));
        // Down is compared with the already clamped up value. With a tolerance of 1, upX 299 and
        // downX 150 give downX 299, while downX 300 differs by only 1 and is kept.
        if (Math.abs(apiClickParams.downX - apiClickParams.upX) > tolerance) {
            apiClickParams.downX = apiClickParams.upX;
        }
        if (Math.abs(apiClickParams.downY - apiClickParams.upY) > tolerance) {
            apiClickParams.downY = apiClickParams.upY;
        }
        url = replaceIfContains(url, "__DOWN_X__", String.valueOf(apiClickParams.downX));
        url = replaceIfContains(url, "__DOWN_Y__", String.valueOf(apiClickParams.downY));
        url = replaceIfContains(url, "__EVENT_TIME_START__", String.valueOf(apiClickParams.eventStartTime));
        return url;
    }

    /**
     * Replaces every occurrence of the macro, and returns a URL without the macro unchanged. url
     * and value must not be null.
     */
    public static final String replaceIfContains(String url, String macro, String value) {
        if (url.contains(macro)) {
            return url.replace(macro, value);
        }
        return url;
    }
}
