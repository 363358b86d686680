/*
 * Builds the player's overlay views for the current model. It first adds two corner views from the
 * extension bean's icon and logo URLs. It then adds either the image-creative action views, or the
 * video companion, icon, close, countdown and other action views. Last, it clears htmlSent so that
 * VideoProgressTask can send its HTML message again.
 */
package com.jalnotra.ad.view.video;

import com.jalnotra.ad.view.video.vast.model.VASTCompanionAd;
import com.jalnotra.ad.view.video.vast.model.VASTIcon;

import java.util.ArrayList;

import ad.video.player.VideoPlayer;

public final class ViewInitTask implements Runnable {
	public final VideoPlayer.PlayerHandler handler;

	public ViewInitTask(VideoPlayer.PlayerHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		VideoPlayer surfaceView = handler.player;
		surfaceView.initAdCornerView(surfaceView.activity, surfaceView.extensionBeans.get(surfaceView.modelIndex).getAdIconUrl(), 16); // 初始化角标
		surfaceView.initAdCornerView(surfaceView.activity, surfaceView.extensionBeans.get(surfaceView.modelIndex).getAdLogoUrl(), 17); // 初始化角标
		// The image path is taken only for the last creative whose media type lacks "video". A
		// creative that is neither last nor video gets only views 10003 and 10002.
		if (surfaceView.isLastCreative() && !surfaceView.getMediaType().contains("video")) { // 图片创意
			surfaceView.createActionView(10005, 1, true, false); // 1 introduction
			surfaceView.createActionView(10001, 2, true, false); // 2 replay
		} else { // 视频创意
			if (surfaceView.getMediaType().contains("video")) {
				surfaceView.createBehavedView(surfaceView.vastModels.get(surfaceView.modelIndex).getCompanionAdList(), 1, 0); // 1 休息页
				surfaceView.createBehavedView(surfaceView.vastModels.get(surfaceView.modelIndex).getCreativeList()
						.get(surfaceView.creativeIndex).getVastIcons(), 2, 0);

				// Extra models use their own id bases: companions use 10000*t and icons use
				// 1000000*t + 10000*d, e.g. model 1, creative 2 gives 1020000. Empty companion
				// lists are skipped, but icon lists are not.
				for (int t = 0; t < surfaceView.extraModels.size(); t++) {
					ArrayList<VASTCompanionAd> temp = surfaceView.extraModels.get(t).getCompanionAdList();
					if (!temp.isEmpty()) {
						surfaceView.createBehavedView(temp, 11, 10000 * t);
					}
					for (int d = 0; d < surfaceView.extraModels.get(t).getCreativeList().size(); d++) {
						ArrayList<VASTIcon> iconsTemp = surfaceView.extraModels.get(t).getCreativeList().get(d).getVastIcons();
						surfaceView.createBehavedView(iconsTemp, 12, 1000000 * t + 10000 * d);
					}
				}
				surfaceView.createActionView(10004, 4, true, false); // 4 关闭
			}
			surfaceView.createActionView(10003, 3, true, false); // 3 倒计时view
			surfaceView.createActionView(10002, 5, true, false);
		}
		surfaceView.htmlSent = false;
	}
}
