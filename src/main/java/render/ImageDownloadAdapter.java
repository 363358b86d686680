/*
 * Reacts only to the end of an image download, posting invalidate to the RainView's handler so the
 * redraw happens on that handler's thread.
 */
package render;

/**
 * 图片下载监听适配器。
 */
public final class ImageDownloadAdapter implements ImageDownloadListener {
    public final RainView view;
    public ImageDownloadAdapter(RainView view) {
        this.view = view;
    }

    @Override
    public void onImageDownloadStart() {

    }

    @Override
    public void onImageDownloading() {

    }

    @Override
    public void onImageDownloadEnd() {
        view.handler.post(() -> view.invalidate());
    }
}
