/*
 * Plays a VAST ad as a sequence of creatives, walked with the modelIndex/creativeIndex cursor
 * through current() and next(). reloadMedia is the single decision point: it skips failed
 * creatives and then waits, reports ready or calls showCreative, depending on whether the download
 * is done and the screen is attached. showCreative resets the per-creative flags and starts a
 * watchdog timer; message 1 (onMediaPlay) swaps in the progress timer; setEnded either advances
 * the cursor and goes back to reloadMedia, or finishes the ad and shows the end page. Timer and
 * background threads reach the player only through PlayerHandler on the main looper.
 */
package ad.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotra.ad.view.video.VideoLoadTask;
import com.jalnotra.ad.view.video.vast.model.TRACKING_EVENTS_TYPE;
import com.jalnotra.ad.view.video.vast.model.VASTCompanionAd;
import com.jalnotra.ad.view.video.vast.model.VASTCreative;
import com.jalnotra.ad.view.video.vast.model.VASTIcon;
import com.jalnotra.ad.view.video.vast.model.VASTModel;
import com.jalnotra.interfaces.VideoAdListener;
import com.jalnotra.utils.AdImageView;
import com.jalnotra.utils.AdUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import beans.AdExtensionBean;
import report.UrlReporter;
import video.player.GrayscaleLayout;
import video.player.VideoPlayerCallback;
import video.player.VideoPlayerView;

/**
 * The VAST player of one video ad. The engine builds it from the parsed models when the ad loads;
 * while it loads, it waits for the first playable media and reports it ready. Once
 * AdViewVideoActivity attaches, it plays each creative in a VideoAdContainer (video media) or a
 * WebVideoAdContainer (html media), runs the progress timer, builds the overlay views, fires the
 * VAST tracking, handles clicks and shows the end page. Its events go to the engine's listener.
 */
public class VideoPlayer implements VideoPlayerCallback, TouchClickListener {
    /**
     * Holds the loading activity at first; attach replaces it with the screen that plays the ad.
     */
    public Activity activity;
    /**
     * Bound to the main looper, so any thread can post work that touches views.
     */
    public final PlayerHandler handler;
    /**
     * The keys read here are bgColor, closeable and needConfirm.
     */
    public final Bundle config;
    public final VideoAdListener listener;
    public View rootView;
    /** The container of the creative on screen (either kind); it holds the overlay views. */
    public GrayscaleLayout layout;
    /**
     * The ads that are played. current() needs at least one model and a valid creative at the
     * cursor, or get throws.
     */
    public final List<VASTModel> vastModels;
    /**
     * These models are never played; they only receive impressions, tracking events and click
     * tracking.
     */
    public final List<VASTModel> extraModels;
    /**
     * Filled in the constructor with one entry per vastModels entry, so
     * extensionBeans.get(modelIndex) is the bean of the model being played.
     */
    public final List<AdExtensionBean> extensionBeans = new ArrayList<>();
    /**
     * Cursor into vastModels and that model's creative list; only next, attach and replay move it.
     */
    public int modelIndex, creativeIndex;
    /** finished stops the timer tasks; ended marks the whole ad played. */
    public boolean finished, ended, paused, htmlSent, building;
    /** Set while someone waits for a download: the load, or the screen for its next creative. */
    public boolean waitingDownload;
    public boolean shown, playStarted, creativeStarted, resumeNeeded, muted;
    /**
     * The counters are zeroed for each creative in showCreative and again on its first play.
     * currentWidth and currentHeight come from videoSizeChanged, and the defaults are the screen
     * size taken in attach.
     */
    public int elapsedMs, idleMs, quartileIndex, currentWidth, currentHeight, defaultWidth, defaultHeight;
    /**
     * Stays -1 until the video view first reports its position through updateTime.
     */
    public int lastVideoPlayTime = -1;
    /**
     * Substituted for the __WIN_PRICE__ hot key in every reported URL; it is 0 unless assigned.
     */
    public int price;
    /** The page's last "mraid://time" report. */
    public String pendingText;
    /**
     * At most one timer runs at a time, because startTimer cancels the previous one first.
     */
    public Timer timer;
    /** Companions and icons on screen, indexed by their TouchWebView tag. */
    public final ArrayList<Object> behavedItems = new ArrayList<>();

    public VideoPlayer(Activity activity, List<VASTModel> models, List<VASTModel> extraModels, Bundle config,
                       VideoAdListener listener) {
        this.activity = activity;
        this.vastModels = models;
        this.extraModels = extraModels;
        this.config = config;
        this.listener = listener;
        this.handler = new PlayerHandler(this);
        // Beans are taken in model order, which keeps the index pairing with vastModels.
        for (VASTModel model : models) {
            extensionBeans.add(model.getExtensionBean());
        }
    }

    public VASTCreative current() {
        return vastModels.get(modelIndex).getCreativeList().get(creativeIndex);
    }

