package com.ellaza.ads.handler.api;

import android.content.Context;
import android.text.TextUtils;

import com.ellaza.ads.base.utils.AppUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports which of a fixed set of app packages are installed, as a comma-separated list of their
 * numeric ids, and keeps the result in a static field. The LinkedHashMap keeps insertion order, so
 * the ids come out in ascending order.
 */
public class ApiPackageIds {

    static String cachedIds;//存储缓存到内存中，加快下次获取

    private static LinkedHashMap<String, Integer> PACKAGE_IDS = new LinkedHashMap<String, Integer>();

    static {
        PACKAGE_IDS.put("com.taobao.taobao", 1);
        PACKAGE_IDS.put("com.UCMobile", 2);
        PACKAGE_IDS.put("com.sankuai.meituan", 3);
        PACKAGE_IDS.put("com.jingdong.app.mall", 4);
        PACKAGE_IDS.put("com.eg.android.AlipayGphone", 5);
        PACKAGE_IDS.put("com.youxiang.soyoungapp", 6);
        PACKAGE_IDS.put("com.sina.weibo", 7);
        PACKAGE_IDS.put("com.taobao.idlefish", 8);
        PACKAGE_IDS.put("com.tencent.news", 9);
        PACKAGE_IDS.put("com.baidu.searchbox", 10);
        PACKAGE_IDS.put("com.qiyi.video", 11);
        PACKAGE_IDS.put("com.taobao.litetao", 12);
        PACKAGE_IDS.put("com.taobao.live", 13);
    }

    public static String getSupportedIds(Context context) {
        // Only a non-empty result is reused. When nothing is installed the empty string is stored,
        // but every later call checks the packages again.
        if (!TextUtils.isEmpty(cachedIds)) {
            return cachedIds;
        }
        StringBuffer sb = new StringBuffer("");
        // An exception anywhere in the scan is swallowed, so the ids collected before it are still
        // returned and cached.
        try {
            Iterator<Map.Entry<String, Integer>> it = PACKAGE_IDS.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Integer> packageInfo = it.next();
                String packageName = packageInfo.getKey();
                Integer id = packageInfo.getValue();
                boolean installed = AppUtils.isInstalled(context, packageName);
                if (installed) {
                    sb.append(id);
                    sb.append(",");
                }
            }

            // Example: with ids 2 and 7 installed, sb holds "2,7," and trimming the last comma
            // gives "2,7".
            if (sb.length() > 0) {//不为0时删除最后一个，
                sb.deleteCharAt(sb.length() - 1);
            }
        } catch (Exception e) {

        }
        cachedIds = sb.toString();
        return cachedIds;
    }
}
