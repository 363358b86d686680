// Stand-in for the KD SDK's service contract.
package com.ellaza.ads.service;

import android.content.Context;

public interface Service {
    void init(Context context);
}