    /**
     * Moves to the next creative, across models; false when there is none.
     */
    public boolean next() {
        // Traced: with 2, 0 and 1 creatives in models 0, 1 and 2, the cursor at (0,0) moves to
        // (0,1), then skips the empty model 1 to (2,0). On false the cursor is left unchanged.
        if (creativeIndex + 1 < vastModels.get(modelIndex).getCreativeList().size()) {
            creativeIndex++;
            return true;
        }
        for (int i = modelIndex + 1; i < vastModels.size(); i++) {
            if (!vastModels.get(i).getCreativeList().isEmpty()) {
                modelIndex = i;
                creativeIndex = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * Called by AdViewVideoActivity: plays from the first creative on its screen.
     */
    public void attach(Activity activity) {
        // The cursor is reset because the load-time reloadMedia may have moved it; failed
        // creatives are skipped again below.
        this.activity = activity;
        // Screen size used for the containers, the corner views and video fitting.
        int[] size = AdUtils.getWidthAndHeight(activity, true);
        defaultWidth = size[0];
        defaultHeight = size[1];
        // From here on a ready creative is played rather than reported ready, and a dead end
        // finishes the ad instead of failing the load.
        shown = true;
        modelIndex = 0;
        creativeIndex = 0;
        reloadMedia();
    }

    /**
     * Goes on with the current creative, skipping failed ones: waits while it downloads, reports it
     * ready (while loading) or plays it (on screen). With none left the load fails or the ad ends.
     */
    public void reloadMedia() {
        // Stops at the first creative that has not failed, or at the last one when every creative
        // failed; the check below then sees failed.
        while (current().failed && next()) {
        }
        VASTCreative creative = current();
        if (creative.failed) {
            if (shown) {
                // On screen, running out of creatives ends the ad and shows the end page instead
                // of reporting an error.
                setEnded(true);
            } else {
                listener.onError("video download failed");
            }
        } else if (!creative.ready) {
            // No playback and no ready report happen on this path.
            waitingDownload = true;
            // The layout is still null while the ad loads, before any creative has been shown.
            if (layout != null) {
                layout.setProgressBarVisibility(VideoAdContainer.SHOW_PROGRESSBAR);
            }
        } else if (shown) {
            showCreative(creative);
        } else {
            listener.onDownloadReady();
        }
    }

    public void showCreative(VASTCreative creative) {
        // The old timer and container are torn down first, so no task from the previous creative
        // acts on the new views.
        stopTimer();
        clearContainer();
        float density = (float) AdUtils.getDensity(activity);
        // A missing key or the "#undefine" marker both give a black background.
        String bgColor = config.getString("bgColor", "#undefine");
        if (bgColor.equals("#undefine")) {
            bgColor = "#000000";
        }
        // Case-insensitivity only applies to "html", so "text/html" and "text/HTML" match while
        // "TEXT/html" and "video/mp4" do not.
        if (getMediaType().matches("text/.*(?i)(html)")) {
            WebVideoAdContainer container = new WebVideoAdContainer(activity);
            container.init(defaultWidth, defaultHeight, density, bgColor);
            container.createUiView();
            container.createProgressBar();
            // The clients feed the page's events into this player.
            container.contentWebView.setWebViewClient(new MraidWebViewClient(this));
            container.contentWebView.setWebChromeClient(new VideoChromeClient(this));
            container.contentWebView.loadUrl(creative.pickedVideoPath);
            layout = container;
        } else {
            VideoAdContainer container = new VideoAdContainer(activity, this);
            container.init(defaultWidth, defaultHeight, density, bgColor);
            container.createUiView();
            container.createProgressBar();
            // Taps on the video surface go to the creative's click-through through clickVideo.
            container.contentWebView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickVideo();
                }
            });
            layout = container;
        }
        // findView searches from rootView, so it must point at the new container before any
        // lookups.
        rootView = layout;
        activity.setContentView(rootView);
        layout.setProgressBarVisibility(VideoAdContainer.SHOW_PROGRESSBAR);
        // Tags of overlay views index into behavedItems, so the list is cleared together with the
        // old views.
        behavedItems.clear();
        finished = false;
        // Counts as paused until the media reports play through message 1.
        paused = true;
        creativeStarted = false;
        htmlSent = false;
        pendingText = null;
        elapsedMs = 0;
        idleMs = 0;
        quartileIndex = 0;
        building = true;
        // Posted so the overlay views are built after setContentView, on the main thread.
        handler.post(new ViewSetupRunnable(handler));
        // Runs on the background scheduler and returns the bean as message 12, which leads to
        // buildEndViews.
        AdUtils.repScheduler.execute(new EndImagesLoadTask(extensionBeans.get(modelIndex), 12));
        // The watchdog ends the creative with an error when its media does not start in 10 s.
        startTimer(new VideoProgressTimerTask(this, true, false));
    }

