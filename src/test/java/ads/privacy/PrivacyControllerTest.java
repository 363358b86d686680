/*
 * Sets the app's privacy choices once through InitSDKManager, then builds the TT and JD SDK
 * configurations through the app's adapters and checks that their privacy controllers answer from
 * those same choices. Init runs first, and every later assertion expects the controllers to echo
 * its values, including OAID and Android ID.
 */
package ads.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.jalnotra.open.AdViewPrivacyConfig;
import com.jalnotra.open.InitSDKManager;
import com.jd.ad.sdk.JADYunSdk;
import com.jd.ad.sdk.bl.initsdk.JADPrivateController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.splash.JdSplashAdapter;

@RunWith(RobolectricTestRunner.class)
public class PrivacyControllerTest {

    @Test
    public void controllersAnswerFromTheAppsConfig() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        // The flags mix true and false, so a controller that answered one constant for every
        // question would fail at least one assertion.
        AdViewPrivacyConfig config = new AdViewPrivacyConfig.Builder()
                .isCanUseLocation(true).isCanUsePhoneState(false).isCanUseWifiStatus(false)
                .isCanUseWriteExternal(true).isCanUseAndroidId(false)
                .setOAID("oaid-7").setAndroidId("android-7").build();
        InitSDKManager.getInstance().init(context, config, new InitSDKManager.InitCallback() {
            public void success() { calls.add("init"); }
            public void fail() { calls.add("init failed"); }
        });

        AdAdapterBase.getTTAdConfig(context, "tt-app", new TTAdSdk.Callback() {
            public void success() { calls.add("tt"); }
            public void fail(int code, String msg) { calls.add("tt failed"); }
        });
        // Both success callbacks must already have run, init before tt, with neither failure path
        // taken.
        assertEquals(List.of("init", "tt"), calls);
        // The custom controller stored on TTAdSdk.config is expected to mirror the builder's flags
        // and identifiers.
        TTCustomController tt = TTAdSdk.config.getCustomController();
        assertTrue(tt.isCanUseLocation());
        assertFalse(tt.isCanUsePhoneState());
        // The builder's wifi status flag surfaces here as isCanUseWifiState.
        assertFalse(tt.isCanUseWifiState());
        assertTrue(tt.isCanUseWriteExternal());
        assertFalse(tt.isCanUseAndroidId());
        assertEquals("oaid-7", tt.getDevOaid());
        assertEquals("android-7", tt.getAndroidId());

        // The JD adapter is expected to store the given app id and a private controller with the
        // same location, phone-state and OAID values.
        new JdSplashAdapter().getJDAdConfig(context, "jd-app");
        assertEquals("jd-app", JADYunSdk.config.getAppId());
        JADPrivateController jd = JADYunSdk.config.getPrivateController();
        assertTrue(jd.isCanUseLocation());
        assertFalse(jd.isCanUsePhoneState());
        assertEquals("oaid-7", jd.getOaid());
    }
}
