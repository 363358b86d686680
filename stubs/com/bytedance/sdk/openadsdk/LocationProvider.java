// Stand-in for the Pangle/CSJ SDK's location answer of a privacy controller.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}
