/*
 * Resets the task's view for another pass: elapsed and idle times go to zero, the complete event
 * is tracked, and the ended flag is cleared. Unlike CompletionRunnable, it runs without any
 * condition.
 */
package ad.video.player;

import com.jalnotra.ad.view.video.VideoProgressTask;
import com.jalnotra.ad.view.video.vast.model.TRACKING_EVENTS_TYPE;

public final class ResetRunnable implements Runnable {

    public final VideoProgressTask holder;

    public ResetRunnable(final VideoProgressTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        VideoProgressTask task = this.holder;
        task.view.elapsedMs = 0;
        task.view.idleMs = 0;
        task.view.trackEvent(TRACKING_EVENTS_TYPE.complete);
        task.view.setEnded(false);
    }

}
