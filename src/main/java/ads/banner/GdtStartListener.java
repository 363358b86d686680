/*
 * Callback for GDTAdSdk.start whose success and failure handlers both do nothing.
 */
package ads.banner;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtStartListener implements GDTAdSdk.OnStartListener {

    @Override
    public void onStartSuccess() {
    }

    @Override
    public void onStartFailed(Exception e) {
    }
}
