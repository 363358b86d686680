/*
 * Dialog button handler with two fixed actions, chosen by the download flag set at construction.
 * It either starts a download service with the prepared intent or opens the url in a browser.
 */
package ad.video.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalnotra.utils.AdUtils;

public final class DownloadClickListener implements DialogInterface.OnClickListener {

	public DownloadClickListener(VideoPlayer player, boolean download, Intent intent, String url) {
		this.player = player;
		this.download = download;
		this.intent = intent;
		this.url = url;
	}
	
	// Starts the download service or opens the url in a web browser
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so every button of the dialog takes the same branch.
		if (download) {														
			final Context appContext = player.activity;
			// The caller's intent is retargeted in place to a fixed service class in the host
			// app's own package. Its extras stay as they were, and the app must declare that
			// service for it to start.
			intent.setComponent(new ComponentName(appContext.getPackageName(), "com.kyview.DownloadService"));
			appContext.startService(intent);
		}
		else {
			AdUtils.openWebBrowser(player.activity, url, intent);
		}
	}
	
	public final VideoPlayer player;
	public final boolean download;
	public final Intent intent;
	public final String url;
}
