/*
 * Answers the TTCustomController privacy queries from OuterValueTable.config, reading it anew on
 * every call, so later changes to that config take effect on the next query. The location, phone
 * state, Wi-Fi state, external write and Android ID permissions come from the config, as do the
 * OAID and Android ID values. IMEI, MAC address, location provider, alist, record audio and
 * mediation privacy keep the superclass answers.
 */
package ads.privacy;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.jalnotra.utils.OuterValueTable;

public final class CustomControllerImpl extends TTCustomController {
    @Override
    public boolean isCanUseLocation() {
        // config must be non-null whenever the SDK queries this controller.
        return OuterValueTable.config.isCanUseLocation();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return OuterValueTable.config.isCanUsePhoneState();
    }

    @Override
    public boolean isCanUseWifiState() {
        // The Wi-Fi query maps to the config's isCanUseWifiStatus, and write access below maps to
        // isCanWriteExternal.
        return OuterValueTable.config.isCanUseWifiStatus();
    }

    @Nullable
    @Override
    public String getDevImei() {
        return super.getDevImei();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return OuterValueTable.config.isCanWriteExternal();
    }

    @Nullable
    @Override
    public String getDevOaid() {
        return OuterValueTable.config.getOaid();
    }

    @Nullable
    @Override
    public String getAndroidId() {
        return OuterValueTable.config.getAndroidId();
    }

    @Override
    public boolean alist() {
        return super.alist();
    }

    @Nullable
    @Override
    public String getMacAddress() {
        return super.getMacAddress();
    }

    @Override
    public boolean isCanUseAndroidId() {
        return OuterValueTable.config.isCanUseAndroidId();
    }

    @Nullable
    @Override
    public LocationProvider getTTLocation() {
        return super.getTTLocation();
    }

    @Nullable
    @Override
    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        return super.getMediationPrivacyConfig();
    }

    @Override
    public boolean isCanUsePermissionRecordAudio() {
        return super.isCanUsePermissionRecordAudio();
    }
}
