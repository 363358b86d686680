package ad.video.player;

/**
 * Clears restarting, then calls reloadMedia on the listener's host player; same effect as
 * PlayerReloadTask.
 */
public final class PlayerRestartTask implements Runnable {
	
	public PlayerRestartTask(VideoDownloadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		final VideoDownloadListener listener = this.listener;
		
		final VideoPlayer host = listener.host;
		
		// Clear the restarting flag and reload the media
		host.restarting = false;
			
		host.reloadMedia();
	}
	
	public final VideoDownloadListener listener;
}
