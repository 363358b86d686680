/*
 * A periodic timer step that moves the player's playback clock on by 250 ms per run and uses that
 * clock to fire VAST quartile tracking, show and hide VAST icons and an extension icon, and queue
 * completion, reset, countdown and HTML work. It reads and changes shared VideoPlayer state
 * (elapsedMs, quartileIndex, idleMs, finished, htmlSent) from the timer thread. View changes go
 * through the player's handler or runOnUiThread. With holdCheck set it watches for stalls instead,
 * and it stops playback after more than ten idle seconds. Once finished is set, each later run
 * returns at once.
 */
package com.jalnotra.ad.view.video;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalnotra.ad.view.video.vast.model.TRACKING_EVENTS_TYPE;
import com.jalnotra.ad.view.video.vast.model.VASTIcon;
import com.jalnotra.utils.AdUtils;
import com.jalnotra.utils.AdImageView;

import java.util.ArrayList;
import java.util.TimerTask;

import ad.video.player.CompletionRunnable;
import ad.video.player.CountdownTask;
import ad.video.player.ResetRunnable;
import ad.video.player.VideoAdContainer;
import ad.video.player.VideoPlayer;

/**
 * Description: 视频播放
 */
public final class VideoProgressTask extends TimerTask {
	public final VideoPlayer view;
	/**
	 * False runs the completion, reset, HTML and countdown steps; true runs only the stall
	 * watchdog. Quartile and icon handling run in both cases.
	 */
	public final boolean holdCheck;
	/**
	 * When true, the HTML step and the countdown step are skipped in the non-hold branch.
	 */
	public final boolean skipScaling;

	public VideoProgressTask(VideoPlayer view, boolean holdCheck, boolean skipScaling) {
		this.view = view;
		this.holdCheck = holdCheck;
		this.skipScaling = skipScaling;
	}

