/*
 * Runs on the UI thread, posted by VideoProgressTimerTask on each normal-mode tick. It refreshes
 * the countdown from the player's elapsed time. It hides the spinner and shows elapsed seconds in
 * the skip text while that view is hidden. It then sets the remaining whole seconds and a progress
 * angle from 0 to 360.
 */
package ad.video.player;

import com.jalnotra.utils.AdImageView;

public final class CountdownUpdateTask implements Runnable {
	
	public CountdownUpdateTask(VideoProgressTimerTask timer, AdImageView iv) {
		this.timerTask = timer;
		this.progressUpdater = iv;
	}

	@Override
	public void run() {
		final VideoPlayer player = timerTask.player;
		
		// The creative duration is multiplied by 1000 so it compares directly with elapsedMs.
		final int duration = player.vastModels.get(player.modelIndex).getCreativeList().get(player.creativeIndex).getDuration() * 1000;
		
		// The loading spinner is hidden while the video plays.
		player.layout.setProgressBarVisibility(VideoAdContainer.HIDE_PROGRESSBAR);
		
		// Update the time text while view 10002 is hidden
		if (player.findView(VideoAdContainer.SKIP_TEXT_ID) != null && !player.findView(VideoAdContainer.SKIP_TEXT_ID).isShown()) {
			VideoPlayer.showSkipText(player, player.elapsedMs / 1000f + "");
		}
		
		// Integer division truncates: duration 30000 and elapsed 12750 give 17250 / 1000, shown as
		// "17".
		final String updateContent = (duration - player.elapsedMs) / 1000 + "";
		
		progressUpdater.updateContent(updateContent);
		// Elapsed fraction scaled to degrees: 12750 / 30000 × 360 gives 153.
		progressUpdater.updateProgress((int) (((float) player.elapsedMs) / ((float) duration) * 360 ));
	}
	
	public final VideoProgressTimerTask timerTask;
	public final AdImageView progressUpdater;
}
