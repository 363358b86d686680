// Stand-in for the KD ad SDK's HTTP error.
package com.ellaza.ads.base.http.error;

public class VolleyError extends Exception {
    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
