/*
 * Holds one ad as parsed from the bid server's JSON, plus touch and size values that the setters
 * write. fill copies JSON values onto public fields by reflection and picks the conversion from
 * each field's declared type. Nested bean fields recurse into fill, and list fields become AdData
 * entries through AdData.fromJson, which itself calls fill. Absent or null keys leave a field at
 * its default, and a value that cannot be converted is printed and skipped without stopping the
 * other fields.
 */
package bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One ad from the bid server. The server's JSON keys are the field names; agDataBeanList is the
 * waterfall of outside platforms to try when the ad is served through them.
 */
public class AdBean implements Serializable {
    public String appId;
    public String adId;
    public String rawData;
    /**
     * Boxed, so it stays null when the JSON has no adType, while the int fields read 0.
     */
    public Integer adType;
    public int route;
    public String xhtml;
    public String vastXml;
    public int xmlType;
    public String cb;
    public int videoValidTime;
    public String adBgColor;
    public String adLink;
    public String adIconUrl;
    public String adLogoUrl;
    public int adAct;
    public int alType;
    public String deeplink;
    public String gdtConversionLink;
    public String cdt;
    public String wurl;
    public String lurl;
    public long ecpm;
    public long winPrice;
    public long lossPrice;
    public String lossReason;
    public String winPlatform;
    public int grayDisplay;
    public int clickNumLimit;
    public String[] spTrackers;
    public String[] mpTrackers;
    public String[] cpTrackers;
    public String[] iaUrl;
    public String[] saUrl;
    public String[] faUrl;
    public String[] dlSuc;
    public String[] dlFail;
    /**
     * Filled by fill's HashMap branch: each JSON key maps to its array of strings.
     */
    public HashMap<String, String[]> extSRpt;
    public HashMap<String, String[]> extCRpt;
    public VideoAdInfo videoBean;
    public NativeAdBean nativeAdBean;
    public AdData agDataBean;
    /**
     * Every element becomes an AdData whatever the JSON holds, since fill only sees the erased
     * List type.
     */
    public List<AdData> agDataBeanList;

    public int action_down_x;
    public int action_down_y;
    public int action_up_x;
    public int action_up_y;
    public long actionDownTime;
    public long actionUpTime;
    public int touchStatus;
    public int realAdWidth;
    public int realAdHeight;

