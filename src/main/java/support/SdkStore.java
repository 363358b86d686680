/*
 * Holds a volatile on/off flag, true by default, read through isEnabled.
 */
package support;

/**
 * SDK 开关状态。
 */
public final class SdkStore {
    public volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }
}
