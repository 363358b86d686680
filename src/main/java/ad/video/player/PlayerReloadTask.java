package ad.video.player;

/**
 * Clears the download wait, then calls reloadMedia on the listener's host player; same effect as
 * PlayerRestartTask.
 */
public final class PlayerReloadTask implements Runnable {
	
	public PlayerReloadTask(VideoDownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		final VideoPlayer host = listener.player;
		
		// Clear the download wait and reload the media
		host.waitingDownload = false;

		host.reloadMedia();
	}
	
	public final VideoDownloadListener listener;
}
