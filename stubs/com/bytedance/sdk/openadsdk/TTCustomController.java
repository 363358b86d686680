// Stand-in for the Pangle/CSJ SDK's privacy controller: the SDK asks it what it may read; these
// are the defaults that an app's controller may override.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

public abstract class TTCustomController {
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public String getDevImei() { return null; }
    public boolean isCanUseWriteExternal() { return true; }
    public String getDevOaid() { return null; }
    public String getAndroidId() { return null; }
    public boolean alist() { return true; }
    public String getMacAddress() { return null; }
    public boolean isCanUseAndroidId() { return true; }
    public LocationProvider getTTLocation() { return null; }
    public IMediationPrivacyConfig getMediationPrivacyConfig() { return null; }
    public boolean isCanUsePermissionRecordAudio() { return true; }
}