    /**
     * Sets each public field of target whose name is a key of json: strings, numbers, booleans,
     * string arrays, maps of string arrays, nested beans and lists of AdData.
     */
    public static <T> T fill(T target, JSONObject json) {
        // getFields returns public fields only, inherited ones included; a non-public field is
        // never filled.
        for (Field field : target.getClass().getFields()) {
            String name = field.getName();
            // A missing or JSON-null key leaves the field as it was, so defaults survive.
            if (Modifier.isStatic(field.getModifiers()) || !json.has(name) || json.isNull(name)) continue;
            // Each field has its own try. For example, {"route":"3","ecpm":"abc"} sets route to 3,
            // since getInt parses the numeric string, but getLong fails on "abc", so the trace is
            // printed and ecpm keeps 0.
            try {
                Class<?> type = field.getType();
                Object value;
                if (type == String.class) value = json.getString(name);
                else if (type == int.class || type == Integer.class) value = json.getInt(name);
                else if (type == long.class) value = json.getLong(name);
                else if (type == boolean.class) value = json.getBoolean(name);
                else if (type == String[].class) value = strings(json.getJSONArray(name));
                else if (type == HashMap.class) {
                    // A map entry whose value is not an array throws, and the whole map field is
                    // skipped.
                    JSONObject map = json.getJSONObject(name);
                    HashMap<String, String[]> result = new HashMap<>();
                    for (Iterator<String> it = map.keys(); it.hasNext(); ) {
                        String key = it.next();
                        result.put(key, strings(map.getJSONArray(key)));
                    }
                    value = result;
                } else if (type == List.class) {
                    // One element that is not an object aborts the whole list.
                    JSONArray array = json.getJSONArray(name);
                    List<AdData> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) list.add(AdData.fromJson(array.getJSONObject(i)));
                    value = list;
                } else {
                    // Any other type is built with its no-argument constructor and filled from the
                    // nested object. A type without a usable constructor, or a value that is not
                    // an object, leaves the field unset.
                    value = fill(type.getDeclaredConstructor().newInstance(), json.getJSONObject(name));
                }
                field.set(target, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns target itself, so a caller such as AdData.fromJson can create and fill in one
        // expression.
        return target;
    }

    public static String[] strings(JSONArray array) {
        String[] result = new String[array.length()];
        // optString does not throw on a non-string element; [1,"a"] becomes {"1","a"}.
        for (int i = 0; i < result.length; i++) result[i] = array.optString(i);
        return result;
    }

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAdId() { return adId; }
    public void setRawData(String rawData) { this.rawData = rawData; }
    public Integer getAdType() { return adType; }
    public int getRoute() { return route; }
    public void setRoute(int route) { this.route = route; }
    public String getXhtml() { return xhtml; }
    public String getVastXml() { return vastXml; }
    public int getXmlType() { return xmlType; }
    public String getCb() { return cb; }
    public int getVideoValidTime() { return videoValidTime; }
    public String getAdBgColor() { return adBgColor; }
    public String getAdLink() { return adLink; }
    public String getAdIconUrl() { return adIconUrl; }
    public String getAdLogoUrl() { return adLogoUrl; }
    public int getAdAct() { return adAct; }
    public int getAlType() { return alType; }
    public String getDeeplink() { return deeplink; }
    public String getGdtConversionLink() { return gdtConversionLink; }
    public String getCdt() { return cdt; }
    public String getWurl() { return wurl; }
    public String getLurl() { return lurl; }
    public long getEcpm() { return ecpm; }
    public void setWinPrice(long winPrice) { this.winPrice = winPrice; }
    public void setLossPrice(long lossPrice) { this.lossPrice = lossPrice; }
    public void setLossReason(String lossReason) { this.lossReason = lossReason; }
    public void setWinPlatform(String winPlatform) { this.winPlatform = winPlatform; }
    public int getGrayDisplay() { return grayDisplay; }
    public int getClickNumLimit() { return clickNumLimit; }
    public void setClickNumLimit(int clickNumLimit) { this.clickNumLimit = clickNumLimit; }
    public String[] getSpTrackers() { return spTrackers; }
    public String[] getMpTrackers() { return mpTrackers; }
    public String[] getCpTrackers() { return cpTrackers; }
    public String[] getIaUrl() { return iaUrl; }
    public String[] getSaUrl() { return saUrl; }
    public String[] getFaUrl() { return faUrl; }
    public String[] getDlSuc() { return dlSuc; }
    public String[] getDlFail() { return dlFail; }
    public HashMap<String, String[]> getExtSRpt() { return extSRpt; }
    public HashMap<String, String[]> getExtCRpt() { return extCRpt; }
    public VideoAdInfo getVideoBean() { return videoBean; }
    public NativeAdBean getNativeAdBean() { return nativeAdBean; }
    public AdData getAgDataBean() { return agDataBean; }
    public List<AdData> getAgDataBeanList() { return agDataBeanList; }

    public void setAction_down_x(int x) { this.action_down_x = x; }
    public void setAction_down_y(int y) { this.action_down_y = y; }
    public void setAction_up_x(int x) { this.action_up_x = x; }
    public void setAction_up_y(int y) { this.action_up_y = y; }
    public void setActionDownTime(long time) { this.actionDownTime = time; }
    public void setActionUpTime(long time) { this.actionUpTime = time; }
    public void setTouchStatus(int touchStatus) { this.touchStatus = touchStatus; }
    public void setRealAdWidth(int width) { this.realAdWidth = width; }
    public void setRealAdHeight(int height) { this.realAdHeight = height; }
}
