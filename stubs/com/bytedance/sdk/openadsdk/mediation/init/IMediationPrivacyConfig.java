// Stand-in for the Pangle/CSJ SDK's mediation privacy answer of a privacy controller.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
}
