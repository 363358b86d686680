/*
 * Gathers the fields of one bid request and turns them into the JSON body through toJson, which
 * renames each field to the server's short key. Number fields are always written, and os is always
 * "android". The device identifiers, location, app list and adxId are checked for null before
 * being put, so a null one leaves its key out of the body.
 */
package bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One bid request: the app's slot, the ad kind asked for and the device facts that the privacy
 * config allows. toJson() gives the body sent to the bid server.
 */
public class AdRequestBean {
    public String appId;
    public String adPosId;
    public int adType;
    /**
     * Defaults to 1, so a caller that never sets it asks for a single ad.
     */
    public int adCount = 1;
    public int adSize;
    public int route;
    public String token;
    public long time;
    public String uuid;
    public String sdkVersion;
    public String packageName;
    public String osVersion;
    public String model;
    public int screenWidth;
    public int screenHeight;
    public double density;
    public String userAgent;
    public int battery;
    public String androidId;
    public String oaid;
    public String longitude;
    public String latitude;
    public List<String> appList;
    public boolean personalized;
    public String adxId;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAdPosId() { return adPosId; }
    public void setAdPosId(String adPosId) { this.adPosId = adPosId; }
    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    public int getAdCount() { return adCount; }
    public void setAdCount(int adCount) { this.adCount = adCount; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public long getTime() { return time; }
    public String getUuid() { return uuid; }

    /**
     * Throws JSONException when density is NaN or infinite, since put rejects such doubles.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("appid", appId);
        json.put("posid", adPosId);
        json.put("at", adType);
        json.put("ac", adCount);
        json.put("as", adSize);
        json.put("ro", route);
        json.put("token", token);
        json.put("time", time);
        json.put("uuid", uuid);
        json.put("sv", sdkVersion);
        json.put("pkg", packageName);
        json.put("os", "android");
        json.put("osv", osVersion);
        json.put("model", model);
        json.put("sw", screenWidth);
        json.put("sh", screenHeight);
        json.put("density", density);
        json.put("ua", userAgent);
        json.put("bat", battery);
        // The boolean is sent as 1 or 0.
        json.put("personalized", personalized ? 1 : 0);
        if (androidId != null) json.put("andid", androidId);
        if (oaid != null) json.put("oaid", oaid);
        if (longitude != null) json.put("lon", longitude);
        if (latitude != null) json.put("lat", latitude);
        // The list is copied into a JSON array here, so later changes to appList do not reach this
        // body.
        if (appList != null) json.put("applist", new JSONArray(appList));
        if (adxId != null) json.put("adxid", adxId);
        return json;
    }
}
