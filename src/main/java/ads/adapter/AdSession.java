package ads.adapter;

import com.jalnotra.interfaces.AdBaseListener;

import ads.web.AdWebContainer;
import bean.AdBean;

/**
 * One showing of a bid ad's html: the ad, its web view, the orientation to restore and who hears
 * the close.
 */
public class AdSession {
    public AdBean adData;
    public AdWebContainer webContainer;
    public int orientation;
    public AdBaseListener closeListener;

    public AdSession(AdBean adData, AdWebContainer webContainer, int orientation, AdBaseListener closeListener) {
        this.adData = adData;
        this.webContainer = webContainer;
        this.orientation = orientation;
        this.closeListener = closeListener;
    }
}
