/*
 * Resolves a video path through AdUtils.getInputStreamOrPath and hands the resulting local path to
 * the player's handler. The result travels as a message whose what code the caller chose, so the
 * receiving side can tell the loads apart.
 */
package ad.video.player;

import android.app.Activity;
import android.os.Message;

import com.jalnotra.utils.AdUtils;

public final class PathLoadTask implements Runnable {
	public PathLoadTask(VideoPlayer player, Activity activity, String path, int what) {
		this.player   = player;
		this.activity = activity;
		this.path     = path;
		this.what     = what;
	}
	
	@Override
	public void run() {	
		// Load the selected video resource
		String localPath = (String) AdUtils.getInputStreamOrPath(activity, path, 1);
		
		final Message msg = new Message();
    	msg.what = what;
    	msg.obj = localPath;
    	
    	// The result reaches the player only through its handler, as msg.obj.
    	player.handler.sendMessage(msg);
	}
	
	public final VideoPlayer player;
	public final Activity activity;
	public final String path;
	public final int what;
}
