// Stand-in for the KD ad SDK's checked error: a service was asked for before the SDK's init.
package com.ellaza.ads.base.exception;

public class AdServiceNoReadyException extends Exception {
    public AdServiceNoReadyException(String message) {
        super(message);
    }
}
