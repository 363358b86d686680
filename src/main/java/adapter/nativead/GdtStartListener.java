/*
 * Receives the GDT SDK start result and ignores both outcomes; handleAd goes on to load without
 * waiting.
 */
package adapter.nativead;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtStartListener implements GDTAdSdk.OnStartListener {
    @Override
    public void onStartFailed(Exception e) {
    }

    @Override
    public void onStartSuccess() {
    }
}
