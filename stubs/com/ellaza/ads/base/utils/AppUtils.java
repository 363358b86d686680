// Stand-in for the KD ad SDK's app helper: whether a package is installed (visible through the
// manifest's <queries>).
package com.ellaza.ads.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