    /**
     * The media started (message 1): the progress timer takes over from the watchdog.
     */
    public void onMediaPlay() {
        // resume sends message 1, which can arrive after the ad has finished.
        if (ended) {
            return;
        }
        paused = false;
        layout.setProgressBarVisibility(VideoAdContainer.HIDE_PROGRESSBAR);
        // A resumed creative sends message 1 again; this guard keeps its impressions and start
        // reports from firing twice and only restarts the timer.
        if (!creativeStarted) {
            creativeStarted = true;
            elapsedMs = 0;
            idleMs = 0;
            // A model's impressions fire once, at its first creative.
            if (creativeIndex == 0) {
                fireUrls(vastModels.get(modelIndex).impressions, hotKeys(-999, -999));
            }
            // playStarted is never cleared, not even by replay, so the listener hears of the start
            // only once for this player.
            if (!playStarted) {
                playStarted = true;
                reportWrapperEvents(0, -999, -999);
                listener.onVideoPlayStarted(null);
            }
            // HTML media is asked for its total length; TotalTimeCallback takes the answer.
            View page = findView(VideoAdContainer.WEBVIEW_VIEW_ID);
            if (page instanceof TouchWebView) {
                ((TouchWebView) page).evaluateJavascript("javascript:getTotalTime()",
                        new TotalTimeCallback(handler, (TouchWebView) page));
            }
        }
        // startTimer cancels the watchdog, so from here only the progress task runs.
        startTimer(new VideoProgressTimerTask(this, false, false));
    }

    /**
     * A creative is done. Unless last is set, the next one plays; otherwise, or with none left, the
     * ad is finished and the end page shows.
     */
    public void setEnded(boolean last) {
        // After the ad has finished, repeated calls are ignored until replay clears ended.
        if (ended) {
            return;
        }
        stopTimer();
        View media = findView(VideoAdContainer.WEBVIEW_VIEW_ID);
        // The native player is paused so sound does not carry on under the next creative or the
        // end page.
        if (media instanceof VideoPlayerView) {
            ((VideoPlayerView) media).pause();
        }
        // Only with last false is the cursor advanced; with nothing left it falls through to the
        // finish.
        if (!last && next()) {
            reloadMedia();
            return;
        }
        ended = true;
        finished = true;
        listener.onVideoPlayFinished(null);
        showEndPage();
        // For a closeable ad the activity closes right after the end page is built.
        if (config.getBoolean("closeable")) {
            close();
        }
    }

