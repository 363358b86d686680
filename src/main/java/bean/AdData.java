package bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One platform entry of an ad's waterfall: the platform's source name (aggsrc), the app and slot
 * ids the platform knows the app by, and the tracking urls of this entry.
 */
public class AdData implements Serializable {
    public String aggsrc;
    public String appId;
    public String posId;
    public String impUrls;
    public String cliUrls;
    public String failUrls;

    public static AdData fromJson(JSONObject json) {
        return AdBean.fill(new AdData(), json);
    }

    public String getAggsrc() { return aggsrc; }
    public String getAppId() { return appId; }
    public String getPosId() { return posId; }
    public String getImpUrls() { return impUrls; }
    public String getCliUrls() { return cliUrls; }
    public String getFailUrls() { return failUrls; }
}
