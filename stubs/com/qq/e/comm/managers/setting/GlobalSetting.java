// Stand-in for the GDT SDK's global settings: keeps the privacy answers it is given.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    public static final Map<String, Boolean> privacyInfo = new HashMap<>();

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        privacyInfo.putAll(info);
    }
}
