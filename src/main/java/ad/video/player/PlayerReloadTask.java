package ad.video.player;

/**
 * Clears restarting, then calls reloadMedia on the listener's host player; same effect as
 * PlayerRestartTask.
 */
public final class PlayerReloadTask implements Runnable {
	
	public PlayerReloadTask(VideoDownloadListener listener) {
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
