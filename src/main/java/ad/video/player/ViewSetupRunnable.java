/*
 * Builds the overlay views for the current ad, then clears player.building. Icon and logo images
 * load as PathLoadTasks on the shared scheduler, while the other views are created directly. The
 * player's modelIndex and creativeIndex are read when the task runs.
 */
package ad.video.player;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnotra.ad.view.video.vast.model.VASTCompanionAd;
import com.jalnotra.utils.AdUtils;

import java.util.ArrayList;

public final class ViewSetupRunnable implements Runnable {

    public final VideoPlayer.PlayerHandler handler;

    public ViewSetupRunnable(final VideoPlayer.PlayerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        VideoPlayer player = handler.player;
        Activity activity = player.activity;
        String iconUrl = player.extensionBeans
                .get(player.modelIndex).getAdIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            // Unlike MraidWebViewClient, this never creates repScheduler, so the scheduler must
            // already exist and be accepting tasks.
            AdUtils.repScheduler.execute(new PathLoadTask(player,
                    activity, iconUrl, 16));
        }
        String logoUrl = player.extensionBeans
                .get(player.modelIndex).getAdLogoUrl();
        if (!TextUtils.isEmpty(logoUrl)) {
            AdUtils.repScheduler.execute(new PathLoadTask(player,
                    activity, logoUrl, 17));
        }
        // For a last creative that is not video, only replay and close appear. Otherwise countdown
        // and skip always appear, and video adds companions, icons and volume.
        if (player.isLastCreative() && !player.getMediaType().contains("video")) {
            player.createActionView(VideoAdContainer.REPLAY_VIEW_ID, 1, true, false);
            player.createActionView(VideoAdContainer.CLOSE_VIEW_ID, 2, true, false);
        } else {
            if (player.getMediaType().contains("video")) {
                player.createBehavedView(player.vastModels.get(player.modelIndex)
                        .getCompanionAdList(), 1, 0);
                player.createBehavedView(player.vastModels.get(player.modelIndex)
                        .getCreativeList().get(player.creativeIndex).getVastIcons(),
                        2, 0);
                ArrayList<VASTCompanionAd> ads;
                for (int i = 0; i < player.extraModels.size(); i++) {
                    ads = player.extraModels.get(i).getCompanionAdList();
                    if (!ads.isEmpty()) {
                        // Id offsets keep the extra views apart. Companions of extra model i start
                        // at i*10000, and icons of creative j in model i start at 1000000*i +
                        // 10000*j, so model 1, creative 2 gives 1020000.
                        player.createBehavedView(ads, 11, i * 10000);
                    }
                    for (int j = 0; j < player.extraModels.get(i).getCreativeList().size(); j++) {
                        player.createBehavedView(player.extraModels.get(i).getCreativeList()
                                .get(j).getVastIcons(), 12, j * 10000 +
                                        1000000 * i);
                    }
                }
                player.createActionView(VideoAdContainer.VOLUME_VIEW_ID, 4, true, false);
            }
            player.createActionView(VideoAdContainer.COUNTDOWN_VIEW_ID, 3, true, false);
            player.createActionView(VideoAdContainer.SKIP_TEXT_ID, 5, true, false);
        }
        // Reached only if every step above finishes; an exception leaves building true.
        player.building = false;
    }

}