    public void showEndPage() {
        // Nothing is drawn when no creative was ever shown.
        if (layout == null) {
            return;
        }
        layout.setProgressBarVisibility(VideoAdContainer.HIDE_PROGRESSBAR);
        // Player controls are hidden because they belong to playback, not to the end page.
        for (int id : new int[]{VideoAdContainer.SKIP_TEXT_ID, VideoAdContainer.COUNTDOWN_VIEW_ID,
                VideoAdContainer.VOLUME_VIEW_ID, VideoAdContainer.ICONBANNER_VIEW_ID}) {
            View view = findView(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        View card = findView(VideoAdContainer.FINALPAGE_VIEW_ID);
        if (card != null) {
            card.setVisibility(View.VISIBLE);
            card.bringToFront();
        }
        // createActionView skips ids that already exist, so a second end page adds no duplicate
        // buttons.
        createActionView(VideoAdContainer.REPLAY_VIEW_ID, 1, true, false);
        createActionView(VideoAdContainer.CLOSE_VIEW_ID, 2, true, false);
    }

    public void skip() {
        // Tracked right away; the final-pass task below handles complete and the end of the ad.
        trackEvent(TRACKING_EVENTS_TYPE.skip);
        // The final pass tracks complete and ends the ad.
        startTimer(new VideoProgressTimerTask(this, false, true));
    }

    public void replay() {
        // The flags of each creative are reset by showCreative; playStarted stays set, so no
        // second start report is sent.
        ended = false;
        modelIndex = 0;
        creativeIndex = 0;
        reloadMedia();
    }

    public void close() {
        // The timer is stopped first so no task posts into a finishing activity.
        stopTimer();
        listener.onCloseBtnClicked();
        activity.finish();
    }

    /**
     * A stall or a page error (message 3): the creative counts as failed and the next one plays.
     */
    public void onPlayError() {
        // reportError must run before setFailed and setEnded, because it reads the error URLs of
        // the model at the cursor, which setEnded may move.
        listener.onError("{play_error}");
        reportError(this);
        current().setFailed(true);
        setEnded(false);
    }

    public void pause() {
        // Ignored before the screen is attached and after the ad has finished.
        if (ended || !shown) {
            return;
        }
        paused = true;
        // Marks that resume has work to do; a second resume without a pause does nothing.
        resumeNeeded = true;
        stopTimer();
        View media = findView(VideoAdContainer.WEBVIEW_VIEW_ID);
        if (media instanceof VideoPlayerView) {
            ((VideoPlayerView) media).pause();
        } else if (media instanceof TouchWebView) {
            ((TouchWebView) media).onPause();
        }
    }

    /**
     * A video resumes when its surface is created again; an html page is nudged to play on.
     */
    public void resume() {
        // A VideoPlayerView is not touched here; surfaceCreated plays it again when its surface
        // returns.
        View media = findView(VideoAdContainer.WEBVIEW_VIEW_ID);
        if (!resumeNeeded || ended) {
            return;
        }
        resumeNeeded = false;
        if (media instanceof TouchWebView) {
            ((TouchWebView) media).onResume();
            handler.post(new PauseVideoRunnable(handler, (TouchWebView) media));
            // Goes through onMediaPlay, which, with creativeStarted already set, only hides the
            // spinner and restarts the progress timer.
            handler.sendEmptyMessage(1);
        }
    }

    public void destroy() {
        stopTimer();
        // The end card and icon banner are destroyed one by one before the container is cleared.
        View card = findView(VideoAdContainer.FINALPAGE_VIEW_ID);
        if (card instanceof AdCardView) {
            ((AdCardView) card).destroyView();
        }
        View banner = findView(VideoAdContainer.ICONBANNER_VIEW_ID);
        if (banner instanceof AdCompactCardView) {
            ((AdCompactCardView) banner).destroyView();
        }
        clearContainer();
    }

    public void startTimer(VideoProgressTimerTask task) {
        stopTimer();
        // A cancelled java.util.Timer cannot be scheduled again, so a new one is made each time.
        // Its tasks run on the timer's own thread.
        timer = new Timer();
        // First run after 250 ms and every 250 ms after that, four ticks a second.
        timer.schedule(task, 250, 250);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void clearContainer() {
        // Only the two known container kinds need an explicit teardown.
        if (layout instanceof VideoAdContainer) {
            ((VideoAdContainer) layout).onDestroy();
        } else if (layout instanceof WebVideoAdContainer) {
            ((WebVideoAdContainer) layout).onDestroy();
        }
    }

    public View findView(int id) {
        // Returns null before any creative has been shown, so callers check for null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    public String getMediaType() {
        String type = current().getPickedVideoType();
        // A null type becomes "", so the matches() call in showCreative does not throw.
        return type == null ? "" : type;
    }

    /**
     * The creative on screen is the last one of the ad.
     */
    public boolean isLastCreative() {
        // Traced: with models holding 3 and 1 creatives, only the cursor at (1,0) gives true.
        return modelIndex == vastModels.size() - 1
                && creativeIndex == vastModels.get(modelIndex).getCreativeList().size() - 1;
    }

    public HashMap<String, String> hotKeys(int x, int y) {
        // -999 stands for "no touch", and the flag passed beside it is false for that value. Every
        // map also carries the win price as text, e.g. "0".
        HashMap<String, String> values = UrlReporter.getHK_Values(activity, x, y, x != -999, true, null);
        values.put("__WIN_PRICE__", "" + price);
        return values;
    }

    public void fireUrls(List urls, HashMap params) {
        // A null list reports nothing; a null map sends the URLs without hot-key substitution.
        if (urls == null) {
            return;
        }
        for (Object url : urls) {
            UrlReporter.reportOtherUrls(params == null ? (String) url : UrlReporter.replaceHotKeys((String) url, params));
        }
    }

    /**
     * Fires the current creative's urls of an event, and the same event of the wrapper ads.
     */
    public void trackEvent(TRACKING_EVENTS_TYPE type) {
        // One hot-key map is built and shared by every URL of the event.
        HashMap<String, String> values = hotKeys(-999, -999);
        fireUrls(current().trackings.get(type), values);
        // Every creative of every wrapper model gets the same event, whichever creative is
        // playing.
        for (VASTModel model : extraModels) {
            for (VASTCreative creative : model.getCreativeList()) {
                fireUrls(creative.trackings.get(type), values);
            }
        }
    }

    /**
     * The wrapper ads' impressions (kind 0) or click tracking (kind 1) at the touch x, y.
     */
    public void reportWrapperEvents(int kind, int x, int y) {
        // Kind 0 fires each wrapper model's impressions and kind 1 each wrapper creative's click
        // tracking; any other kind fires nothing.
        for (VASTModel model : extraModels) {
            if (kind == 0) {
                fireUrls(model.impressions, hotKeys(x, y));
            }
            for (VASTCreative creative : model.getCreativeList()) {
                if (kind == 1) {
                    fireUrls(creative.getVideoClicks().getClickTracking(), hotKeys(x, y));
                }
            }
        }
    }

    /**
     * Reports a failed creative to the error urls of its ad.
     */
    public static void reportError(VideoPlayer player) {
        player.fireUrls(player.vastModels.get(player.modelIndex).errors, player.hotKeys(-999, -999));
    }

    /**
     * Shows the skip label (10002) once the creative's skip offset has passed.
     */
    public static void showSkipText(VideoPlayer player, String seconds) {
        // A negative offset means the creative cannot be skipped. With offset 5, the label appears
        // once seconds reaches "5.0" or later, e.g. "5.2".
        View skip = player.findView(VideoAdContainer.SKIP_TEXT_ID);
        int offset = player.current().skipOffset;
        if (skip != null && offset >= 0 && Float.parseFloat(seconds) >= offset) {
            skip.setVisibility(View.VISIBLE);
        }
    }

    public void sendVideoClicked() {
        listener.onVideoClicked(null);
    }

    /**
     * A tap on the media (message 8 for html): goes to the creative's click-through.
     */
    public void clickVideo() {
        // optInt yields 0 for a missing key, so media of another kind reports a tap at 0,0.
        View media = findView(VideoAdContainer.WEBVIEW_VIEW_ID);
        JSONObject touch = media instanceof VideoPlayerView ? ((VideoPlayerView) media).getTouchInfo()
                : media instanceof TouchWebView ? ((TouchWebView) media).getTouchInfo() : new JSONObject();
        handleClick(current().getVideoClicks().clickThrough, current().getVideoClicks().getClickTracking(),
                touch.optInt("downX"), touch.optInt("downY"));
    }

    /**
     * Reports the click and opens the deep link, the download or the browser, after the user
     * confirms when the SDK asks for it.
     */
    public void handleClick(String url, List<String> clickTracking, int x, int y) {
        // The bean follows the cursor, so the deep link and download reports belong to the ad that
        // is playing.
        AdExtensionBean bean = extensionBeans.get(modelIndex);
        // Without a URL and without a deep link there is nothing to open, and no click is
        // reported.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(bean.getDeepLink())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("adview_url", url);
        intent.putExtra("isVideo", true);
        intent.putExtra("clickUrl", url);
        intent.putExtra("downloadstart_report", bean.downloadStartUrl);
        intent.putExtra("downloaded_report", bean.downloadFinishedUrl);
        intent.putExtra("install_report", bean.installedUrl);
        intent.putExtra("deeplink", bean.getDeepLink());
        // The listener is told whether the ad action is an app download and gets the hot keys of
        // the touch point.
        DeepLinkClickListener click = new DeepLinkClickListener(this, clickTracking, hotKeys(x, y), x, y,
                bean.adAct == VideoAdLoader.AD_ACTION_APP, intent, url);
        // A dialog appears only when the config allows it (true by default) and AdUtils asks for
        // one; otherwise the positive choice is taken directly.
        if (config.getBoolean("needConfirm", true) && AdUtils.needConfirm(activity, bean.adAct)) {
            AdUtils.createConfirmDialog(activity, click, null);
        } else {
            click.onClick(null, DialogInterface.BUTTON_POSITIVE);
        }
    }

    public void startDownload(Context context, Intent intent) {
        // The URL comes from the intent's "adview_url" extra, the same one handleClick puts there.
        new DownloadClickListener(this, true, intent, intent.getStringExtra("adview_url"))
                .onClick(null, DialogInterface.BUTTON_POSITIVE);
    }

    @Override
    public void onClicked(int type, int tag) {
        // The tag is the view's index into behavedItems, set in createBehavedView; any item that
        // is not an icon is treated as a companion.
        Object item = behavedItems.get(tag);
        if (item instanceof VASTIcon) {
            handleClick(((VASTIcon) item).clickThrough, ((VASTIcon) item).clickTracking, -1, -1);
        } else {
            handleClick(((VASTCompanionAd) item).clickThrough, ((VASTCompanionAd) item).clickTracking, -1, -1);
        }
    }

    /**
     * Resolves the ad icon (16) or logo (17) to a local file for handler message what.
     */
    public void initAdCornerView(Context context, String url, int what) {
        // An empty URL shows no corner view; the download runs off the main thread.
        if (!TextUtils.isEmpty(url)) {
            AdUtils.repScheduler.execute(new VideoLoadTask(this, context, url, what));
        }
    }

    public int cornerSize() {
        // Traced: a 1080x1920 screen gives 1080 / 14 = 77 px.
        return Math.min(defaultWidth, defaultHeight) / 14;
    }

    /**
     * Action views: 1 replay, 2 close, 3 countdown, 4 volume (framework icons), 5 the skip label
     * (shown by showSkipText). Views without clickable set take no taps.
     */
    public void createActionView(int id, int type, boolean clickable, boolean hidden) {
        // An id already on screen is not built again.
        if (layout == null || findView(id) != null) {
            return;
        }
        int size = cornerSize();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        // Margins are a third of the side; for 77 px that is 25 px.
        lp.setMargins(size / 3, size / 3, size / 3, size / 3);
        View view;
        if (type == 3) {
            view = new AdImageView(activity);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (type == 5) {
            TextView text = new TextView(activity);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            text.setBackgroundDrawable(AdUtils.getColorDrawable(activity, "#80000000"));
            text.setText(VideoAdContainer.END_LABEL_TEXT);
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size);
            lp.setMargins(size / 3, size / 3, 0, size / 3);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.LEFT_OF, VideoAdContainer.COUNTDOWN_VIEW_ID);
            hidden = true;
            view = text;
        } else {
            // Type 1 gets the rotate icon, 2 the close icon, and 4 or any other type the volume
            // icon. Type 2 sits top right, the others top left.
            ImageView image = new ImageView(activity);
            image.setImageResource(type == 1 ? android.R.drawable.ic_menu_rotate : type == 2
                    ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_lock_silent_mode_off);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(type == 2 ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            view = image;
        }
        view.setId(id);
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // A clickable view passes its type to onAction; types 3 and others without a case do
        // nothing there.
        if (clickable) {
            final int action = type;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAction(action);
                }
            });
        }
        layout.addView(view, lp);
    }

