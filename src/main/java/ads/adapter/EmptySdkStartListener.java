/*
 * Supplies a start listener for GDTAdSdk.start whose success and failure callbacks both do
 * nothing.
 */
package ads.adapter;

import com.qq.e.comm.managers.GDTAdSdk;

// 空 SDK 启动监听器 — 占位实现，不处理任何启动回调
public final class EmptySdkStartListener implements GDTAdSdk.OnStartListener {
	@Override public void onStartFailed(Exception exception) {

	}

	@Override public void onStartSuccess() {

	}
}
