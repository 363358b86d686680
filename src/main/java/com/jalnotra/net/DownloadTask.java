package com.jalnotra.net;

import com.jalnotra.utils.SharedPrefsUtil;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one DownloadRange into its place in the file. The task that finishes last marks the
 * file complete in "local_dw_video" and reports it finished; a failed part drops the file and
 * reports the failure.
 */
public class DownloadTask implements Runnable {
    public final DownloadRange range;
    public final DownloadInfo info;

    public DownloadTask(DownloadRange range, DownloadInfo info) {
        this.range = range;
        this.info = info;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        String path = info.filePath + info.fileName;
        try (RandomAccessFile file = new RandomAccessFile(path, "rwd")) {
            conn = (HttpURLConnection) new URL(range.url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (info.isSupportMultiThread) {
                conn.setRequestProperty("Range", "bytes=" + range.begin + "-" + range.end);
            }
            file.seek(range.begin);
            InputStream in = conn.getInputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                file.write(buffer, 0, n);
            }
            in.close();
        } catch (Throwable e) {
            e.printStackTrace();
            synchronized (info) {
                // Only the first failed part reports; the others find the count already past.
                if (info.threadFinishCount < info.threadCount) {
                    info.threadFinishCount = info.threadCount + 1;
                    DownloadManager.dropFile(DownloadManager.instance.context, info);
                    info.downloadStatusInterface.onDownloadFailed(info.pos, info.creativePos,
                            DownloadManager.ERROR_NETWORKEXCEPTION);
                }
            }
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        synchronized (info) {
            if (++info.threadFinishCount != info.threadCount) {
                return;
            }
        }
        SharedPrefsUtil.commitSharedPreferencesValue(DownloadManager.instance.context, "local_dw_video",
                info.fileName, System.currentTimeMillis() + "_" + info.length + "_"
                        + DownloadManager.DOWNLOAD_STATUS_EXIST);
        info.downloadStatusInterface.onDownloadFinished(info.pos, info.creativePos, path);
    }
}
