package ad.video.player;

import com.jalnotra.ad.view.video.vast.model.TRACKING_EVENTS_TYPE;

/**
 * Runs on the UI thread. Only a final-pass timer hides the loading spinner, tracks complete and
 * marks playback ended.
 */
public final class PlaybackEndTask implements Runnable {

	public PlaybackEndTask(VideoProgressTimerTask timer) {
		this.timerTask = timer;
	}
	
	@Override
	public void run() {
		if (!timerTask.isFinalPass) {
			return;
		}
		
		final VideoPlayer player = timerTask.player;
		
		// No loading spinner stays over the end page.
		player.layout.setProgressBarVisibility(VideoAdContainer.HIDE_PROGRESSBAR);
		
		player.trackEvent(TRACKING_EVENTS_TYPE.complete);
		
		player.setEnded(true);
	}
	
	public final VideoProgressTimerTask timerTask;
}
