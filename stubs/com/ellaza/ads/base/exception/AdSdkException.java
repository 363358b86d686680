// Stand-in for the KD ad SDK's checked load error: an error code and a message.
package com.ellaza.ads.base.exception;

public class AdSdkException extends Exception {
    private final int code;

    public AdSdkException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
