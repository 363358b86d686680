/*
 * Posted to the UI thread once elapsed time passes the creative duration. It zeroes the elapsed
 * and idle counters, fires the complete tracking event and marks the player not ended.
 */
package ad.video.player;

import com.jalnotra.ad.view.video.vast.model.TRACKING_EVENTS_TYPE;

public final class PlaybackResetTask implements Runnable {

	public PlaybackResetTask(VideoProgressTimerTask timer) {
		this.timerTask = timer;
	}
	
	@Override
	public void run() {
		final VideoPlayer player = timerTask.player;
		
		// Reset video progress timer
		player.elapsedMs = 0;
		player.idleMs = 0;
		
		player.trackEvent(TRACKING_EVENTS_TYPE.complete);
		
		player.setEnded(false);
	}
	
	public final VideoProgressTimerTask timerTask;
}
