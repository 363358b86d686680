// Stand-in for the QY SSP SDK's ad: material url and type ("video", "image", "html") and extras.
package com.norvabex.sspsdk.ssp.model;

import org.json.JSONObject;

public class AdInfo {
    private final String materialUrl;
    private final String materialType;
    private final JSONObject extras;

    public AdInfo(String materialUrl, String materialType, JSONObject extras) {
        this.materialUrl = materialUrl;
        this.materialType = materialType;
        this.extras = extras != null ? extras : new JSONObject();
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getMaterialType() {
        return materialType;
    }

    public JSONObject getExtras() {
        return extras;
    }
}
