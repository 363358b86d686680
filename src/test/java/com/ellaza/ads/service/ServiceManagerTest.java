/*
 * Checks that ADLoader.init readies ServiceManager and registers services that are handed out as
 * dynamic proxies which forward calls to working implementations. It also checks that looking up
 * an interface nobody registered fails, with a runtime exception from getService and a not-found
 * exception from getServiceChecked.
 */
package com.ellaza.ads.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ellaza.ads.base.exception.AdSdkRuntimeException;
import com.ellaza.ads.base.exception.AdServiceNotFoundException;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.c.AdClientConfig;
import com.ellaza.ads.e.clickmap.NetworkServiceImpl;
import com.ellaza.ads.service.core.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {
    /**
     * A service interface that is never registered, used only for the failure paths.
     */
    interface Unregistered extends Service {
    }

    @Test
    public void sdkInitRegistersItsServicesBehindProxies() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ADLoader.init(context, new AdClientConfig.Builder().build());
        assertTrue(ServiceManager.isReady());

        CoreService core = ServiceManager.getService(CoreService.class);
        assertTrue(Proxy.isProxyClass(core.getClass()));
        // Counting CoreService log lines before and after init shows the proxy passed the call
        // through to an implementation that logs once per init.
        int inits = ShadowLog.getLogsForTag("CoreService").size();
        core.init(context);
        assertEquals(inits + 1, ShadowLog.getLogsForTag("CoreService").size());
        NetworkServiceImpl cache = ServiceManager.getServiceChecked(NetworkServiceImpl.class);
        assertTrue(Proxy.isProxyClass(cache.getClass()));

        assertThrows(AdSdkRuntimeException.class, () -> ServiceManager.getService(Unregistered.class));
        assertThrows(AdServiceNotFoundException.class, () -> ServiceManager.getServiceChecked(Unregistered.class));
    }
}
