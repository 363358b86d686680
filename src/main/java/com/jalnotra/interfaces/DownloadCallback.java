package com.jalnotra.interfaces;

/**
 * What com.jalnotra.net.DownloadManager asks and tells the owner of one download. Every event
 * carries the ad and creative position given in the DownloadInfo.
 */
public interface DownloadCallback {
    void onDownloadStart(int pos, int creativePos);

    boolean checkCacheSize(long length);

    boolean getDownloadPath(String url, String fileName);

    int getDownloadStatus(String url, String fileName, long length);

    void downloadCanceled(int pos, int creativePos);

    void onDownloadExist(int pos, int creativePos, String path);

    void onDownloadFinished(int pos, int creativePos, String path);

    void onShouldPlayOnline(int pos, int creativePos);

    void onDownloadFailed(int pos, int creativePos, int code);
}
