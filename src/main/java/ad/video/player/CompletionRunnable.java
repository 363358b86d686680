package ad.video.player;

import com.jalnotra.ad.view.video.VideoProgressTask;
import com.jalnotra.ad.view.video.vast.model.TRACKING_EVENTS_TYPE;

public final class CompletionRunnable implements Runnable {

    public final VideoProgressTask videoProgressTask;

    public CompletionRunnable(final VideoProgressTask videoProgressTask) {
        this.videoProgressTask = videoProgressTask;
    }

    @Override
    public void run() {
        VideoProgressTask task = this.videoProgressTask;

        // Only when skipScaling is set: the loading spinner is hidden, the complete event fires,
        // and setEnded gets true. Otherwise the run does nothing.
        if (task.skipScaling)
        {
            task.view.layout.setProgressBarVisibility(VideoAdContainer.HIDE_PROGRESSBAR);
            task.view.trackEvent(TRACKING_EVENTS_TYPE.complete);
            task.view.setEnded(true);
        }
    }

}
