package report;

import android.content.Context;
import android.text.TextUtils;

import com.jalnotra.net.ReportRunnable;
import com.jalnotra.utils.AdUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import bean.AdBean;

/**
 * Fires tracking urls (impression, click, failure, win and loss) with a GET on the report pool.
 */
public class UrlReporter {

    public static void reportOtherUrls(String url) {
        if (TextUtils.isEmpty(url)) return;
        AdUtils.repScheduler.execute(new ReportRunnable("", url, "GET"));
    }

    /**
     * A failure url gets the error message as its "errmsg" parameter.
     */
    public static void reportOtherUrls(String url, String errorMsg) {
        if (TextUtils.isEmpty(url)) return;
        String msg = errorMsg == null ? "" : errorMsg;
        try {
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (Exception ignored) {
        }
        reportOtherUrls(url + (url.contains("?") ? "&" : "?") + "errmsg=" + msg);
    }

    /**
     * Puts each value in place of its macro in url.
     */
    public static String replaceHotKeys(String url, Map<String, String> values) {
        if (url == null) return null;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            url = url.replace(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return url;
    }

    /**
     * The macro values of one report: the touch point (-999 when there is none), the ad's size,
     * time and price.
     */
    public static HashMap<String, String> getHK_Values(Context context, int downX, int downY,
                                                       boolean isClick, boolean isVideo, AdBean bean) {
        HashMap<String, String> values = new HashMap<>();
        values.put("__DOWN_X__", String.valueOf(downX));
        values.put("__DOWN_Y__", String.valueOf(downY));
        values.put("__TS__", String.valueOf(System.currentTimeMillis()));
        if (bean != null) {
            values.put("__UP_X__", String.valueOf(bean.action_up_x));
            values.put("__UP_Y__", String.valueOf(bean.action_up_y));
            values.put("__WIDTH__", String.valueOf(bean.realAdWidth));
            values.put("__HEIGHT__", String.valueOf(bean.realAdHeight));
            values.put("__WIN_PRICE__", String.valueOf(bean.winPrice));
            values.put("__LOSS_PRICE__", String.valueOf(bean.lossPrice));
            values.put("__LOSS_REASON__", bean.lossReason);
            values.put("__WIN_PLATFORM__", bean.winPlatform);
        }
        return values;
    }
}
