package bean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bid server's answer: its result code and the ads it returned.
 */
public class BidResponse {
    public int res;
    public String msg;
    public JSONArray ads;

    public BidResponse(JSONObject json) {
        res = json.optInt("res");
        msg = json.optString("msg");
        ads = json.optJSONArray("ads");
    }

    public JSONArray getAds() { return ads; }
    public int getRes() { return res; }
    public String getMsg() { return msg; }
}
