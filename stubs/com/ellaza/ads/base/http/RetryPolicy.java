// Stand-in for the KD ad SDK's retry policy: the first timeout, how many retries, and how much the
// timeout grows on each retry.
package com.ellaza.ads.base.http;

public class RetryPolicy {
    final int timeoutMs;
    final int maxRetries;
    final float backoffMultiplier;

    public RetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
