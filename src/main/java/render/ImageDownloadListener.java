/*
 * Three download stages (start, in progress, end); ImageDownloadAdapter acts only on the end.
 */
package render;

/**
 * 图片下载状态回调。
 */
public interface ImageDownloadListener {

    void onImageDownloadStart();

    void onImageDownloading();

    void onImageDownloadEnd();
}
