// Stand-in for the KD ad SDK's HTTP answer callbacks.
package com.ellaza.ads.base.http;

import com.ellaza.ads.base.http.error.VolleyError;

public class Response {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
