/*
 * Robolectric tests for how DownloadManager reports a download's status and frees space in a
 * size-capped video cache. The tests build each cache entry by hand, as a preferences record plus
 * a file, and call only the static getDownloadStatus and checkFileSize. Afterwards they read the
 * preferences and the directory back to see which entries were removed and what the running
 * "total_size" sum became.
 */
package com.jalnotra.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnotra.utils.AdConstants;
import com.jalnotra.utils.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    Context context;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The path ends with a separator because entry appends the file name directly. It is
        // static, so every call below reads it.
        AdConstants.DOWNLOAD_VIDEO_PATH = context.getCacheDir() + File.separator;
        prefs = SharedPrefsUtil.getSharedPreferences(context, "local_dw_video");
    }

    /**
     * A record is stored under the file name as "time_length_state". Its length is added to the
     * shared "total_size", and an empty file of that name is created so the record has a file on
     * disk.
     */
    void entry(String name, long time, long length, int state) throws Exception {
        prefs.edit().putString(name, time + "_" + length + "_" + state).commit();
        SharedPrefsUtil.addSharedPreferencesValue(context, "local_dw_video", "total_size", length);
        new FileOutputStream(AdConstants.DOWNLOAD_VIDEO_PATH + name).close();
    }

    @Test
    public void statusFollowsTheCacheEntry() throws Exception {
        long now = System.currentTimeMillis();
        // With no record for the name, the download is ready to start.
        assertEquals(DownloadManager.DOWNLOAD_STATUS_READY, DownloadManager.getDownloadStatus(context, "u", "new", 10));
        entry("done", now, 10, DownloadManager.DOWNLOAD_STATUS_EXIST);
        assertEquals(DownloadManager.DOWNLOAD_STATUS_EXIST, DownloadManager.getDownloadStatus(context, "u", "done", 10));
        entry("running", now, 10, DownloadManager.DOWNLOAD_STATUS_DONE);
        // A record stored with state DOWNLOAD_STATUS_DONE is expected to read back as
        // DOWNLOAD_STATUS_PROGRESS.
        assertEquals(DownloadManager.DOWNLOAD_STATUS_PROGRESS, DownloadManager.getDownloadStatus(context, "u", "running", 10));
        prefs.edit().putString("bad", "x").commit();
        // A value that does not split into time, length and state gives DOWNLOAD_STATUS_ERROR.
        assertEquals(DownloadManager.DOWNLOAD_STATUS_ERROR, DownloadManager.getDownloadStatus(context, "u", "bad", 10));

        // An abandoned download and a file of another length are dropped and fetched again.
        entry("abandoned", now - DownloadManager.IN_PROGRESS_MILLIS - 1, 10, DownloadManager.DOWNLOAD_STATUS_PROGRESS);
        assertEquals(DownloadManager.DOWNLOAD_STATUS_READY, DownloadManager.getDownloadStatus(context, "u", "abandoned", 10));
        assertEquals(DownloadManager.DOWNLOAD_STATUS_READY, DownloadManager.getDownloadStatus(context, "u", "done", 11));
        assertFalse(prefs.contains("done"));
        // The sum was 30 from "done", "running" and "abandoned" at 10 each. Dropping two of them
        // leaves 10, the length of "running".
        assertEquals(10, prefs.getLong("total_size", 0));
    }

    @Test
    public void cacheMakesRoomByDroppingTheOldestCompleteFiles() throws Exception {
        // "old" (time 1, length half) and "newer" (time 2, length half - 10) fill the cache to at
        // most MAX_CACHE_SIZE - 10.
        long half = DownloadManager.MAX_CACHE_SIZE / 2;
        entry("old", 1, half, DownloadManager.DOWNLOAD_STATUS_EXIST);
        entry("newer", 2, half - 10, DownloadManager.DOWNLOAD_STATUS_EXIST);

        // Adding 10 reaches the cap at most, which still fits, and nothing is dropped.
        assertTrue(DownloadManager.checkFileSize(context, 10));
        // Adding 20 goes past the cap, so the entry with the smallest time, "old", and its file
        // are removed.
        assertTrue(DownloadManager.checkFileSize(context, 20));
        assertFalse(prefs.contains("old"));
        assertFalse(new File(AdConstants.DOWNLOAD_VIDEO_PATH + "old").exists());
        assertTrue(prefs.contains("newer"));
        assertEquals(half - 10, prefs.getLong("total_size", 0));

        // Files still downloading are kept, so a file bigger than what is left cannot be cached.
        entry("running", 3, half, DownloadManager.DOWNLOAD_STATUS_PROGRESS);
        // The total is now MAX_CACHE_SIZE - 10. Even after dropping "newer", the kept "running"
        // (half) plus the request (MAX_CACHE_SIZE - half + 1) is one over the cap.
        assertFalse(DownloadManager.checkFileSize(context, DownloadManager.MAX_CACHE_SIZE - half + 1));
        assertTrue(prefs.contains("running"));
    }
}
