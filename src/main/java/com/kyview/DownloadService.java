package com.kyview;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.jalnotra.utils.AdUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import report.UrlReporter;

/**
 * Downloads the advertised package ("adview_url") and opens its installer, firing the
 * "downloadstart_report", "downloaded_report" and, when a package is then added,
 * "install_report" urls of the intent.
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("adview_url"))) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(intent);
            }
        }).start();
        return START_NOT_STICKY;
    }

    public void download(Intent intent) {
        String url = intent.getStringExtra("adview_url");
        report(intent.getStringArrayExtra("downloadstart_report"));
        try {
            File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                    AdUtils.md5(url) + ".apk");
            InputStream in = new URL(url).openStream();
            FileOutputStream out = new FileOutputStream(file);
            out.write(AdUtils.readAll(in));
            out.close();
            report(intent.getStringArrayExtra("downloaded_report"));
            watchInstall(intent.getStringArrayExtra("install_report"));
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(install);
        } catch (Throwable e) {
            AdUtils.logError("download failed: " + url, e);
        }
    }

    /**
     * The install reports go out when the next package is added.
     */
    public void watchInstall(final String[] urls) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DownloadService.this.unregisterReceiver(this);
                report(urls);
            }
        }, filter);
    }

    public static void report(String[] urls) {
        if (urls != null) {
            for (String url : urls) {
                UrlReporter.reportOtherUrls(url);
            }
        }
    }
}
