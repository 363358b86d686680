package store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalnotra.utils.SharedPrefsUtil;

/**
 * The device's advertising id and the time of its last update, in the preferences the Honor
 * reader also looks at (sp_dev_info: e-oaid, seed_time).
 */
public class IdKeyStore {
    static final long UPDATE_INTERVAL = 24 * 60 * 60 * 1000L;

    private final SharedPreferences preferences;

    public IdKeyStore(Context context) {
        preferences = SharedPrefsUtil.getSharedPreferences(context, "sp_dev_info");
    }

    public boolean isWithinUpdateInterval() {
        long seed = preferences.getLong("seed_time", 0);
        return seed > 0 && System.currentTimeMillis() - seed <= UPDATE_INTERVAL;
    }

    public void beginUpdate() {
        SharedPrefsUtil.commitSharedPreferencesValue(preferences, "seed_time", System.currentTimeMillis());
    }

    /**
     * An empty id keeps the stored one.
     */
    public void saveId(String id) {
        if (!TextUtils.isEmpty(id)) {
            SharedPrefsUtil.commitSharedPreferencesValue(preferences, "e-oaid", id);
        }
    }

    public String getId() {
        return preferences.getString("e-oaid", null);
    }
}