    public void onAction(int type) {
        if (type == 1) {
            replay();
        } else if (type == 2) {
            close();
        } else if (type == 4) {
            // The volume view must be an ImageView here; the mute change is tracked for the played
            // creative and the wrappers.
            muted = !muted;
            ((ImageView) findView(VideoAdContainer.VOLUME_VIEW_ID)).setImageResource(muted
                    ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
            View media = findView(VideoAdContainer.WEBVIEW_VIEW_ID);
            if (media instanceof VideoPlayerView && ((VideoPlayerView) media).mediaPlayer != null) {
                ((VideoPlayerView) media).mediaPlayer.setVolume(muted ? 0 : 1, muted ? 0 : 1);
            }
            trackEvent(muted ? TRACKING_EVENTS_TYPE.mute : TRACKING_EVENTS_TYPE.unmute);
        } else if (type == 5) {
            skip();
        }
    }

    /**
     * Companions (type 1, wrappers 11) along the bottom and icons (2, wrappers 12) at their VAST
     * position, each in a TouchWebView. Icons with a duration start hidden; the timer shows them.
     */
    public void createBehavedView(ArrayList<?> items, int type, int idOffset) {
        // A null list or a missing container builds nothing.
        if (items == null || layout == null) {
            return;
        }
        float density = (float) AdUtils.getDensity(activity);
        for (int i = 0; i < items.size(); i++) {
            boolean icon = items.get(i) instanceof VASTIcon;
            // Each item's id is its header plus idOffset plus its index; an id already on screen
            // is skipped and adds nothing to behavedItems.
            int id = (icon ? VideoAdContainer.ICONS_ID_HEADER : VideoAdContainer.COMPANIONS_ID_HEADER) + idOffset + i;
            if (findView(id) != null) {
                continue;
            }
            TouchWebView view = new TouchWebView(activity);
            view.setId(id);
            view.setType(type);
            // The tag is taken before add, so it equals the item's index in behavedItems.
            view.setTag(behavedItems.size());
            behavedItems.add(items.get(i));
            view.setTouchEventEnable(true);
            view.setCustomClickInterface(this);
            view.setWebViewClient(new ClickTrackingWebViewClient(this));
            RelativeLayout.LayoutParams lp;
            String image, frame, html;
            if (icon) {
                VASTIcon vastIcon = (VASTIcon) items.get(i);
                lp = layoutParams(vastIcon.width, vastIcon.height, density);
                lp.addRule("bottom".equals(vastIcon.yPosition) ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
                lp.addRule("right".equals(vastIcon.xPosition) ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
                // Icons without a duration show at once; the rest wait for message 10.
                view.setVisibility(TextUtils.isEmpty(vastIcon.getDuration()) ? View.VISIBLE : View.GONE);
                image = vastIcon.staticResource;
                frame = vastIcon.iframeResource;
                html = vastIcon.htmlResource;
            } else {
                VASTCompanionAd companion = (VASTCompanionAd) items.get(i);
                lp = layoutParams(companion.width, companion.height, density);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // A companion counts as viewed as soon as its view is built.
                fireUrls(companion.creativeViewTracking, hotKeys(-999, -999));
                image = companion.staticResource;
                frame = companion.iframeResource;
                html = companion.htmlResource;
            }
            // HTML is preferred, then the static image, then the iframe URL.
            if (!TextUtils.isEmpty(html)) {
                view.loadData(html, "text/html", "utf-8");
            } else {
                view.loadUrl(TextUtils.isEmpty(image) ? frame : image);
            }
            layout.addView(view, lp);
        }
    }

    public static RelativeLayout.LayoutParams layoutParams(int width, int height, float density) {
        // Traced: width 300 at density 2.0 gives 600 px; a width of 0 or less becomes
        // WRAP_CONTENT.
        return new RelativeLayout.LayoutParams(width > 0 ? (int) (width * density) : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? (int) (height * density) : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The end card (10007, AdCardView) and the icon banner (10006, AdCompactCardView) of the current
     * ad, hidden until the timer or the end page shows them.
     */
    public void buildEndViews(AdExtensionBean bean) {
        // Results for a model that is no longer at the cursor are dropped by the identity check.
        if (layout == null || bean != extensionBeans.get(modelIndex)) {
            return;
        }
        // The click URL is endLink if set, otherwise endUrl, otherwise the creative's
        // click-through.
        final String url = !TextUtils.isEmpty(bean.endLink) ? bean.endLink
                : !TextUtils.isEmpty(bean.endUrl) ? bean.endUrl : current().getVideoClicks().clickThrough;
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // current() is read when the user taps, not when the views are built.
                handleClick(url, current().getVideoClicks().getClickTracking(), -1, -1);
            }
        };
        Bundle data = new Bundle();
        data.putBoolean("isHtml", !TextUtils.isEmpty(bean.endHtml));
        data.putString("endHtml", bean.endHtml);
        data.putString("htmlHeader", bean.htmlHeader);
        data.putBoolean("hasAdLink", !TextUtils.isEmpty(bean.endLink));
        data.putString("bgPath", bean.endImagePath);
        data.putString("title", bean.endTitle);
        data.putString("subTitle", bean.endDesc);
        data.putString("buttonText", bean.endText);
        data.putStringArray("downloadstart_report", bean.downloadStartUrl);
        data.putStringArray("downloaded_report", bean.downloadFinishedUrl);
        data.putStringArray("install_report", bean.installedUrl);
        data.putStringArray("dlSuc_report", bean.dlSucUrl);
        data.putStringArray("dlFail_report", bean.dlFailUrl);
        data.putString("deeplink", bean.getDeepLink());
        data.putString("endClickUrl", url);
        // A card is built only for an HTML end page, an end image or a title, and only once per
        // container.
        if (findView(VideoAdContainer.FINALPAGE_VIEW_ID) == null && (data.getBoolean("isHtml")
                || !TextUtils.isEmpty(bean.endImage) || !TextUtils.isEmpty(bean.endTitle))) {
            // The same Bundle is reused for the banner; iconPath is put again for the banner after
            // card.setData has run.
            data.putString("iconPath", bean.endIconPath);
            AdCardView card = new AdCardView(activity, data.getBoolean("isHtml"));
            card.setId(VideoAdContainer.FINALPAGE_VIEW_ID);
            card.setOnClickListener(click);
            card.setVisibility(View.GONE);
            layout.addView(card, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            card.setData(data);
        }
        if (findView(VideoAdContainer.ICONBANNER_VIEW_ID) == null
                && (!TextUtils.isEmpty(bean.iconUrl) || !TextUtils.isEmpty(bean.iconTitle))) {
            data.putString("iconPath", bean.iconPath);
            data.putString("iconTitle", bean.iconTitle);
            data.putString("iconSubTitle", bean.iconDesc);
            data.putString("iconButtonText", bean.iconButtonText);
            AdCompactCardView banner = new AdCompactCardView(activity);
            banner.setId(VideoAdContainer.ICONBANNER_VIEW_ID);
            banner.setOnClickListener(click);
            banner.setVisibility(View.GONE);
            // The banner spans the screen width and an eighth of its height at the bottom.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(defaultWidth, defaultHeight / 8);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // setData sizes its text from these params, so they come first.
            banner.setLayoutParams(lp);
            banner.setData(data);
            layout.addView(banner, lp);
        }
    }

    @Override
    public void surfaceCreated() {
        View media = findView(VideoAdContainer.WEBVIEW_VIEW_ID);
        // Plays the picked media of the creative at the cursor each time a surface is created,
        // unless the ad has finished.
        if (media instanceof VideoPlayerView && !ended) {
            ((VideoPlayerView) media).play(current().pickedVideoPath);
            // The mute state is reapplied after play, so a muted ad stays silent when the surface
            // returns.
            if (muted) {
                ((VideoPlayerView) media).mediaPlayer.setVolume(0, 0);
            }
        }
    }

    @Override
    public void videoPrepared() {
        // Moves to the main thread; onMediaPlay does the work.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void videoCompleted() {
        // The progress timer ends the creative at its VAST duration.
    }

    @Override
    public void updateTime(int currentPosition, int duration) {
        // Only the position is kept; the duration is not stored.
        lastVideoPlayTime = currentPosition;
    }

    /**
     * Fits the video into the screen, keeping its shape.
     */
    @Override
    public void videoSizeChanged(int width, int height) {
        if (width <= 0 || height <= 0 || !(layout instanceof VideoAdContainer)) {
            return;
        }
        // Traced: a 1080x1920 screen and a 1280x720 video give scale min(0.84375, 2.67) = 0.84375,
        // so 1080x607.
        float scale = Math.min((float) defaultWidth / width, (float) defaultHeight / height);
        currentWidth = (int) (width * scale);
        currentHeight = (int) (height * scale);
        ((VideoAdContainer) layout).updateLayoutSize(currentWidth, currentHeight);
    }

    /**
     * The html page's size report (message 9, "w=..&h=.."); -1 means the player's size.
     */
    public void resize(String query) {
        // Pairs without exactly one "=" are ignored. Traced: "w=320" gives width 320 and leaves
        // height -1, which falls back to currentHeight if set, else defaultHeight.
        int width = -1, height = -1;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=");
            if (kv.length == 2 && kv[0].equals("w")) {
                width = AdExtensionBean.toInt(kv[1]);
            } else if (kv.length == 2 && kv[0].equals("h")) {
                height = AdExtensionBean.toInt(kv[1]);
            }
        }
        if (layout instanceof WebVideoAdContainer) {
            ((WebVideoAdContainer) layout).updateLayoutSize(
                    width > 0 ? width : currentWidth > 0 ? currentWidth : defaultWidth,
                    height > 0 ? height : currentHeight > 0 ? currentHeight : defaultHeight);
        }
    }

    /**
     * The page's total time (message 7) stands for a creative whose VAST gives no duration.
     */
    public void setTotalTime(String value) {
        try {
            // Quotes are stripped from the reported value, e.g. "\"12.3\"" becomes 12.3, rounded
            // up to 13 seconds.
            int seconds = (int) Math.ceil(Double.parseDouble(value.replace("\"", "")));
            // A duration from the VAST is never overwritten.
            if (current().duration == 0) {
                current().duration = seconds;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void showCorner(int id, String path) {
        // An empty path or an id already on screen shows nothing.
        if (layout == null || TextUtils.isEmpty(path) || findView(id) != null) {
            return;
        }
        ImageView view = new ImageView(activity);
        view.setId(id);
        view.setImageBitmap(BitmapFactory.decodeFile(path));
        // The corner image is cornerSize wide and half that tall; the icon goes bottom left and
        // the logo bottom right.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cornerSize(), cornerSize() / 2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(id == VideoAdContainer.ADICON_VIEW_ID ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(view, lp);
    }

    /**
     * Runs the player's messages on the main thread (codes in the class comment of each sender).
     */
    public static class PlayerHandler extends Handler {
        public final VideoPlayer player;

        public PlayerHandler(VideoPlayer player) {
            // The main looper lets Timer and scheduler threads hand work to the UI thread.
            super(Looper.getMainLooper());
            this.player = player;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any throwable from one message is logged so later messages still run.
            try {
                switch (msg.what) {
                    case 1:
                        player.onMediaPlay();
                        break;
                    // A creative that played to its end is tracked complete, then the next one
                    // plays or the ad ends.
                    case 2:
                        player.trackEvent(TRACKING_EVENTS_TYPE.complete);
                        player.setEnded(false);
                        break;
                    case 3:
                        player.onPlayError();
                        break;
                    case 4:
                        player.skip();
                        break;
                    case 6:
                        player.pendingText = (String) msg.obj;
                        break;
                    case 7:
                        player.setTotalTime((String) msg.obj);
                        break;
                    case 8:
                        player.clickVideo();
                        break;
                    case 9:
                        player.resize((String) msg.obj);
                        break;
                    case 10:
                        // arg2 is the view id and arg1 the visibility. The icon index is the id
                        // minus ICONS_ID_HEADER, and view tracking fires only when an icon of the
                        // current creative turns visible.
                        View view = player.findView(msg.arg2);
                        if (view != null) {
                            view.setVisibility(msg.arg1);
                            ArrayList<VASTIcon> icons = player.current().getVastIcons();
                            int index = msg.arg2 - VideoAdContainer.ICONS_ID_HEADER;
                            if (msg.arg1 == View.VISIBLE && index < icons.size()) {
                                player.fireUrls(icons.get(index).viewTracking, player.hotKeys(-999, -999));
                            }
                        }
                        break;
                    case 12:
                        player.buildEndViews((AdExtensionBean) msg.obj);
                        break;
                    case 14:
                    // Message 15 shows the banner and 14 hides it; both are ignored after the ad
                    // ends, so the end page is not covered.
                    case 15:
                        View banner = player.findView(VideoAdContainer.ICONBANNER_VIEW_ID);
                        if (banner != null && !player.ended) {
                            banner.setVisibility(msg.what == 15 ? View.VISIBLE : View.GONE);
                        }
                        break;
                    case 16:
                        player.showCorner(VideoAdContainer.ADICON_VIEW_ID, (String) msg.obj);
                        break;
                    case 17:
                        player.showCorner(VideoAdContainer.ADLOGO_VIEW_ID, (String) msg.obj);
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the local copies of the end card and banner images of bean, then hands bean to the
     * handler as message what.
     */
    public class EndImagesLoadTask implements Runnable {
        /**
         * The bean is written on the scheduler thread; buildEndViews reads the paths after the
         * message reaches the main thread.
         */
        public final AdExtensionBean bean;
        public final int what;

        public EndImagesLoadTask(AdExtensionBean bean, int what) {
            this.bean = bean;
            this.what = what;
        }

        @Override
        public void run() {
            bean.endImagePath = localPath(bean.endImage);
            bean.endIconPath = localPath(bean.endIconUrl);
            bean.iconPath = localPath(bean.iconUrl);
            handler.sendMessage(handler.obtainMessage(what, bean));
        }

        public String localPath(String url) {
            // An empty URL gives null, so the card and banner get no local file for it.
            return TextUtils.isEmpty(url) ? null : (String) AdUtils.getInputStreamOrPath(activity, url, 1);
        }
    }
}
