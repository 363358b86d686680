/*
 * Mutable record of one download request: the constructor fills the request side, and
 * DownloadManager.start fills filePath, fileName, length and isSupportMultiThread.
 */
package com.jalnotra.net;

import com.jalnotra.interfaces.DownloadCallback;

public class DownloadInfo {
    public String url;
    public String fileName;
    public String filePath;
    public Boolean isSupportMultiThread = false;
    public DownloadCallback downloadStatusInterface;

    public int threadFinishCount;
    public int threadCount;
    public long length;
    public boolean isHtml;
    public int pos;//单个广告素材在广告中的位置
    public int creativePos;

    public DownloadInfo(int pos, int creativePos, String url, DownloadCallback downloadStatusInterface,
                        Boolean isHtml) {
        this.pos = pos;
        this.creativePos = creativePos;
        this.url = url;
        this.downloadStatusInterface = downloadStatusInterface;
        // A null isHtml throws NullPointerException when it is unboxed into the boolean field.
        this.isHtml = isHtml;
    }
}
