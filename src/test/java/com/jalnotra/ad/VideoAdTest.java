/*
 * Tests reward video ads under Robolectric. load builds a VideoManager with a listener that logs
 * event names and waits until it is ready or has failed, and play starts the VAST player activity
 * and drives its surface until playback starts. setUp clears the static video and download manager
 * instances and the click confirm setting so each test begins without them. Tests follow the VAST
 * path through tracking, end card, confirmed clicks and player release, rotation from a failing
 * VAST ad to a platform, each platform adapter's callback order, and calls made with nothing
 * loaded.
 */
package com.jalnotra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalnotra.open.AdLossInfo;
import com.jalnotra.open.AdManager;
import com.jalnotra.open.VideoManager;
import com.jalnotra.open.interfaces.AdViewVideoListener;
import com.jalnotra.utils.AdConstants;
import com.jalnotra.utils.OuterValueTable;
import com.kyview.AdViewVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import ad.video.TtRewardVideoAdapter;
import ad.video.player.ClickTrackingWebViewClient;
import ad.video.player.MraidWebViewClient;
import video.player.VideoPlayerView;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTest extends BidServerTestBase {
    Activity activity;
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Both managers are static singletons; nulling them keeps a previous test's instances from
        // being found here.
        VideoAdManager.instance = null;
        com.jalnotra.net.DownloadManager.instance = null;
        OuterValueTable.clickConfirmStatus = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    VideoManager load(String posId) throws InterruptedException {
        // Clearing here makes each test's asserted sequence start at this load.
        events.clear();
        // The SDK refuses a second request within 3 s of the last one.
        activity.getSharedPreferences("video_req", 0).edit().clear().commit();
        VideoManager video = AdManager.createVideoAd();
        video.loadVideoAd(activity, "app1", posId);
        video.setVideoListener(new AdViewVideoListener() {
            public void onReceivedVideo() { events.add("received"); }
            public void onFailedReceivedVideo(String error) { events.add("failed"); }
            public void onVideoReady() { events.add("ready"); }
            public void onVideoStartPlayed() { events.add("started"); }
            public void onVideoClicked() { events.add("clicked"); }
            public void onVideoFinished() { events.add("finished"); }
            public void onRewarded(String rewardInfo) { events.add("rewarded"); }
            public void onVideoClosed() { events.add("closed"); }
            public void onPlayedError(String error) { events.add("error"); }
        });
        // Waits for either readiness or a failed event, so a test that expects a failure still
        // gets its manager back.
        waitFor(() -> video.isReady() || events.contains("failed"));
        return video;
    }

    /** Plays the loaded VAST ad in its activity, up to the media's start. */
    AdViewVideoActivity play(VideoManager video, String posId) throws InterruptedException {
        // The player is fed the download directory plus the hash code of posId.mp4; registering
        // media info of 1000 ms duration and no preparation delay under that path lets
        // ShadowMediaPlayer prepare and play it.
        String path = AdConstants.DOWNLOAD_VIDEO_PATH + (posId + ".mp4").hashCode();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        video.playVideo(activity);
        // playVideo only records the start intent, so the activity is built from it by hand and
        // surfaceCreated is called directly on the VideoPlayerView with id 10009.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AdViewVideoActivity screen = Robolectric.buildActivity(AdViewVideoActivity.class, intent).setup().get();
        VideoPlayerView media = screen.findViewById(10009);
        media.surfaceCreated(media.getHolder());
        waitFor(() -> events.contains("started"));
        return screen;
    }

    /**
     * Builds posid=<posId>&ev=<event> and matches it whole; extra parameters go into event, e.g.
     * imp&src=gdt.
     */
    boolean tracked(String posId, String event) {
        return server.tracks.contains("posid=" + posId + "&ev=" + event);
    }

    @Test
    public void vastVideoPlaysToItsEndCardAndCloses() throws Exception {
        // The 1000 ms clip plays through to started, finished and rewarded in that order, then
        // every quartile hit and companionview.
        VideoManager video = load("v1");
        assertEquals(List.of("received", "ready"), events);
        AdViewVideoActivity screen = play(video, "v1");

        waitFor(() -> events.contains("rewarded"));
        assertEquals(List.of("received", "ready", "started", "finished", "rewarded"), events);
        for (String event : new String[]{"vimp", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "companionview"}) {
            String name = event;
            waitFor(() -> tracked("v1", name));
        }
        // After completion the view with id 10007 is visible; clicking the one with id 10001
        // reports closed, finishes the activity and leaves the manager not ready.
        assertEquals(View.VISIBLE, screen.findViewById(10007).getVisibility());

        screen.findViewById(10001).performClick();
        assertEquals("closed", events.get(events.size() - 1));
        assertTrue(screen.isFinishing());
        assertTrue(!video.isReady());
    }

    @Test
    public void clickGoesThroughTheConfirmDialogToTheLandingPage() throws Exception {
        // With CLICK_CONFIRM_ALL_TIME a click on the player opens a dialog and reports nothing
        // until the positive button is pressed.
        OuterValueTable.clickConfirmStatus = AdManager.CLICK_CONFIRM_ALL_TIME;
        VideoManager video = load("v2");
        AdViewVideoActivity screen = play(video, "v2");

        screen.findViewById(10009).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(!events.contains("clicked"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events.contains("clicked"));
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent opens the track url for ev=landing, derived from the bid url, and the
        // vclick hit must carry x= with no __ left in it.
        assertEquals(server.url().replace("/bid", "/track?posid=v2&ev=landing"), browser.getDataString());
        waitFor(() -> server.tracks.stream().anyMatch(t -> t.startsWith("posid=v2&ev=vclick&x=") && !t.contains("__")));

        // Control and click urls are the player's; the web views do not load them as pages.
        OuterValueTable.clickConfirmStatus = 0;
        // The confirm setting was reset just above, so the deep link click below opens without a
        // dialog.
        WebView page = new WebView(screen);
        assertTrue(new MraidWebViewClient(screen.player).shouldOverrideUrlLoading(page, "mraid://time?0"));
        assertTrue(new ClickTrackingWebViewClient(screen.player).shouldOverrideUrlLoading(page, browser.getDataString()));
        // A deep link that opens is the click's only destination.
        screen.player.extensionBeans.get(0).deepLink = "app://v2";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("app://v2")), new ResolveInfo());
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(10009).performClick();
        assertEquals("app://v2", shadowOf(screen).getNextStartedActivity().getDataString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void surfaceCreatedAgainOrResumeReleasesTheOldPlayer() throws Exception {
        AdViewVideoActivity screen = play(load("v4"), "v4");
        VideoPlayerView media = screen.findViewById(10009);
        // Recreating the surface must release the first MediaPlayer, which the shadow reports in
        // state END.
        MediaPlayer first = media.mediaPlayer;
        media.surfaceDestroyed(media.getHolder());
        media.surfaceCreated(media.getHolder());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // A released player throws, as on a device; resume leaves none behind to be called.
        shadowOf(media.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        media.resume();
        media.pause();
        screen.player.destroy();
    }

    /** Shows a platform's video, taps it and closes it. */
    void watchPlatformVideo(VideoManager video) {
        // The platform's video is shown in a dialog; clicking its content's first child and then
        // dismissing the dialog gives clicked and closed.
        video.playVideo(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failingVastRotatesToTheNextPlatform() throws Exception {
        // vast: gives a received and then a tracked verror, and gdt then gives a second received
        // and the ready.
        server.slotSources.put("v3", new String[]{"vast:", "gdt"});
        VideoManager video = load("v3");
        waitFor(() -> tracked("v3", "verror"));
        assertEquals(List.of("received", "received", "ready"), events);

        watchPlatformVideo(video);
        assertEquals(List.of("received", "received", "ready", "started", "clicked", "finished", "rewarded", "closed"), events);
        waitFor(() -> tracked("v3", "imp&src=gdt") && tracked("v3", "click&src=gdt"));

        // A VAST ad given without its XML fails at once; the platform after it is the one played.
        events.clear();
        VideoAdManager manager = VideoAdManager.getInstance(activity);
        // The raw answer goes straight to init without the server; one ad of adType 7 with only a
        // gdt entry yields a single received and then ready.
        manager.init("app1", "v3", "{\"res\":1,\"ads\":[{\"adType\":7,\"agDataBeanList\":"
                + "[{\"aggsrc\":\"gdt\",\"appId\":\"app1\",\"posId\":\"v3\"}]}]}", manager.videoListener);
        waitFor(video::isReady);
        watchPlatformVideo(video);
        assertEquals(List.of("received", "ready", "started", "clicked", "finished", "rewarded", "closed"), events);

        // An answer that cannot be read (an ad without its type), or a request within 3 s of the
        // last one, fails the request and frees it for the next.
        for (String answer : new String[]{"{\"res\":1,\"ads\":[{\"adId\":\"a\"}]}", ""}) {
            // Each answer must end in failed: the first lists an ad with no adType, the second is
            // empty.
            events.clear();
            manager.init("app1", "v3", answer, manager.videoListener);
            waitFor(() -> events.contains("failed"));
        }
    }

    @Test
    public void eachRewardPlatformPlaysThroughItsAdapter() throws Exception {
        // Callback orders differ by platform: tt rewards before finished, ttfull gives no reward,
        // and kd reports finished both before and after rewarded.
        String[][] cases = {
                {"tt", "received,ready,started,clicked,rewarded,finished,closed"},
                {"ttfull", "received,ready,started,clicked,finished,closed"},
                {"kd", "received,ready,started,clicked,finished,rewarded,finished,closed"}};
        for (String[] platform : cases) {
            server.slotSources.put("v_" + platform[0], new String[]{platform[0]});
            VideoManager video = load("v_" + platform[0]);
            watchPlatformVideo(video);
            assertEquals(platform[0], platform[1], String.join(",", events));
        }
        // An empty platform slot answers with the platform's error and the request fails.
        server.slotSources.put("v_none", new String[]{"tt:"});
        load("v_none");
        // With tt: alone the load ends in failed, with no received before it.
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void callsWithoutALoadedAdAreIgnored() {
        // destroy clears the static instance; afterwards price and loss notices on a fresh
        // VideoManager must not throw, and an unloaded TtRewardVideoAdapter refuses to play.
        VideoAdManager.getInstance(activity).destroy();
        assertNull(VideoAdManager.instance);
        VideoManager video = AdManager.createVideoAd();
        video.notifyWinPrice(100);
        video.notifyLossReason(new AdLossInfo(100, "1", "other"));
        assertFalse(new TtRewardVideoAdapter().playVideo(activity));
    }

    @Test
    public void rotationHandsPlaybackToTheNewAdapter() throws Exception {
        server.slotSources.put("v8", new String[]{"gdt", "tt"});
        VideoManager video = load("v8");
        // gdt (the bean's own source) is loaded; rotation starts the list at tt, which is then played.
        events.clear();
        // Message.obtain gives an empty message; the events that follow match tt's order from the
        // platform test above, so tt now owns playback.
        VideoAdManager.getInstance(activity).rotatedAd(Message.obtain());
        waitFor(() -> events.contains("ready"));
        watchPlatformVideo(video);
        assertEquals("received,ready,started,clicked,rewarded,finished,closed", String.join(",", events));
    }
}
