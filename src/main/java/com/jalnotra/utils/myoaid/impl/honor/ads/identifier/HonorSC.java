package com.jalnotra.utils.myoaid.impl.honor.ads.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

/**
 * Connection to the Honor advertising-id service. The latch opens once the service has connected
 * or dropped; release unbinds.
 */
public final class HonorSC implements ServiceConnection {

    public Context context;

    public final AdIdInfo info = new AdIdInfo();

    public final CountDownLatch latch = new CountDownLatch(1);

    /**
     * The service is there when Honor's id package is installed.
     */
    public boolean isSupport(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.hihonor.id", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        latch.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        latch.countDown();
    }

    public void release() {
        try {
            context.unbindService(this);
        } catch (Exception ignored) {
            // not bound
        }
    }
}
