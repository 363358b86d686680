/*
 * Bridges SDK initialization to the adapter. Success loads the splash for the stored posId;
 * failure reports the code and message appended directly to the fixed text.
 */
package ads.splash;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class TtInitCallback implements TTAdSdk.Callback {
	
	public final TtSplashAdapter owner;
	public final String posId;
	
	public TtInitCallback(TtSplashAdapter owner, String posId) {
		this.owner = owner;
		this.posId = posId;
	}
	
	@Override
	public void fail(int code, String msg) {
		owner.notifyAdFailed("AdTTAdSpreadAdapter init failed" + code + msg);
	}
	
	@Override
	public void success() {
		owner.loadCsjAd(this.posId);
	}
}
