// Stand-in for the KD ad SDK's checked error: no service is registered under the asked name.
package com.ellaza.ads.base.exception;

public class AdServiceNotFoundException extends Exception {
    public AdServiceNotFoundException(String message) {
        super(message);
    }
}
