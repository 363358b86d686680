package com.jalnotra.net;

/**
 * One part of a download: bytes begin to end (inclusive) of url. Without a begin and end the
 * whole file is one part.
 */
public class DownloadRange {
    public long index;
    public String url;
    public long begin;
    public long end;

    public DownloadRange(long index, String url) {
        this.index = index;
        this.url = url;
    }

    public DownloadRange(long index, String url, long begin, long end) {
        this(index, url);
        this.begin = begin;
        this.end = end;
    }
}
