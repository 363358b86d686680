/*
 * A repeating tick that advances the shared player's elapsed time by 250 ms per run and drives
 * everything derived from it. That covers quartile tracking, VAST icon and icon-banner visibility
 * via handler messages, and in normal mode end handling and the countdown refresh posted to the UI
 * thread. With isWatchdog set, the same task instead counts idle time and stops playback after
 * more than 10 seconds without activity. All state read and written lives on the VideoPlayer
 * passed in.
 */
package ad.video.player;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalnotra.ad.view.video.vast.model.TRACKING_EVENTS_TYPE;
import com.jalnotra.ad.view.video.vast.model.VASTIcon;
import com.jalnotra.utils.AdImageView;
import com.jalnotra.utils.AdUtils;

import java.util.ArrayList;
import java.util.TimerTask;

public final class VideoProgressTimerTask extends TimerTask {
	
	/**
	 * isWatchdog selects idle-watchdog mode; isFinalPass stops the run after the UI tasks are
	 * posted.
	 */
	public VideoProgressTimerTask(VideoPlayer player, boolean isWatchdog, boolean isFinalPass) {
		this.player = player;
		this.isWatchdog = isWatchdog;
		this.isFinalPass = isFinalPass;
	}
	
	// Updates playback progress, tracking events and icon visibility
	@Override
	public void run() {
		// Do nothing after the video is completed
		if (player.finished) {
			// A finished player skips the whole run, including the elapsed increment, so time
			// stops advancing.
			return;
		}
		
		// Get the duration of the video from the data model
		final int duration = player.vastModels.get(player.modelIndex).getCreativeList().get(player.creativeIndex).getDuration() * 1000;
		
		final AdImageView progressUpdater = (AdImageView) player.findView(VideoAdContainer.COUNTDOWN_VIEW_ID);
		
		final ImageView closeView = (ImageView) player.findView(VideoAdContainer.CLOSE_VIEW_ID);
		
		// Paused ticks and the very first tick, at elapsed 0, skip tracking; the duration check
		// keeps the percentage division from dividing by zero.
		if (!player.paused && player.elapsedMs != 0 && duration != 0) {
			// Handle current progress of the video and deploy tracking events accordingly 
			int percent = player.elapsedMs * 100 / duration;
			
			if (percent >= player.quartileIndex * 25) {
				if (player.quartileIndex == 0) {
					AdUtils.logInfo("Video at start: (" + percent + "%)");
					player.trackEvent(TRACKING_EVENTS_TYPE.start);
	        	}
				else if (player.quartileIndex == 1) {
					AdUtils.logInfo("Video at first quartile: (" + percent + "%)");
					player.trackEvent(TRACKING_EVENTS_TYPE.firstQuartile);
	        	}
				else if (player.quartileIndex == 2) {
					AdUtils.logInfo("Video at midpoint: (" + percent + "%)");
					player.trackEvent(TRACKING_EVENTS_TYPE.midpoint);
				}
				else if (player.quartileIndex == 3) {
					AdUtils.logInfo("Video at third quartile: (" + percent + "%)");
					player.trackEvent(TRACKING_EVENTS_TYPE.thirdQuartile);
				}
					
				player.quartileIndex++;
			}
		}
		
		// Handle video icon settings from the data model
		ArrayList<VASTIcon> icons = player.vastModels.get(player.modelIndex).getCreativeList().get(player.creativeIndex).getVastIcons();
		
		// Display or hide the video icon based on the parameters retrieved from VAST Model 
		if (icons != null && icons.size() > 0) {							
			for (int i = 0; i < icons.size(); i++) {
				VASTIcon icon = icons.get(i);
				
				if (!TextUtils.isEmpty(icon.getDuration())) {
					// Icon window in seconds. With offset 5 and duration 3, the icon shows
					// strictly between 5000 and 8000 ms and hides after 8000. Offset and duration
					// must parse as integers or this tick throws.
					if (player.elapsedMs > (Integer.valueOf(icon.getOffset()) + Integer.valueOf(icon.getDuration())) * 1000) {
						int id = VideoAdContainer.ICONS_ID_HEADER + i;
						
						// A message is sent only on a change of visibility. Message 10 carries the
						// view id in arg2 and the visibility in arg1.
						if (player.findView(id) != null && player.findView(id).isShown()) {
							Message message = new Message(); 
							message.what = 10; 
							message.arg2 = id;
							message.arg1 = View.GONE;
							player.handler.sendMessage(message);
						}
					}
					
					if (!TextUtils.isEmpty(icon.getOffset())) { 
						if (player.elapsedMs > Integer.valueOf(icon.getOffset()) * 1000 && player.elapsedMs < (Integer.valueOf(icon.getOffset()) + Integer.valueOf(icon.getDuration())) * 1000) {
							int id = VideoAdContainer.ICONS_ID_HEADER + i;				
							
							if (player.findView(id) != null && !player.findView(id).isShown()) {
								Message message = new Message(); 
								message.what = 10; 
								message.arg2 = id;
								message.arg1 = View.VISIBLE;
								player.handler.sendMessage(message);
							}
						}
					}
				}
			}
		}
		
		// The banner window starts at iconStartTime and lasts iconEndTime seconds: start 2 and end
		// 5 give 2000 to 7000 ms. Message 15 shows the banner inside that window and message 14
		// hides it after. Errors here are logged so the tick continues.
		try {
			if (player.vastModels.get(player.modelIndex) != null && player.vastModels.get(player.modelIndex).getExtensionBean() != null) {
				int starttime = player.vastModels.get(player.modelIndex).getExtensionBean().getIconStartTime() * 1000;
				int endtime   = (player.vastModels.get(player.modelIndex).getExtensionBean().getIconStartTime() + player.vastModels.get(player.modelIndex).getExtensionBean().getIconEndTime()) * 1000;
				
				if (player.elapsedMs > starttime && player.elapsedMs < endtime && player.findView(VideoAdContainer.ICONBANNER_VIEW_ID) != null && player.findView(VideoAdContainer.ICONBANNER_VIEW_ID).getVisibility() != View.VISIBLE) {
					player.handler.sendEmptyMessage(15);
				}
				
				if (player.elapsedMs > endtime && player.findView(VideoAdContainer.ICONBANNER_VIEW_ID) != null && player.findView(VideoAdContainer.ICONBANNER_VIEW_ID).getVisibility() != View.GONE) {
					player.handler.sendEmptyMessage(14);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		if (!isWatchdog) {		
			// Without a close view this posts PlaybackEndTask on every tick, but that task acts
			// only for a final-pass timer.
			if (closeView == null) {
				player.activity.runOnUiThread(new PlaybackEndTask(this));
			}
			
			// The reset is posted to the UI thread rather than applied here, so this run still
			// adds its 250 ms.
			if (player.elapsedMs > duration) {
				player.activity.runOnUiThread(new PlaybackResetTask(this));
			}
			
			// A final pass stops here, so it neither sends the HTML message nor refreshes the
			// countdown nor advances elapsed time.
			if (isFinalPass) {
				return;
			}
			
			// The pattern matches "text/" followed by anything and then "html" in any case, as in
			// "text/HTML". htmlSent limits this to one message, and it runs only while no
			// countdown view exists.
			if (player.vastModels.get(player.modelIndex).getCreativeList().get(player.creativeIndex).getPickedVideoType().matches("text/.*(?i)(html)") && !player.htmlSent && player.findView(VideoAdContainer.COUNTDOWN_VIEW_ID) == null) {
				// Fall back to the default size when the picked video has no size
		    	int clWidth  = player.vastModels.get(player.modelIndex).getCreativeList().get(player.creativeIndex).getPickedVideoWidth();
		    	int clHeight = player.vastModels.get(player.modelIndex).getCreativeList().get(player.creativeIndex).getPickedVideoHeight();
														    	
		    	if (clWidth == 0 || clHeight == 0) {
		    		player.currentWidth  = player.defaultWidth;
		    		player.currentHeight = player.defaultHeight;
		    	}
		    	
		    	player.htmlSent = true;
		    	
		    	final Message msg = new Message(); 
		    	msg.what = 9; 
		    	msg.obj = "w=" + "-1" + "&h=" + "-1";
		    	player.handler.sendMessage(msg);
			}
			
			if (progressUpdater != null) {
				player.activity.runOnUiThread(new CountdownUpdateTask(this, progressUpdater));
			}
		}
		else {
			// Watchdog mode: playing with pending text counts as activity and clears idle time.
			// Otherwise each tick adds 250 ms, and the 41st idle tick (10250 ms) marks the player
			// finished, zeroes elapsed and sends message 3.
			if (!player.paused && !TextUtils.isEmpty(player.pendingText)) {
				player.idleMs = 0;
			}
			else if ((player.idleMs += 250) > 10000) {
				player.idleMs = 0;
				player.finished = true;
				player.elapsedMs = 0;
				player.handler.sendEmptyMessage(3);
				return;
			}
		}
		
		// Increment the elapsed playback time
		player.elapsedMs += 250;
	}
	
	public final VideoPlayer player;
	public final boolean isWatchdog;
	public final boolean isFinalPass;
}
