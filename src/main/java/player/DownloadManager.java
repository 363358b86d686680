/*
 * Turns a VAST XML response into ad models, builds a VideoPlayer from them, downloads the media of
 * each linear creative and opens the player activity. downloadVideo dereferences the player that
 * the posted parse creates, so it must only be called after onVastParseDone. The static helpers
 * walk the DOM with children, first and text, which see only direct child elements and accept null
 * parents. The seconds helper reads both VAST times and plain sizes. The player reaches the
 * activity through a shared static map, keyed by this instance's key.
 */
package player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalnotra.ad.view.video.vast.model.TRACKING_EVENTS_TYPE;
import com.jalnotra.ad.view.video.vast.model.VASTCompanionAd;
import com.jalnotra.ad.view.video.vast.model.VASTCreative;
import com.jalnotra.ad.view.video.vast.model.VASTIcon;
import com.jalnotra.ad.view.video.vast.model.VASTModel;
import com.jalnotra.interfaces.VideoAdListener;
import com.jalnotra.net.DownloadInfo;
import com.jalnotra.utils.AdUtils;
import com.kyview.AdViewVideoActivity;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import ad.video.player.VideoDownloadListener;
import ad.video.player.VideoPlayer;

/**
 * The VAST engine of one video ad: parses the server's VAST XML into models, downloads each
 * creative's media and opens the player activity. Its events go to the listener set by
 * setVideoListener.
 */
public class DownloadManager {
    /**
     * Must be an Activity, because the parse step casts it to one to build the player.
     */
    public final Context context;
    /** cacheTime, vastOrientation, bgColor, closeable and needConfirm; passed on to the activity. */
    public final Bundle config;
    /**
     * Must be set before loadVideoWithData or downloadVideo, since both call it without a null
     * check.
     */
    public VideoAdListener videoListener;
    /**
     * Null until a posted parse succeeds; a failed parse leaves it unchanged.
     */
    public VideoPlayer player;
    /**
     * Copied into the player when it is built, so a price given to updatePrice before parsing
     * still reaches it.
     */
    public int price;
    /** The key under which play() hands the player to AdViewVideoActivity. */
    public final int key = ++AdViewVideoActivity.userViewKey;

    public DownloadManager(Context context, Bundle config) {
        this.context = context;
        this.config = config;
    }

    public void setVideoListener(VideoAdListener listener) {
        this.videoListener = listener;
    }

