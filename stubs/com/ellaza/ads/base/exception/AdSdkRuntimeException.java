// Stand-in for the KD ad SDK's unchecked error.
package com.ellaza.ads.base.exception;

public class AdSdkRuntimeException extends RuntimeException {
    public AdSdkRuntimeException(String message) {
        super(message);
    }
}
