/*
 * Receives the GDTAdSdk start callbacks and does nothing on either success or failure.
 */
package ad.video;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * 广点通SDK初始化回调，成功与失败均不做处理
 */
public final class GdtStartListener implements GDTAdSdk.OnStartListener {
    @Override
    public void onStartSuccess() {

    }

    @Override
    public void onStartFailed(Exception e) {

    }
}