    /**
     * Parses on the next main-loop turn, so the caller has its adapter in hand before the
     * listener hears onVastParseDone or onError.
     */
    public void loadVideoWithData(final String vastXml) {
        // A Handler on the main looper, so the parse and its callbacks run on the main thread
        // whichever thread calls this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ArrayList<VASTModel> models = new ArrayList<>();
                ArrayList<VASTModel> wrappers = new ArrayList<>();
                try {
                    parse(vastXml, models, wrappers);
                    // Only the first InLine ad is checked. A response with only Wrapper ads, or
                    // whose first InLine ad has no Linear creative, fails even if a later InLine
                    // ad has one.
                    if (models.isEmpty() || models.get(0).getCreativeList().isEmpty()) {
                        throw new IllegalStateException("no linear InLine ad");
                    }
                    // For a non-Activity context this cast throws ClassCastException, which the
                    // catch below turns into onError.
                    player = new VideoPlayer((Activity) context, models, wrappers, config, videoListener);
                    player.price = price;
                } catch (Throwable e) {
                    e.printStackTrace();
                    videoListener.onError("VAST parse failed: " + e.getMessage());
                    return;
                }
                // Called outside the try, so an exception thrown by the listener here is not
                // reported back as a parse failure.
                videoListener.onVastParseDone();
            }
        });
    }

    /**
     * Starts the download of every creative's media on the report pool. The player reports the
     * first playable one through onDownloadReady, or onError when none can be had.
     */
    public void downloadVideo() {
        videoListener.onDownloadStart();
        // Set on the caller's thread before the task is queued, so it is already true when any
        // download started by that task reports back.
        player.waitingDownload = true;
        AdUtils.repScheduler.execute(new Runnable() {
            @Override
            public void run() {
                // The indices i and j name the model and the creative; every DownloadInfo and
                // failure report carries them so that a result can be matched back.
                for (int i = 0; i < player.vastModels.size(); i++) {
                    ArrayList<VASTCreative> creatives = player.vastModels.get(i).getCreativeList();
                    for (int j = 0; j < creatives.size(); j++) {
                        VASTCreative creative = creatives.get(j);
                        // A creative that parseLinear marked failed is reported at once with a url
                        // error and never downloaded.
                        if (creative.failed) {
                            new VideoDownloadListener(player).onDownloadFailed(i, j, com.jalnotra.net.DownloadManager.ERROR_URLEXCEPTION);
                            continue;
                        }
                        // The html flag uses a regex whose (?i) comes after "text/". Only the html
                        // part ignores case, and the whole type must match: "text/HTML" matches,
                        // while "Text/html" and "text/html; charset=utf-8" do not.
                        com.jalnotra.net.DownloadManager.getInstance(context).start(new DownloadInfo(i, j,
                                creative.pickedVideoUrl, new VideoDownloadListener(player),
                                creative.getPickedVideoType().matches("text/.*(?i)(html)")));
                    }
                }
            }
        });
    }

    /**
     * Hands the player to AdViewVideoActivity and opens it.
     */
    public void play(Context context) {
        // The same key goes into the intent as the userViewKey extra, which pairs the intent with
        // this map entry.
        AdViewVideoActivity.players.put(key, player);
        Intent intent = getVideoData();
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The
        // intent is built from the field context, and this parameter only starts it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public Intent getVideoData() {
        Intent intent = new Intent(context, AdViewVideoActivity.class);
        intent.putExtras(config);
        intent.putExtra("userViewKey", key);
        return intent;
    }

    /**
     * The win price goes into the __WIN_PRICE__ macro of the tracking urls fired afterwards.
     */
    public void updatePrice(int price) {
        this.price = price;
        // Before parsing there is no player; the stored price reaches it when loadVideoWithData
        // builds one.
        if (player != null) {
            player.price = price;
        }
    }

    /**
     * Fills models with the InLine ads of vastXml and wrappers with its Wrapper ads.
     */
    public static void parse(String vastXml, List<VASTModel> models, List<VASTModel> wrappers) throws Exception {
        // Leading whitespace before an XML declaration makes the parse fail, hence the trim. The
        // default factory is not namespace aware, so tags match by their written names.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(vastXml.trim()))).getDocumentElement();
        for (Element ad : children(root, "Ad")) {
            Element body = first(ad, "InLine");
            boolean inline = body != null;
            // An Ad holding both InLine and Wrapper is read as InLine; one with neither is
            // skipped.
            if (!inline && (body = first(ad, "Wrapper")) == null) {
                continue;
            }
            VASTModel model = new VASTModel();
            model.impressions = texts(body, "Impression");
            model.errors = texts(body, "Error");
            for (Element linear : children(first(body, "Creatives"), "Creative")) {
                // A Creative without Linear adds no creative, but its companions are still read.
                if (first(linear, "Linear") != null) {
                    model.creativeList.add(parseLinear(first(linear, "Linear")));
                }
                for (Element companion : children(first(linear, "CompanionAds"), "Companion")) {
                    model.companionAdList.add(parseCompanion(companion));
                }
            }
            // Each child element of every Extension goes to extensionBean under its tag name, with
            // its trimmed text.
            for (Element extension : children(first(body, "Extensions"), "Extension")) {
                for (Element value : children(extension, null)) {
                    model.extensionBean.setValue(value.getTagName(), text(value));
                }
            }
            (inline ? models : wrappers).add(model);
        }
    }

    /**
     * Reads one Linear element into a creative: duration and skip offset in whole seconds,
     * tracking urls by event, click urls, the first playable media file and the icons.
     */
    public static VASTCreative parseLinear(Element linear) {
        VASTCreative creative = new VASTCreative();
        creative.duration = seconds(text(first(linear, "Duration")));
        String skip = linear.getAttribute("skipoffset");
        // A missing attribute reads as "", which leaves skipOffset unset. A percentage is taken of
        // the whole-second duration and rounded down: duration 30 with "25%" gives 30*25/100 = 7.
        // A non-integer percentage such as "12.5%" throws NumberFormatException, which ends the
        // whole parse.
        if (skip.endsWith("%")) {
            creative.skipOffset = creative.duration * Integer.parseInt(skip.substring(0, skip.length() - 1).trim()) / 100;
        } else if (!TextUtils.isEmpty(skip)) {
            creative.skipOffset = seconds(skip);
        }
        for (Element tracking : children(first(linear, "TrackingEvents"), "Tracking")) {
            try {
                // valueOf needs the event text to equal a constant name exactly, case included;
                // any other name throws, and that tracking is skipped.
                TRACKING_EVENTS_TYPE type = TRACKING_EVENTS_TYPE.valueOf(tracking.getAttribute("event"));
                if (!creative.trackings.containsKey(type)) {
                    creative.trackings.put(type, new ArrayList<String>());
                }
                creative.trackings.get(type).add(text(tracking));
            } catch (IllegalArgumentException ignored) {
                // An event this player does not track.
            }
        }
        Element clicks = first(linear, "VideoClicks");
        if (clicks != null) {
            creative.videoClicks.clickThrough = text(first(clicks, "ClickThrough"));
            creative.videoClicks.clickTracking = texts(clicks, "ClickTracking");
        }
        // The first video or html media file is played; a creative without one cannot be.
        for (Element media : children(first(linear, "MediaFiles"), "MediaFile")) {
            String type = media.getAttribute("type");
            if (type.startsWith("video/") || type.matches("text/.*(?i)(html)")) {
                creative.pickedVideoUrl = text(media);
                creative.pickedVideoType = type;
                // seconds also reads plain numbers, so "640" gives 640, and a missing width gives
                // 0.
                creative.pickedVideoWidth = seconds(media.getAttribute("width"));
                creative.pickedVideoHeight = seconds(media.getAttribute("height"));
                break;
            }
        }
        // An empty picked url counts the same as no media file, and downloadVideo then reports the
        // creative as failed.
        creative.failed = TextUtils.isEmpty(creative.pickedVideoUrl);
        for (Element element : children(first(linear, "Icons"), "Icon")) {
            VASTIcon icon = new VASTIcon();
            icon.program = element.getAttribute("program");
            icon.width = seconds(element.getAttribute("width"));
            icon.height = seconds(element.getAttribute("height"));
            icon.xPosition = element.getAttribute("xPosition");
            icon.yPosition = element.getAttribute("yPosition");
            // Offset and duration are kept as strings of whole seconds, so "00:00:03.500" becomes
            // "3"; an absent attribute leaves the field untouched.
            if (!TextUtils.isEmpty(element.getAttribute("offset"))) {
                icon.offset = "" + seconds(element.getAttribute("offset"));
            }
            if (!TextUtils.isEmpty(element.getAttribute("duration"))) {
                icon.duration = "" + seconds(element.getAttribute("duration"));
            }
            icon.staticResource = text(first(element, "StaticResource"));
            icon.iframeResource = text(first(element, "IFrameResource"));
            icon.htmlResource = text(first(element, "HTMLResource"));
            Element iconClicks = first(element, "IconClicks");
            if (iconClicks != null) {
                icon.clickThrough = text(first(iconClicks, "IconClickThrough"));
                icon.clickTracking = texts(iconClicks, "IconClickTracking");
            }
            icon.viewTracking = texts(element, "IconViewTracking");
            creative.vastIcons.add(icon);
        }
        return creative;
    }

    /**
     * Of a companion's tracking events, only creativeView urls are kept.
     */
    public static VASTCompanionAd parseCompanion(Element element) {
        VASTCompanionAd companion = new VASTCompanionAd();
        companion.width = seconds(element.getAttribute("width"));
        companion.height = seconds(element.getAttribute("height"));
        companion.staticResource = text(first(element, "StaticResource"));
        companion.iframeResource = text(first(element, "IFrameResource"));
        companion.htmlResource = text(first(element, "HTMLResource"));
        companion.clickThrough = text(first(element, "CompanionClickThrough"));
        companion.clickTracking = texts(element, "CompanionClickTracking");
        for (Element tracking : children(first(element, "TrackingEvents"), "Tracking")) {
            if (tracking.getAttribute("event").equals("creativeView")) {
                companion.creativeViewTracking.add(text(tracking));
            }
        }
        return companion;
    }

    /**
     * "H:M:S" or "H:M:S.mmm" (padded or not) or a plain number (also used for sizes); 0 when empty
     * or unreadable.
     */
    public static int seconds(String time) {
        int total = 0;
        try {
            for (String part : time.trim().split(":")) {
                // Each colon-separated part is parsed as a double, truncated and folded in base
                // 60: "01:02:03.750" gives (1*60+2)*60+3 = 3723.
                total = total * 60 + (int) Double.parseDouble(part);
            }
        } catch (Throwable e) {
            // Catching Throwable also covers a null time (from a missing element) and "", so both
            // give 0.
            return 0;
        }
        return total;
    }

    /** The element children of parent (all when tag is null); none when parent is null. */
    public static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        if (parent == null) {
            return list;
        }
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // Only direct children count; deeper descendants, text and comments are left out.
            if (node instanceof Element && (tag == null || ((Element) node).getTagName().equals(tag))) {
                list.add((Element) node);
            }
        }
        return list;
    }

    public static Element first(Element parent, String tag) {
        List<Element> list = children(parent, tag);
        // Returns null when there is no match, which callers pass on freely because children and
        // text accept null.
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<String> texts(Element parent, String tag) {
        List<String> list = new ArrayList<>();
        for (Element element : children(parent, tag)) {
            // Elements whose trimmed text is empty are dropped, so the list holds only non-empty
            // strings.
            if (!TextUtils.isEmpty(text(element))) {
                list.add(text(element));
            }
        }
        return list;
    }

    public static String text(Element element) {
        return element == null ? null : element.getTextContent().trim();
    }
}
