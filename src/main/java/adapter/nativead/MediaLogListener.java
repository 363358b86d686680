/*
 * Logs each media playback callback of a bound native video by event name alone. It keeps no state
 * and passes nothing on to the host.
 */
package adapter.nativead;

import com.ellaza.ads.c.ADError;
import com.ellaza.ads.c.media.NativeADMediaListener;
import com.jalnotra.utils.AdUtils;

public final class MediaLogListener implements NativeADMediaListener {

    public MediaLogListener() {
    }

    @Override
    public final void onVideoClicked() {
        AdUtils.logInfo("onVideoClicked");
    }

    @Override
    public final void onVideoCompleted() {
        AdUtils.logInfo("onVideoCompleted");
    }

    @Override
    public final void onVideoError(ADError adError) {
        // Only the event name is written; the ADError's code and message are not logged.
        AdUtils.logInfo("onVideoError");
    }

    @Override
    public final void onVideoInit() {
        AdUtils.logInfo("onVideoInit");
    }

    @Override
    public final void onVideoLoaded(int i) {
        // The int argument is not included in the log line.
        AdUtils.logInfo("onVideoLoaded");
    }

    @Override
    public final void onVideoLoading() {
        AdUtils.logInfo("onVideoLoading");
    }

    @Override
    public final void onVideoPause() {
        AdUtils.logInfo("onVideoPause");
    }

    @Override
    public final void onVideoReady() {
        AdUtils.logInfo("onVideoReady");
    }

    @Override
    public final void onVideoResume() {
        AdUtils.logInfo("onVideoResume");
    }

    @Override
    public final void onVideoStart() {
        AdUtils.logInfo("onVideoStart");
    }

    @Override
    public final void onVideoStop() {
        AdUtils.logInfo("onVideoStop");
    }
}
