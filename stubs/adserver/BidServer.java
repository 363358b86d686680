// Stand-in for the SDK's bid (ad) server: an HTTP server on 127.0.0.1 that answers the SDK's bid
// request (POST /bid, JSON) with one ad built from the request's app id, slot id and ad type. The
// ad carries the waterfall of platforms to try, each with the request's ids and tracking urls back
// to this server (GET /track, whose hits are kept); with "bid" among them it also carries the
// server's own html and native ad. An empty app or slot id answers res 0. A video request (ad
// type 6 or 7) gets the server's own VAST video ("vast" in the waterfall, media under GET /media/),
// or, without one, res 0 with the platform to use (agDataBean) and the ones after it; another ad
// type with "vast" in its waterfall (a video interstitial) gets the VAST video too.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BidServer {
    /** Platforms tried, in order, for each ad type of the request ("at"). */
    public static final Map<Integer, String[]> DEFAULT_SOURCES = new HashMap<>();

    static {
        DEFAULT_SOURCES.put(0, new String[]{"gdt", "kd", "jd", "tt"});
        DEFAULT_SOURCES.put(1, new String[]{"gdt", "jd"});
        DEFAULT_SOURCES.put(4, new String[]{"tt", "kd", "jd"});
        DEFAULT_SOURCES.put(5, new String[]{"kd", "gdt", "jd", "tt"});
        DEFAULT_SOURCES.put(6, new String[]{"vast", "kd", "gdt", "tt"});
    }

    /**
     * A slot's own waterfall: entries "src" (the platform gets the request's slot id) or
     * "src:slotId" (the platform gets that slot id; empty means the platform has no ad).
     */
    public final Map<String, String[]> slotSources = Collections.synchronizedMap(new HashMap<>());
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public final List<String> tracks = Collections.synchronizedList(new ArrayList<>());
    public final HttpServer server;

    public BidServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/bid", this::bid);
        server.createContext("/media/", exchange -> {
            // A small file for any media or image name but none.mp4 (a missing one).
            byte[] data = new byte[2048];
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("/none.mp4") ? 404 : 200, data.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(data);
            }
        });
        server.createContext("/track", exchange -> {
            tracks.add(exchange.getRequestURI().getRawQuery());
            answer(exchange, "{}");
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/bid";
    }

    public void stop() {
        server.stop(0);
    }

    private void bid(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        requests.add(body);
        try {
            answer(exchange, buildAnswer(new JSONObject(body)).toString());
        } catch (Exception e) {
            answer(exchange, "{\"res\":0,\"msg\":\"bad request: " + e.getMessage() + "\"}");
        }
    }

    public JSONObject buildAnswer(JSONObject request) throws Exception {
        String appId = request.optString("appid");
        String posId = request.optString("posid");
        int adType = request.optInt("at");
        if (appId.isEmpty() || posId.isEmpty()) {
            return new JSONObject().put("res", 0).put("msg", "no ad for app " + appId + " slot " + posId);
        }
        String track = "http://127.0.0.1:" + server.getAddress().getPort() + "/track?posid=" + posId;
        String[] sources = slotSources.getOrDefault(posId, DEFAULT_SOURCES.getOrDefault(adType, new String[0]));
        JSONArray waterfall = new JSONArray();
        String vastId = null;
        for (String source : sources) {
            String[] parts = source.split(":", -1);
            String src = parts[0];
            if (src.equals("vast")) {
                // The server's own VAST video; its id names the media file ("" for one that is missing).
                vastId = parts.length > 1 ? parts[1] : posId;
                continue;
            }
            waterfall.put(new JSONObject()
                    .put("aggsrc", src)
                    .put("appId", appId)
                    .put("posId", parts.length > 1 ? parts[1] : posId)
                    .put("impUrls", track + "&ev=imp&src=" + src)
                    .put("cliUrls", track + "&ev=click&src=" + src)
                    .put("failUrls", track + "&ev=fail&src=" + src));
        }
        JSONObject ad = new JSONObject()
                .put("adId", appId + "-" + posId + "-" + System.currentTimeMillis())
                .put("adType", adType)
                .put("ecpm", 100)
                .put("wurl", track + "&ev=win&price=__WIN_PRICE__")
                .put("lurl", track + "&ev=loss&price=__LOSS_PRICE__")
                .put("agDataBeanList", waterfall);
        if (java.util.Arrays.asList(sources).contains("bid")) {
            // The bid server's own ad: its html (ad type 4), landing page, trackers and native part.
            ad.put("adType", 4)
                    .put("xhtml", "<html><body><a href=\"" + track + "&ev=landing\">ad " + posId + "</a></body></html>")
                    .put("adLink", track + "&ev=landing")
                    .put("extSRpt", new JSONObject().put("0", new JSONArray().put(track + "&ev=imp&src=bid")))
                    .put("extCRpt", new JSONObject().put("0", new JSONArray().put(track + "&ev=click&src=bid&x=__DOWN_X__")))
                    .put("nativeAdBean", new JSONObject().put("adId", ad.getString("adId"))
                            .put("title", "ad " + posId).put("subTitle", "app " + appId));
        }
        if ((adType == 6 || adType == 7) && vastId == null) {
            // No video of its own: the platform to use, and the ones to try after it.
            return new JSONObject().put("res", 0).put("msg", "NO_FILL")
                    .put("agDataBean", waterfall.remove(0)).put("agDataBeanList", waterfall);
        }
        if (vastId != null) {
            ad.put("vastXml", vastXml(track, "http://127.0.0.1:" + server.getAddress().getPort(), vastId));
        }
        return new JSONObject().put("res", 1).put("ads", new JSONArray().put(ad));
    }

    /**
     * A one-creative VAST video of 1 s with its tracking, an icon, a companion and the SDK's end
     * card extension; media and images come from /media.
     */
    public static String vastXml(String track, String base, String id) {
        String media = base + "/media/" + (id.isEmpty() ? "none" : id) + ".mp4";
        String image = base + "/media/" + id + ".png";
        StringBuilder events = new StringBuilder();
        for (String event : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "skip"}) {
            events.append("<Tracking event=\"").append(event).append("\"><![CDATA[").append(track)
                    .append("&ev=").append(event).append("]]></Tracking>");
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><VAST version=\"3.0\"><Ad id=\"" + id + "\"><InLine>"
                + "<AdSystem>stand-in</AdSystem><AdTitle>" + id + "</AdTitle>"
                + "<Impression><![CDATA[" + track + "&ev=vimp]]></Impression>"
                + "<Error><![CDATA[" + track + "&ev=verror]]></Error><Creatives><Creative>"
                + "<Linear skipoffset=\"00:00:01\"><Duration>00:00:01</Duration><TrackingEvents>" + events
                + "</TrackingEvents><VideoClicks><ClickThrough><![CDATA[" + track + "&ev=landing]]></ClickThrough>"
                + "<ClickTracking><![CDATA[" + track + "&ev=vclick&x=__DOWN_X__]]></ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile type=\"video/mp4\" width=\"640\" height=\"360\"><![CDATA[" + media
                + "]]></MediaFile></MediaFiles><Icons><Icon program=\"AdChoices\" width=\"20\" height=\"20\""
                + " xPosition=\"right\" yPosition=\"bottom\" offset=\"00:00:00\" duration=\"00:00:01\">"
                + "<StaticResource creativeType=\"image/png\"><![CDATA[" + image + "]]></StaticResource>"
                + "<IconClicks><IconClickThrough><![CDATA[" + track + "&ev=iconlanding]]></IconClickThrough></IconClicks>"
                + "<IconViewTracking><![CDATA[" + track + "&ev=iconview]]></IconViewTracking></Icon></Icons></Linear>"
                + "</Creative><Creative><CompanionAds><Companion width=\"300\" height=\"50\">"
                + "<StaticResource creativeType=\"image/png\"><![CDATA[" + image + "]]></StaticResource>"
                + "<TrackingEvents><Tracking event=\"creativeView\"><![CDATA[" + track + "&ev=companionview]]></Tracking>"
                + "</TrackingEvents><CompanionClickThrough><![CDATA[" + track + "&ev=companionlanding]]>"
                + "</CompanionClickThrough></Companion></CompanionAds></Creative></Creatives><Extensions><Extension>"
                + "<Ky_EndTitle><![CDATA[" + id + "]]></Ky_EndTitle><Ky_EndDesc><![CDATA[video ad " + id + "]]></Ky_EndDesc>"
                + "<Ky_EndText><![CDATA[open]]></Ky_EndText><Ky_EndImage><![CDATA[" + image + "]]></Ky_EndImage>"
                + "<Ky_IconTitle><![CDATA[" + id + "]]></Ky_IconTitle><Ky_IconStartTime><![CDATA[0]]></Ky_IconStartTime>"
                + "<Ky_IconEndTime><![CDATA[1]]></Ky_IconEndTime><Ky_DLSucUrl><![CDATA[[" + track + "&ev=dlsuc]]]></Ky_DLSucUrl>"
                + "</Extension></Extensions></InLine></Ad></VAST>";
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * Starts the server (port from the first argument, or any free one) and prints its bid url;
     * the app finds it through the system property or manifest meta-data com.jalnotra.BID_ADDR.
     */
    public static void main(String[] args) throws IOException {
        BidServer bidServer = new BidServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(bidServer.url());
    }
}
