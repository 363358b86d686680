package ad.video.player;

import android.view.View;

import com.jalnotra.ad.view.video.vast.model.TRACKING_EVENTS_TYPE;

/**
 * Runs on the UI thread. Only a final-pass timer hides the loading spinner, tracks complete and
 * marks playback ended.
 */
public final class ProgressBarShowTask implements Runnable {

	public ProgressBarShowTask(VideoProgressTimerTask timer) {
		this.timerTask = timer;
	}
	
	@Override
	public void run() {
		final VideoProgressTimerTask timerTask = this.timerTask;
		
		if (!timerTask.isFinalPass) {
			return;
		}
		
		final VideoPlayer player = timerTask.player;
		
		// View.VISIBLE is 0, HIDE_PROGRESSBAR: no loading spinner stays over the end page.
		player.progressBar.setProgressBarVisiblity(View.VISIBLE);
		
		player.trackEvent(TRACKING_EVENTS_TYPE.complete);
		
		player.setEnded(true);
	}
	
	public final VideoProgressTimerTask timerTask;
}
