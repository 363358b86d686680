// Stand-in for the JD ad SDK's privacy controller: the SDK asks it what it may read; these are the
// defaults that an app's controller may override.
package com.jd.ad.sdk.bl.initsdk;

public abstract class JADPrivateController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getOaid() {
        return null;
    }
}
