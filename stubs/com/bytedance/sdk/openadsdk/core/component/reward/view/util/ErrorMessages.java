// Stand-in for the Pangle SDK's message helper: joins a prefix and a value into one message.
package com.bytedance.sdk.openadsdk.core.component.reward.view.util;

public final class ErrorMessages {
    public static String build(Object value, String prefix) {
        return prefix + value;
    }
}
