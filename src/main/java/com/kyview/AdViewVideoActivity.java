package com.kyview;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

import ad.video.player.VideoPlayer;

/**
 * The full-screen activity of a video ad. The engine (player.DownloadManager) puts its player in
 * players under the key it sends as "userViewKey"; the activity takes it out and plays it.
 */
public class AdViewVideoActivity extends Activity {
    /** The last key handed out. */
    public static int userViewKey;
    public static final HashMap<Integer, VideoPlayer> players = new HashMap<>();
    public VideoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = players.remove(getIntent().getIntExtra("userViewKey", 0));
        if (player == null) {
            finish();
            return;
        }
        int orientation = getIntent().getIntExtra("vastOrientation", -1);
        if (orientation != -1) {
            setRequestedOrientation(orientation);
        }
        player.attach(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    /**
     * Back closes the ad only once it has played.
     */
    @Override
    public void onBackPressed() {
        if (player != null && player.ended) {
            player.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.destroy();
        }
    }
}