	@Override
	public void run() {
		if (view.finished) { // 已经中断
			return;
		}
		// The duration is in seconds, and it is turned into ms here to match elapsedMs. A duration
		// of zero turns off quartile tracking.
		int playTime = view.vastModels.get(view.modelIndex).getCreativeList().get(view.creativeIndex).getDuration() * 1000;
		AdImageView countdown = (AdImageView) view.findView(10003);
		ImageView video = (ImageView) view.findView(10001);

		// At most one quartile event fires per run, because quartileIndex goes up by one each time
		// the 25*quartileIndex threshold is reached. E.g. playTime 30000 and elapsedMs 7500 give
		// 25%, so at index 1 firstQuartile fires and the index becomes 2. At index 4 and above the
		// index still goes up but no event is sent.
		if (!view.paused && view.elapsedMs != 0 && playTime != 0) {
			// Integer division truncates, so 7499 of 30000 ms gives 24%.
			int durationPercentage = view.elapsedMs * 100/ playTime;
			if (durationPercentage >= 25 * view.quartileIndex) {
				if (view.quartileIndex == 0) {
					AdUtils.logInfo("Video at start: (" + durationPercentage + "%)");
					view.trackEvent(TRACKING_EVENTS_TYPE.start);
				} else if (view.quartileIndex == 1) {
					AdUtils.logInfo("Video at first quartile: (" + durationPercentage + "%)");
					view.trackEvent(TRACKING_EVENTS_TYPE.firstQuartile);
				} else if (view.quartileIndex == 2) {
					AdUtils.logInfo("Video at midpoint: (" + durationPercentage + "%)");
					view.trackEvent(TRACKING_EVENTS_TYPE.midpoint);
				} else if (view.quartileIndex == 3) {
					AdUtils.logInfo("Video at third quartile: (" + durationPercentage + "%)");
					view.trackEvent(TRACKING_EVENTS_TYPE.thirdQuartile);
				}
				view.quartileIndex++;
			}
		}
		
		// Each icon is shown inside the window from offset to offset+duration seconds. E.g. offset
		// 5 and duration 10 show it between 5000 and 15000 ms and hide it after 15000. Its view id
		// is ICONS_ID_HEADER plus its list index.
		ArrayList<VASTIcon> iconList = view.vastModels.get(view.modelIndex).getCreativeList().get(view.creativeIndex).getVastIcons();
		if (iconList != null && iconList.size() > 0) {
			for (int i = 0; i < iconList.size(); i++) {
				VASTIcon currentModel = iconList.get(i);
				if (!TextUtils.isEmpty(currentModel.getDuration())) {
					if (view.elapsedMs > (Integer.valueOf(currentModel.getDuration()) + Integer.valueOf(currentModel.getOffset())) * 1000) {
						int id = VideoAdContainer.ICONS_ID_HEADER + i;
						if (view.findView(id) != null && view.findView(id).isShown()) {
							Message message = new Message();
							message.what = 10;
							message.arg2 = id;
							message.arg1 = View.GONE;
							view.handler.sendMessage(message);
							// Once a hide is posted, the show check for this icon is skipped in
							// this run.
							continue;
						}
					}
					if (!TextUtils.isEmpty(currentModel.getOffset())) {
						if (view.elapsedMs > Integer.valueOf(currentModel.getOffset()) * 1000
								&& view.elapsedMs < (Integer.valueOf(currentModel.getDuration()) + Integer.valueOf(currentModel.getOffset())) * 1000) {
							int id = VideoAdContainer.ICONS_ID_HEADER + i;
							// Checking the current visibility avoids posting a message on every
							// tick while the icon is already shown.
							if (view.findView(id) != null && !view.findView(id).isShown()) {
								Message message = new Message();
								message.what = 10;
								message.arg2 = id;
								message.arg1 = View.VISIBLE;
								view.handler.sendMessage(message);
							}
						}
					}
				}
			}
		}

		// View 10006 has a window from iconStartTime to iconStartTime+iconEndTime seconds. Message
		// 15 is posted inside the window while the view is not visible, and 14 after it while the
		// view is not gone. Any failure here is printed, and the tick goes on.
		try {
			if (view.vastModels.get(view.modelIndex) != null && view.vastModels.get(view.modelIndex).getExtensionBean() != null) {
				int startTime = view.vastModels.get(view.modelIndex).getExtensionBean().getIconStartTime() * 1000;
				int endTime = (view.vastModels.get(view.modelIndex).getExtensionBean().getIconStartTime()
						+ view.vastModels.get(view.modelIndex).getExtensionBean().getIconEndTime()) * 1000;
				if (view.elapsedMs > startTime && view.elapsedMs < endTime && view.findView(10006) != null && view.findView(10006).getVisibility() != View.VISIBLE) {
					view.handler.sendEmptyMessage(15);
				}

				if (view.elapsedMs > endTime && view.findView(10006) != null && view.findView(10006).getVisibility() != View.GONE) {
					view.handler.sendEmptyMessage(14);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (!holdCheck) { // running count down time
			// CompletionRunnable is queued on every tick while view 10001 is missing.
			if (video == null) {
				view.activity.runOnUiThread(new CompletionRunnable(this));
			}

			// ResetRunnable is queued on every tick once elapsedMs is past the creative length.
			if (view.elapsedMs > playTime) {
				view.activity.runOnUiThread(new ResetRunnable(this));
			}

			if (skipScaling) // 是否跳过视频的适应屏幕,如果不跳过，视频开始播放后应该缩放视频
				return;
			// The regex matches types that start with text/ and end in html, case-insensitively,
			// e.g. text/html. htmlSent limits message 9 to one send until ViewInitTask clears the
			// flag, and it is only sent while view 10003 is absent.
			if (view.vastModels.get(view.modelIndex).getCreativeList().get(view.creativeIndex).getPickedVideoType().matches("text/.*(?i)(html)") && !view.htmlSent) {
				if (view.findView(10003) == null) {
					int w = view.vastModels.get(view.modelIndex).getCreativeList().get(view.creativeIndex).getPickedVideoWidth();
					int h = view.vastModels.get(view.modelIndex).getCreativeList().get(view.creativeIndex).getPickedVideoHeight();
					// If either picked dimension is zero, the player's current size falls back to
					// its defaults.
					if (w == 0 || h == 0) {
						view.currentWidth = view.defaultWidth;
						view.currentHeight = view.defaultHeight;
					}
					view.htmlSent = true;
					Message message = new Message();
					message.what = 9;
					message.obj = "w=-1&h=-1";
					view.handler.sendMessage(message);
				}
			}
			
			// set countdown time
			if (countdown != null) {
				view.activity.runOnUiThread(new CountdownTask(this, countdown));
			}
		} else {
			// A tick counts as idle when playback is paused or lastVideoPlayTime is -1. Any other
			// tick resets the counter, so only idle ticks in a row add up. The 41st idle tick in a
			// row reaches 10250 ms, sends message 3 and returns before elapsedMs moves on.
			if (view.paused || view.lastVideoPlayTime == -1) {
				view.idleMs += 250;
				if (view.idleMs > 10000) {// 连续10秒没有正常跳转，记录一次播放错误。
					view.idleMs = 0;
					view.finished = true;
					view.elapsedMs = 0;
					view.handler.sendEmptyMessage(3);
					return;
				}
			} else {
				view.idleMs = 0;
			}

		}
		// Every run that reaches this point adds 250 ms, held or not.
		view.elapsedMs += 250;
	}
}
