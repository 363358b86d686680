/*
 * Adapts internal AdActionListener callbacks onto a public AdViewInstlListener: each event is
 * logged, the AdHelper argument is dropped, and the call is forwarded. A null wrapped listener is
 * allowed, because every forwarding method checks for it first, so events are then only logged.
 */
package com.jalnotra.ad;

import com.jalnotra.interfaces.AdActionListener;
import com.jalnotra.open.interfaces.AdViewInstlListener;
import com.jalnotra.utils.AdUtils;

public final class InstlListenerAdapter implements AdActionListener {

	/**
	 * May be null; fixed at construction, so changing listeners means building a new adapter.
	 */
	public final AdViewInstlListener listener;

	public InstlListenerAdapter(AdViewInstlListener _listener) {
		listener = _listener;
	}

	@Override
	public void onAdClicked(AdHelper adHelper) {
		AdUtils.logInfo("onAdClicked");
		if (listener != null) {
			listener.onAdClicked();
		}
	}

	@Override
	public void onAdClosedAd(AdHelper adHelper) {
		AdUtils.logInfo("onAdClosedAd");
		if (listener != null) {
			listener.onAdClosed();
		}
	}

	@Override
	public void onAdDisplayed(AdHelper adHelper) {
		AdUtils.logInfo("onAdDisplayed");
		if (listener != null) {
			listener.onAdDisplayed();
		}
	}

	@Override
	public void onAdReady(AdHelper adHelper) {
		AdUtils.logInfo("onAdDisplayed");
		if (listener != null) {
			listener.onAdReady();
		}
	}

	@Override
	public void onAdReceiveFailed(AdHelper adHelper, String errorCode) {
		// The error code reaches the public failure callback unchanged.
		com.bytedance.sdk.openadsdk.core.component.reward.view.lp.a_2.k("onAdRecieveFailed errorCode:", errorCode);
		if (listener != null) {
			listener.onAdFailedReceived(errorCode);
		}
	}

	@Override
	public void onAdReceived(AdHelper adHelper) {
		AdUtils.logInfo("onAdDisplayed");
		if (listener != null) {
			listener.onAdReceived();
		}
	}

	/**
	 * These two events have no public counterpart and are only logged.
	 */
	@Override
	public void onAdSpreadPrepareClosed() {
		AdUtils.logInfo("onAdSpreadPrepareClosed");
	}

	@Override
	public void onRenderSuccess() {
		AdUtils.logInfo("onRenderSuccess");
	}
}
