package ad.video.player;

import com.jalnotra.ad.view.video.VideoProgressTask;
import com.jalnotra.utils.AdImageView;

public final class CountdownTask implements Runnable {
    public final VideoProgressTask owner;
    public final AdImageView progressUpdater;

    public CountdownTask(VideoProgressTask task, AdImageView updater) {
        this.owner = task;
        this.progressUpdater = updater;
    }

    @Override
    public void run() {
        // Looks up the duration of the creative now playing. Out-of-range ad or creative indices
        // throw here, before anything is updated. The duration is taken as seconds and scaled to
        // milliseconds to match elapsedMs. For example, 30 becomes 30000.
        int duration = owner.view.vastModels.get(owner.view.modelIndex).getCreativeList().get(owner.view.creativeIndex).getDuration() * 1000;
        owner.view.layout.setProgressBarVisibility(VideoAdContainer.HIDE_PROGRESSBAR);

        String remainingSecondsStr;

        // 10002 is SKIP_TEXT_ID in the containers. The skip text is shown only when that view
        // exists and is still hidden, and it gets the elapsed whole seconds.
        if(owner.view.findView(10002) != null &&
                !owner.view.findView(10002).isShown()){
            VideoPlayer.showSkipText(owner.view, owner.view.elapsedMs / 1000 + "");
        }
        // Integer division truncates. For example, (30000 - 12500) / 1000 shows "17".
        remainingSecondsStr = ""+ (duration- owner.view.elapsedMs)/1000;

        this.progressUpdater.updateContent(remainingSecondsStr);

        // Elapsed fraction mapped to degrees. For example, 12500 / 30000 * 360 = 150.
        float progress = (float) owner.view.elapsedMs/duration*360;
        this.progressUpdater.updateProgress((int)progress);

    }
}
