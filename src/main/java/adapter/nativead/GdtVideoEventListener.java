/*
 * Logs each GDT native video event by name and does nothing else. As a result, video progress,
 * errors and video clicks never reach the app listener or URL reporting.
 */
package adapter.nativead;

import com.jalnotra.utils.AdUtils;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public final class GdtVideoEventListener implements NativeADMediaListener {
    @Override
    public void onVideoClicked() {
        AdUtils.logInfo("onVideoClicked");
    }

    @Override
    public void onVideoCompleted() {
        AdUtils.logInfo("onVideoCompleted");
    }

    @Override
    public void onVideoError(AdError error) {
        // The error details are dropped; only the event name is logged.
        AdUtils.logInfo("onVideoError");
    }

    @Override
    public void onVideoInit() {
        AdUtils.logInfo("onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        AdUtils.logInfo("onVideoLoading");
    }

    @Override
    public void onVideoReady() {
        AdUtils.logInfo("onVideoReady");
    }

    @Override
    public void onVideoLoaded(int i) {
        // The int argument is not logged.
        AdUtils.logInfo("onVideoLoaded");
    }

    @Override
    public void onVideoStart() {
        AdUtils.logInfo("onVideoStart");
    }

    @Override
    public void onVideoPause() {
        AdUtils.logInfo("onVideoPause");
    }

    @Override
    public void onVideoResume() {
        AdUtils.logInfo("onVideoResume");
    }

    @Override
    public void onVideoStop() {
        AdUtils.logInfo("onVideoStop");
    }
}
