/*
 * Resolves an ad media URL through AdUtils.getInputStreamOrPath with mode 1, then posts the result
 * to the player's handler under the message code chosen by the caller, so whoever queues this task
 * decides how the path is handled.
 */
package com.jalnotra.ad.view.video;

import android.content.Context;
import android.os.Message;

import com.jalnotra.utils.AdUtils;

import ad.video.player.VideoPlayer;

/**
 * Description:视频预加载
 */
public final class VideoLoadTask implements Runnable {
	public final VideoPlayer player;
	public final Context context;
	public final String url;
	public final int messageWhat;

	public VideoLoadTask(VideoPlayer player, Context context, String url, int messageWhat) {
		this.player = player;
		this.context = context;
		this.url = url;
		this.messageWhat = messageWhat;
	}

	@Override
	public void run() {
		// The cast assumes mode 1 returns a String; the result is posted as is, even if it is
		// null.
		String path = (String) AdUtils.getInputStreamOrPath(context, url, 1);
		Message m = new Message();
		m.what = messageWhat;
		m.obj = path;
		player.handler.sendMessage(m);
	}
}
