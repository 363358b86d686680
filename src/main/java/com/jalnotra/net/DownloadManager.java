/*
 * Downloads files into AdConstants.DOWNLOAD_VIDEO_PATH and tracks them in the "local_dw_video"
 * preferences, which hold one "millis_length_state" entry per file name plus a running
 * "total_size" long. start probes the URL on the caller's thread, derives a file name,
 * preallocates the file and then asks the DownloadCallback for status and cache room. Only a READY
 * or unrecognised status that fits reaches startDownload, which queues the tasks from
 * DownloadThreadFactory on a shared executor. The static helpers read and trim the same
 * preferences store, and one instance is shared through getInstance.
 */
package com.jalnotra.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalnotra.interfaces.DownloadCallback;
import com.jalnotra.utils.AdConstants;
import com.jalnotra.utils.AdUtils;
import com.jalnotra.utils.SharedPrefsUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public final class DownloadManager {

    /**
     * Cache states; the last part of each preferences entry holds one of them, and startDownload
     * writes PROGRESS and then DONE.
     */
    public static final int DOWNLOAD_STATUS_ERROR = -1;
    public static final int DOWNLOAD_STATUS_READY = 0;
    public static final int DOWNLOAD_STATUS_EXIST = 1;
    public static final int DOWNLOAD_STATUS_PROGRESS = 2;
    public static final int DOWNLOAD_STATUS_DONE = 3;

    /**
     * Codes passed to onDownloadFailed: URL for an HTTP status of 400 or more or a 200 with no
     * positive length, NETWORK for any thrown exception, STORAGE for a status error or a cache
     * that cannot fit, WORKINPROGRESS when the status is PROGRESS, and LENGTH when getDownloadPath
     * refuses the name.
     */
    public static final int ERROR_URLEXCEPTION = 1;
    public static final int ERROR_NETWORKEXCEPTION = 2;
    public static final int ERROR_STORAGEEXCEPTION = 3;
    public static final int ERROR_WORKINPROGRESSEXCEPTION = 4;
    public static final int ERROR_LENGTH = 5;

    /**
     * Cached creatives may take this many bytes ("total_size" of "local_dw_video"); an entry still
     * in progress after IN_PROGRESS_MILLIS counts as abandoned.
     */
    public static final long MAX_CACHE_SIZE = 100L * 1024 * 1024;
    public static final long IN_PROGRESS_MILLIS = 5 * 60 * 1000;

    /**
     * From the "local_dw_video" entry "millis_length_state" of fileName: EXIST when a complete
     * download of this length is on disk, PROGRESS while one is under way, READY otherwise (a stale
     * entry is dropped first), ERROR when the entry cannot be read.
     */
    public static int getDownloadStatus(Context context, String url, String fileName, long length) {
        String entry = SharedPrefsUtil.getSharedPreferences(context, "local_dw_video").getString(fileName, null);
        if (entry == null) {
            return DOWNLOAD_STATUS_READY;
        }
        try {
            // An entry must split into three numeric parts, otherwise it throws and yields ERROR.
            // Example: with entry "T_2048_1", length 2048 and the file present, the result is
            // EXIST; with length 4096 the sizes differ and state 1 is not in progress, so the
            // entry is removed, total_size drops by 2048 and the result is READY.
            String[] parts = entry.split("_");
            long time = Long.parseLong(parts[0]);
            long size = Long.parseLong(parts[1]);
            int state = Integer.parseInt(parts[2]);
            boolean onDisk = new File(AdConstants.DOWNLOAD_VIDEO_PATH + fileName).exists();
            if (state == DOWNLOAD_STATUS_EXIST && size == length && onDisk) {
                return DOWNLOAD_STATUS_EXIST;
            }
            // A state other than EXIST written less than 300,000 ms ago counts as in progress; at
            // 300,000 ms or more it is stale.
            if (state != DOWNLOAD_STATUS_EXIST && System.currentTimeMillis() - time < IN_PROGRESS_MILLIS) {
                return DOWNLOAD_STATUS_PROGRESS;
            }
            // The entry and its size leave the accounting, but the file on disk is not touched
            // here.
            SharedPrefsUtil.deleteSharedPreferencesValue(context, "local_dw_video", fileName);
            SharedPrefsUtil.minusSharedPreferencesValue(context, "local_dw_video", "total_size", size);
            return DOWNLOAD_STATUS_READY;
        } catch (Throwable e) {
            e.printStackTrace();
            return DOWNLOAD_STATUS_ERROR;
        }
    }

    /**
     * Makes room for length more bytes: complete downloads are deleted, oldest first, until the
     * cache fits. False when it cannot fit.
     */
    public static boolean checkFileSize(Context context, long length) {
        android.content.SharedPreferences prefs = SharedPrefsUtil.getSharedPreferences(context, "local_dw_video");
        // Example: with total_size at 95 MiB and length at 10 MiB the sum is 105 > 100, so the
        // oldest complete entry goes; if it held 8 MiB, 87 + 10 fits and the method returns true.
        while (prefs.getLong("total_size", 0) + length > MAX_CACHE_SIZE) {
            String oldest = null;
            long oldestTime = Long.MAX_VALUE;
            // Only three-part entries in state EXIST qualify; the numeric "total_size" value
            // becomes a one-part string and is skipped. The smallest timestamp wins, so the
            // earliest complete file is evicted first.
            for (java.util.Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                String[] parts = String.valueOf(entry.getValue()).split("_");
                if (parts.length == 3 && parts[2].equals("" + DOWNLOAD_STATUS_EXIST)
                        && Long.parseLong(parts[0]) < oldestTime) {
                    oldestTime = Long.parseLong(parts[0]);
                    oldest = entry.getKey();
                }
            }
            // There is nothing complete left to evict, for example when every entry is still in
            // progress.
            if (oldest == null) {
                return false;
            }
            DownloadInfo info = new DownloadInfo(0, 0, null, null, false);
            info.filePath = AdConstants.DOWNLOAD_VIDEO_PATH;
            info.fileName = oldest;
            info.length = Long.parseLong(prefs.getString(oldest, "").split("_")[1]);
            dropFile(context, info);
        }
        return true;
    }

    /**
     * Deletes the file of info with its "local_dw_video" entry and size.
     */
    public static void dropFile(Context context, DownloadInfo info) {
        // The path is plain concatenation, so filePath must end with a separator for the file to
        // land inside the directory.
        new File(info.filePath + info.fileName).delete();
        SharedPrefsUtil.deleteSharedPreferencesValue(context, "local_dw_video", info.fileName);
        SharedPrefsUtil.minusSharedPreferencesValue(context, "local_dw_video", "total_size", info.length);
    }

    /**
     * Set only by the first getInstance call; later calls ignore their context argument.
     */
    public Context context;

    public static DownloadManager instance;
    public ExecutorService executor;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                    instance.context = context;
                    return instance;
                }
            }
        }
        return instance;
    }

    /**
     * The executor stays non-null after shutdown; the next download builds a new one.
     */
    public void destroy() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    /**
     * Runs on the calling thread and reports only through info.downloadStatusInterface;
     * startDownload is reached only after the status switch breaks out.
     */
    public void start(DownloadInfo info) {

        // An empty url is only logged, and unlike the other early returns no callback fires.
        if (TextUtils.isEmpty(info.url)) {
            Log.i("CustomDownloadManager", "startDownload: url is null");
            return;
        }

        // Thrown before the try, so it reaches the caller instead of becoming a failure callback.
        if (info.downloadStatusInterface == null) {
            throw new IllegalStateException("download status interface is null");
        }

        boolean ready = true;
        Log.i("CustomDownloadManager", "checkUrl" + info.url);
        HttpURLConnection conn = null;
        RandomAccessFile file = null;
        info.filePath = AdConstants.DOWNLOAD_VIDEO_PATH;
        try {
            if (info.isHtml) {
                if (info.downloadStatusInterface != null) {
                    info.downloadStatusInterface.onDownloadFinished(info.pos, info.creativePos, info.url);
                }
                return;
            }
            URL requestUrl = new URL(info.url);
            // isRedirect forces the first pass; after that the loop repeats only while the code is
            // 302, each pass opening a new connection to the Location URL.
            boolean isRedirect = true;
            int code = 0;
            while (isRedirect || 302 == code) {
                isRedirect = false;
                // The previous hop's connection is closed before the next one opens.
                if (conn != null) conn.disconnect();

                final String protocol = requestUrl.getProtocol();
                // Any other protocol is cast to HttpURLConnection, so a scheme such as file:
                // throws and ends as ERROR_NETWORKEXCEPTION.
                if (protocol.startsWith("https")) {
                    conn = (HttpsURLConnection) requestUrl.openConnection();
                } else {
                    conn = (HttpURLConnection) requestUrl.openConnection();
                }
                // 10,000 ms each for connecting and reading; a timeout throws and is reported as
                // ERROR_NETWORKEXCEPTION.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);

                code = conn.getResponseCode();
                String location = conn.getHeaderField("Location");
                if (!TextUtils.isEmpty(location)) {
                    requestUrl = new URL(location);
                }
            }

            if (code >= 400) {
                if (info.downloadStatusInterface != null) {
                    info.downloadStatusInterface.onDownloadFailed(info.pos, info.creativePos, ERROR_URLEXCEPTION);
                }
                return;
            }

            info.length = conn.getContentLength();
            String filePath = conn.getURL().getPath();
            // The name comes from the final URL's last path segment: "/v/clip.mp4" gives
            // "clip.mp4", whose String.hashCode becomes decimal text (possibly negative).
            // Different URLs that end in the same segment therefore share one cache file.
            String fileName = filePath.contains("/") ? filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length()) : filePath;
            String name = "" + fileName.hashCode();
            info.isSupportMultiThread = conn.getHeaderFields().keySet().contains("Accept-Ranges");

            if (info.downloadStatusInterface != null) {
                if (info.downloadStatusInterface.getDownloadPath(info.url, name)) {
                    info.fileName = name;
                    // Only a 200 preallocates; any other code below 400 leaves file null, so the
                    // error branches below have nothing to delete.
                    if (code == 200) {
                        if (info.length <= 0) {
                            info.downloadStatusInterface.onDownloadFailed(info.pos, info.creativePos, ERROR_URLEXCEPTION);
                            ready = false;
                            return;
                        }
                        // "rwd" writes content synchronously to the device, and setLength reserves
                        // the full body size up front.
                        file = new RandomAccessFile(new File(info.filePath, info.fileName), "rwd");
                        file.setLength(info.length);
                    }
                    // The status is asked after preallocation, so the file already exists at full
                    // length here; an error or a cache that cannot fit deletes it again.
                    int status = info.downloadStatusInterface.getDownloadStatus(info.url, name, info.length);
                    switch (status) {
                        case DOWNLOAD_STATUS_ERROR:
                            AdUtils.logInfo("status=DOWNLOAD_STATUS_ERROR");
                            info.downloadStatusInterface.onDownloadFailed(info.pos, info.creativePos, ERROR_STORAGEEXCEPTION);
                            if (file != null) new File(info.filePath, info.fileName).delete();
                            ready = false;
                            return;
                        // READY and any unrecognised status share this path; it is the only case
                        // that breaks out of the switch, and only after checkCacheSize accepts the
                        // length.
                        case DOWNLOAD_STATUS_READY:
                        default:
                            if (!info.downloadStatusInterface.checkCacheSize(info.length)) {
                                AdUtils.logInfo("status=retry too times or del failed");
                                info.downloadStatusInterface.onDownloadFailed(info.pos, info.creativePos, ERROR_STORAGEEXCEPTION);
                                if (file != null) new File(info.filePath, info.fileName).delete();
                                ready = false;
                                return;
                            }
                            info.downloadStatusInterface.onDownloadStart(info.pos, info.creativePos);
                            ready = true;
                            break;
                        case DOWNLOAD_STATUS_PROGRESS:
                            AdUtils.logInfo("status=DOWNLOAD_STATUS_PROGRESS");
                            info.downloadStatusInterface.onDownloadFailed(info.pos, info.creativePos, ERROR_WORKINPROGRESSEXCEPTION);
                            ready = false;
                            return;
                        case DOWNLOAD_STATUS_EXIST:
                            AdUtils.logInfo("status=DOWNLOAD_STATUS_EXIST");
                            info.downloadStatusInterface.onDownloadExist(info.pos, info.creativePos, info.filePath + name);
                            ready = false;
                            return;
                    }
                } else {
                    info.downloadStatusInterface.onDownloadFailed(info.pos, info.creativePos, ERROR_LENGTH);
                    ready = false;
                    return;
                }
            } else {
                ready = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (info.downloadStatusInterface != null) {
                info.downloadStatusInterface.onDownloadFailed(info.pos, info.creativePos, ERROR_NETWORKEXCEPTION);
            }
            ready = false;
            return;
        } finally {
            try {
                if (file != null) {
                    file.close();
                }
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (ready) {
            startDownload(info);
        }
    }


    /**
     * The pool is sized by the first call's task count (after a destroy, the next call's) and
     * reused unchanged afterwards.
     */
    private void startDownload(final DownloadInfo info) {
        Log.i("CustomDownloadManager", "startDownload");
        final Context context = this.context;
        try {
            // The factory decides how many tasks info is split into, and a newly built pool gets
            // that many threads; an empty list makes newFixedThreadPool throw
            // IllegalArgumentException, which lands in the catch.
            List<DownloadTask> downloadTask = new DownloadThreadFactory().setDownloadInfo(info).build();
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newFixedThreadPool(downloadTask.size());
            }

            // This is written before any task is queued, so for the next 300,000 ms
            // getDownloadStatus reports PROGRESS for this name and a second start yields
            // ERROR_WORKINPROGRESSEXCEPTION.
            SharedPrefsUtil.commitSharedPreferencesValue(context, "local_dw_video", info.fileName, System.currentTimeMillis() + "_" + info.length + "_" + DOWNLOAD_STATUS_PROGRESS);

            for (DownloadTask task : downloadTask) {
                if (!executor.isShutdown()) {
                    executor.execute(task);
                }
            }

            // This runs on this thread right after queuing: the entry's state becomes DONE with a
            // new timestamp, and length is added to the total that checkFileSize compares with
            // MAX_CACHE_SIZE.
            SharedPrefsUtil.commitSharedPreferencesValue(context, "local_dw_video", info.fileName, System.currentTimeMillis() + "_" + info.length + "_" + DOWNLOAD_STATUS_DONE);
            SharedPrefsUtil.addSharedPreferencesValue(context, "local_dw_video", "total_size", info.length);

        } catch (Throwable throwable) {
            try {
                throwable.printStackTrace();
                if (info.downloadStatusInterface != null) {
                    info.downloadStatusInterface.onDownloadFailed(info.pos, info.creativePos, ERROR_NETWORKEXCEPTION);
                }
            } finally {
                // remove the partially written file after a failed start
                try {

                    if (TextUtils.isEmpty(info.fileName)) return;

                    File file = new File(info.filePath + info.fileName);
                    // The entry and its size are dropped only when the file was actually deleted;
                    // otherwise both stay recorded.
                    if (file != null && file.exists() && file.delete()) {
                        SharedPrefsUtil.deleteSharedPreferencesValue(context, "local_dw_video", info.fileName);
                        SharedPrefsUtil.minusSharedPreferencesValue(context, "local_dw_video", "total_size", info.length);
                    }

                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

    }
}
