/*
 * Turns an ad bean passed in the load bundle into VAST XML and hands it to a DownloadManager
 * player, which this adapter then plays. handleAd builds the XML with buildVastXml when the bean's
 * xmlType is 2 and its video bean is valid. When that yields nothing or throws, it uses the XML
 * the bean already carries, and loadVast then creates the player with a fresh settings bundle and
 * an AdEventForwarder. buildVastXml fills a Base64-stored template by replacing marker strings
 * with fragments from buildTagXml and buildTrackers. playVideo, getVideoData and the price
 * callbacks all use the player made by loadVast, and the price callbacks also send a GET report on
 * the shared AdUtils.repScheduler.
 */
package ad.video;

import ads.privacy.AdAdapterBase;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.jalnotra.interfaces.VideoAdListener;
import com.jalnotra.net.ReportRunnable;
import com.jalnotra.utils.AdUtils;
import com.jalnotra.utils.JsUtils;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Executors;
import player.DownloadManager;
import bean.AdBean;
import bean.VideoAdInfo;
import report.UrlReporter;

/**
 * 业务层，开始处理播放流程，包括加载、播放
 */
public class VastVideoAd extends AdAdapterBase {
    //记录时刻的标记
    public final String skipOffsetMarker = "__SKIP_OFFSET__";
    /**
     * Each marker string is passed to String.replace in buildVastXml, so changing one here changes
     * what text is searched for in the decoded template; a marker that does not occur leaves the
     * text untouched.
     */
    public final String startEventMarker = "__START_EVENT__";
    public final String middleEventMarker = "__MIDDLE_EVENT__";
    public final String endEventMarker = "__END_EVENT__";
    public final String durationMarker = "__DURATION__";

    //素材的标记
    public final String mediaFileMarker = "__MEDIAFILE__";
    //广告展示监控
    public final String impressionMarker = "__IMPRESSION__";
    //广告点击链接
    public final String clickThroughMarker = "__CLICKTHROUGHT__";

    //广告点击监控
    public final String clickTrackingMarker = "__CLICKTRACKING__";
    //向VAST xml 文件中插入拓展数据
    public final String extensionMarker = "__EXTENSION__";
    //播放器引擎
    public DownloadManager videoPlayer;
    //广告Bean实体类
    public AdBean adBean;
    public boolean active = true;

    /**
     * Holds the XML handed to the player, either built by buildVastXml or taken from the bean.
     * Because it is a field, a non-empty value left from an earlier handleAd call skips the
     * fallback to the bean's XML.
     */
    public String vastXml;
    /**
     * Set only by attachContext; while it is still null, the price callbacks use
     * AdUtils.getActivity() for their report values.
     */
    public Context appContext;

    @Override
    public final void attachContext(Context context) {
        // The application context is kept instead of the passed one, so holding it does not tie
        // this adapter to an activity's lifetime.
        this.appContext = context.getApplicationContext();
    }

    /**
     * 加载视频广告入口函数,包括视频数据处理及流程分发
     */
    @Override
    public void handleAd(Context context, Bundle serverParameters) {
        // Any failure while reading the bundle or the bean ends loading here and is reported as a
        // failed ad.
        try {
            // The listener travels in the bundle as a Serializable under "interface"; a missing
            // entry gives null, the next call throws, and the outer catch reports "LOAD FAILED".
            VideoAdListener videoInterface = (VideoAdListener) serverParameters.getSerializable("interface");
            adBean = videoInterface.getAdsBean();
            // The result is unused; a null bean throws here and is reported as "LOAD FAILED".
            adBean.getAppId();
            try {
                // Only xmlType 2 builds XML locally; every other type goes straight to the bean's
                // own VAST XML below.
                if (adBean.getXmlType() == 2) {
                    // The literal "#undefine" marks an unset background, which is replaced with
                    // the bean's color when the bean has one. A missing bgColor makes equals
                    // throw; the inner catch absorbs this and the local build is skipped.
                    if (serverParameters.getString("bgColor").equals("#undefine")) {
                        if (!TextUtils.isEmpty(adBean.getAdBgColor())) {
                            serverParameters.putString("bgColor", adBean.getAdBgColor());
                        }
                    }
                    if (adBean.getVideoBean().isValidBean()) {
                        vastXml = buildVastXml(adBean);
                    }
                }
            } catch (Throwable ignored) {
                // Failures in the local build, such as a non-numeric duration in buildTagXml, are
                // swallowed so loading can go on with the bean's XML.
                ignored.printStackTrace();
            }
            // Still empty means either no local build applied or it threw, so the bean's supplied
            // XML is the fallback.
            if (TextUtils.isEmpty(vastXml)) {
                vastXml = adBean.getVastXml();
            }
            if (!TextUtils.isEmpty(vastXml)) {
                loadVast(context, vastXml, serverParameters);
            } else {
                // Neither source produced XML, so no player is created and playVideo will return
                // false.
                handleError("EMPTY BODY");
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
            handleError("LOAD FAILED");
        }

    }

    /**
     * VAST广告加载入口函数,初始化播放器引擎、配置参数
     */
    public final void loadVast(Context context, String vastXML, Bundle serverParameters) {
        // The player gets a new bundle instead of serverParameters, so only these five keys reach
        // it, and cacheTime is fixed at 30.
        Bundle bundle = new Bundle();
        bundle.putInt("cacheTime", 30);
        bundle.putInt("vastOrientation", serverParameters.getInt("vastOrientation"));
        bundle.putString("bgColor", serverParameters.getString("bgColor"));
        bundle.putBoolean("closeable", serverParameters.getBoolean("closeable"));
        // needConfirm defaults to true when the key is absent, while closeable falls back to
        // Bundle.getBoolean's default of false.
        bundle.putBoolean("needConfirm", serverParameters.getBoolean("needConfirm", true));
        videoPlayer = new DownloadManager(context, bundle);
        // Each call replaces videoPlayer with a new player, and the listener is attached before
        // loading begins.
        videoPlayer.setVideoListener(new AdEventForwarder(this));
        videoPlayer.loadVideoWithData(vastXML);
    }

    public final String buildVastXml(AdBean bean) {
        VideoAdInfo video = bean.getVideoBean();
        // JsUtils decodes the Base64 text into the template. Each replace below swaps one marker
        // for a generated fragment, and an empty fragment simply removes its marker.
        String xml = JsUtils.getJsFromBase64(
                "PD94bWwgdmVyc2lvbj0iMS4wIiBlbmNvZGluZz0idXRmLTgiIHN0YW5kYWxvbmU9InllcyI/Pgo8VkFTVCB2ZXJzaW9uPSIzLjAiPgogICAgPEFkPgogICAgICAgIDxJbkxpbmU+CiAgICAgICAgICAgIDxBZFN5c3RlbS8+CiAgICAgICAgICAgIDxBZFRpdGxlPgogICAgICAgICAgICA8L0FkVGl0bGU+CiAgICAgICAgICAgICAgIF9fSU1QUkVTU0lPTl9fCiAgICAgICAgICAgIDxDcmVhdGl2ZXM+CiAgICAgICAgICAgICAgICA8Q3JlYXRpdmU+CiAgICAgICAgICAgICAgICAgICAgPExpbmVhciBfX1NLSVBfT0ZGU0VUX18+CiAgICAgICAgICAgICAgICAgICAgICAgIF9fRFVSQVRJT05fXwogICAgICAgICAgICAgICAgICAgICAgICA8VHJhY2tpbmdFdmVudHM+CiAgICAgICAgICAgICAgICAgICAgICAgICAgICBfX1NUQVJUX0VWRU5UX18KICAgICAgICAgICAgICAgICAgICAgICAgICAgIF9fTUlERExFX0VWRU5UX18KICAgICAgICAgICAgICAgICAgICAgICAgICAgIF9fRU5EX0VWRU5UX18KICAgICAgICAgICAgICAgICAgICAgICAgPC9UcmFja2luZ0V2ZW50cz4KICAgICAgICAgICAgICAgICAgICAgICAgPFZpZGVvQ2xpY2tzPgogICAgICAgICAgICAgICAgICAgICAgICAgICAgX19DTElDS1RIUk9VR0hUX18KICAgICAgICAgICAgICAgICAgICAgICAgICAgIF9fQ0xJQ0tUUkFDS0lOR19fCiAgICAgICAgICAgICAgICAgICAgICAgIDwvVmlkZW9DbGlja3M+CiAgICAgICAgICAgICAgICAgICAgICAgIDxNZWRpYUZpbGVzPgogICAgICAgICAgICAgICAgICAgICAgICAgICAgX19NRURJQUZJTEVfXwogICAgICAgICAgICAgICAgICAgICAgICA8L01lZGlhRmlsZXM+CiAgICAgICAgICAgICAgICAgICAgPC9MaW5lYXI+CiAgICAgICAgICAgICAgICA8L0NyZWF0aXZlPgogICAgICAgICAgICA8L0NyZWF0aXZlcz4KICAgICAgICAgICAgPEV4dGVuc2lvbnM+CiAgICAgICAgICAgICAgICA8RXh0ZW5zaW9uPgogICAgICAgICAgICAgICAgICAgIF9fRVhURU5TSU9OX18KICAgICAgICAgICAgICAgIDwvRXh0ZW5zaW9uPgogICAgICAgICAgICA8L0V4dGVuc2lvbnM+CiAgICAgICAgPC9JbkxpbmU+CiAgICA8L0FkPgo8L1ZBU1Q+Cg==");
        // The jump start time is turned into a string; "-1" or an empty result drops the
        // skipoffset attribute entirely (see type 10).
        String tag = buildTagXml(10, video.getJumpStartTime() + "");
        xml = xml.replace(skipOffsetMarker, tag);
        tag = buildTagXml(4, video.getDuration() + "");
        xml = xml.replace(durationMarker, tag);
        // Impression and click-tracking URLs arrive as maps of URL arrays, so they go through
        // buildTrackers, which emits one element per URL for every key.
        tag = buildTrackers(6, bean.getExtSRpt());
        xml = xml.replace(impressionMarker, tag);

        // The tracker array is passed as the varargs array, which gives one Tracking element per
        // URL; a null array makes the loop throw and ends the local build.
        tag = buildTagXml(1, bean.getSpTrackers());
        xml = xml.replace(startEventMarker, tag);

        tag = buildTagXml(2, bean.getMpTrackers());
        xml = xml.replace(middleEventMarker, tag);

        tag = buildTagXml(3, bean.getCpTrackers());
        xml = xml.replace(endEventMarker, tag);

        // A single ad link still runs through the loop and gives exactly one ClickThrough element.
        tag = buildTagXml(7, bean.getAdLink());
        xml = xml.replace(clickThroughMarker, tag);

        tag = buildTrackers(8, bean.getExtCRpt());
        xml = xml.replace(clickTrackingMarker, tag);

        // The argument order is url, height, width. buildTagXml type 5 reads the width from index
        // 2 and the height from index 1, so reordering here swaps the attributes.
        tag = buildTagXml(5, video.getVideoUrl(), video.getHeight() + "", video.getWidth() + "");
        xml = xml.replace(mediaFileMarker, tag);
        // Type 9 reads positions 0 to 28 by index, so these 29 values must stay in this order.
        // Null arrays become empty strings, so their tags are skipped; non-null arrays are written
        // in Arrays.toString form, such as "[u1, u2]". A null end type becomes "0".
        tag = buildTagXml(9,
                video.getEndHtml(),
                video.getEndImgUrl(),
                video.getEndIconUrl(),
                video.getEndDesc(),
                video.getEndTitle(),
                video.getEndButtonText(),
                video.getEndButtonUrl(),
                video.getEndType() == null ? "0" : video.getEndType() + "",
                video.getEndUrl(),
                video.getIconUrl(),
                video.getTitle(),
                video.getDesc(),
                video.getIconStartTime() + "",
                video.getIconEndTime() + "",
                video.getIconButtonText(),
                video.getEndhtmlcharset(),
                bean.getIaUrl() == null ? "" : Arrays.toString(bean.getIaUrl()),
                bean.getSaUrl() == null ? "" : Arrays.toString(bean.getSaUrl()),
                bean.getFaUrl() == null ? "" : Arrays.toString(bean.getFaUrl()),
                bean.getAdIconUrl(),
                bean.getAdLogoUrl(),
                bean.getAdAct() + "",
                bean.getAlType() + "",
                bean.getDeeplink(),
                bean.getGdtConversionLink(),
                bean.getDlSuc() == null ? "" : Arrays.toString(bean.getDlSuc()),
                bean.getDlFail() == null ? "" : Arrays.toString(bean.getDlFail()),
                bean.getCdt(),
                bean.getWurl()
        );
        xml = xml.replace(extensionMarker, tag);
        return xml;
    }

    /**
     * 按类型生成 VAST 标签片段（监控、点击、素材、时长、跳过时间及拓展数据）
     */
    public static String buildTagXml(int eventType, String... data) {
        // Types 1, 2, 3, 6, 7 and 8 are handled per element in the loop, while types 4, 5, 9 and
        // 10 are handled by the switch after it, which reads fixed indexes of data. Any other type
        // yields an empty string.
        StringBuilder buffer = new StringBuilder();
        String spaceCR = " ";
        // For the list types each value becomes its own CDATA-wrapped element, so three URLs give
        // three consecutive elements; a null value is written as the text "null".
        for (String s : data) {
            switch (eventType) {
                case 1:
                    buffer.append("<Tracking event=\"start\">")
                            .append("\n ")
                            .append("<![CDATA[")
                            .append(s)
                            .append("]]>")
                            .append(spaceCR)
                            .append("</Tracking>");
                    break;
                case 2:
                    buffer.append("<Tracking event=\"midpoint\">")
                            .append("\n ")
                            .append("<![CDATA[")
                            .append(s)
                            .append("]]>")
                            .append(spaceCR)
                            .append("</Tracking>");
                    break;
                case 3:
                    buffer.append("<Tracking event=\"complete\">")
                            .append("\n ")
                            .append("<![CDATA[")
                            .append(s)
                            .append("]]>")
                            .append(spaceCR)
                            .append("</Tracking>");
                    break;
                case 6:
                    buffer.append("<Impression>")
                            .append("\n  ")
                            .append("<![CDATA[")
                            .append(s)
                            .append("]]>")
                            .append(spaceCR)
                            .append("</Impression>");
                    break;
                case 7:
                    buffer.append("<ClickThrough>")
                            .append("\n  ")
                            .append("<![CDATA[")
                            .append(s)
                            .append("]]>")
                            .append(spaceCR)
                            .append("</ClickThrough>");
                    break;
                case 8:
                    buffer.append("<ClickTracking>")
                            .append("\n  ")
                            .append("<![CDATA[")
                            .append(s)
                            .append("]]>")
                            .append(spaceCR)
                            .append("</ClickTracking>");
                    break;
            }
        }
        switch (eventType) {
            case 4:
                // Seconds are split into unpadded h:m:s. For example, 3725 gives s=5 and m=62,
                // then h=1 and m=2, so the result is "1:2:5". A non-numeric value throws
                // NumberFormatException back to the caller.
                int duration = Integer.valueOf(data[0]);
                int s = duration % 60;
                int m = duration / 60;
                int h = m / 60;
                m = m % 60;
                buffer.append("<Duration>")
                        .append(h + ":" + m + ":" + s)
                        .append("</Duration>");
                break;
            case 5:
                // data[0] is the URL, data[1] the height and data[2] the width, matching the
                // argument order in buildVastXml.
                buffer.append("<MediaFile type=\"video/mp4\" width=\"")
                        .append(data[2])
                        .append("\" height=\"")
                        .append(data[1])
                        .append("\">")
                        .append("\n ")
                        .append("<![CDATA[")
                        .append(data[0])
                        .append("]]>")
                        .append("\n ")
                        .append("</MediaFile>");
                break;
            case 10:
                // Empty or "-1" means no skip offset and yields an empty string, which removes the
                // marker. Otherwise 90 becomes skipoffset="0:1:30". This case reuses the s, m and
                // h variables declared under case 4, which share the switch block's scope.
                if (!TextUtils.isEmpty(data[0]) && !data[0].equals("-1")) {
                    int jumpTime = Integer.valueOf(data[0]);
                    s = jumpTime % 60;
                    m = jumpTime / 60;
                    h = m / 60;
                    m = m % 60;
                    buffer.append("skipoffset").append("=\"")
                            .append(h + ":" + m + ":" + s)
                            .append("\"");
                } else {
                    buffer.append("");
                }
                break;
            case 9:
                //extras
                String ky_endhtml = TextUtils.isEmpty(data[0]) ? "" : "<Ky_EndHtml><![CDATA[" + data[0] + "]]></Ky_EndHtml>\n";
                String ky_endimage = TextUtils.isEmpty(data[1]) ? "" : "<Ky_EndImage><![CDATA[" + data[1] + "]]></Ky_EndImage>\n";
                String ky_endiconurl = TextUtils.isEmpty(data[2]) ? "" : "<Ky_EndIconUrl><![CDATA[" + data[2] + "]]></Ky_EndIconUrl>\n";
                String ky_enddesc = TextUtils.isEmpty(data[3]) ? "" : "<Ky_EndDesc><![CDATA[" + data[3] + "]]></Ky_EndDesc>\n";
                String ky_endtitle = TextUtils.isEmpty(data[4]) ? "" : "<Ky_EndTitle><![CDATA[" + data[4] + "]]></Ky_EndTitle>\n";
                String ky_endtext = TextUtils.isEmpty(data[5]) ? "" : "<Ky_EndText><![CDATA[" + data[5] + "]]></Ky_EndText>\n";
                // Unlike most tags, Ky_EndLink and Ky_EndUrl get no trailing newline, so the next
                // tag follows on the same line.
                String ky_endlink = TextUtils.isEmpty(data[6]) ? "" : "<Ky_EndLink><![CDATA[" + data[6] + "]]></Ky_EndLink>";
                String ky_endtype = TextUtils.isEmpty(data[7]) ? "" : "<Ky_EndType><![CDATA[" + data[7] + "]]></Ky_EndType>\n";
                String ky_endurl = TextUtils.isEmpty(data[8]) ? "" : "<Ky_EndUrl><![CDATA[" + data[8] + "]]></Ky_EndUrl>";

                String ky_iconUrl = TextUtils.isEmpty(data[9]) ? "" : "<Ky_IconUrl><![CDATA[" + data[9] + "]]></Ky_IconUrl>\n";
                String ky_iconTitle = TextUtils.isEmpty(data[10]) ? "" : "<Ky_IconTitle><![CDATA[" + data[10] + "]]></Ky_IconTitle>\n";
                String ky_iconDesc = TextUtils.isEmpty(data[11]) ? "" : "<Ky_IconDesc><![CDATA[" + data[11] + "]]></Ky_IconDesc>\n";
                String ky_iconstarttime = TextUtils.isEmpty(data[12]) ? "" : "<Ky_IconStartTime><![CDATA[" + data[12] + "]]></Ky_IconStartTime>\n";
                String ky_iconendtime = TextUtils.isEmpty(data[13]) ? "" : "<Ky_IconEndTime><![CDATA[" + data[13] + "]]></Ky_IconEndTime>\n";
                String ky_iconbuttontext = TextUtils.isEmpty(data[14]) ? "" : "<Ky_IconButtonText><![CDATA[" + data[14] + "]]></Ky_IconButtonText>\n";

                String ky_htmlheader = TextUtils.isEmpty(data[15]) ? "" : "<Ky_HtmlHeader><![CDATA[" + data[15] + "]]></Ky_HtmlHeader>\n";

                String ky_installedurl = TextUtils.isEmpty(data[16]) ? "" : "<Ky_InstalledUrl><![CDATA[" + data[16] + "]]></Ky_InstalledUrl>\n";
                String ky_downloadStartUrl = TextUtils.isEmpty(data[17]) ? "" : "<Ky_DownloadStartUrl><![CDATA[" + data[17] + "]]></Ky_DownloadStartUrl>\n";
                String ky_downloadFinishedUrl = TextUtils.isEmpty(data[18]) ? "" : "<Ky_DownloadFinishedUrl><![CDATA[" + data[18] + "]]></Ky_DownloadFinishedUrl>\n";
                String ky_adIconUrl = TextUtils.isEmpty(data[19]) ? "" : "<Ky_AdIconUrl><![CDATA[" + data[19] + "]]></Ky_AdIconUrl>\n";
                String ky_adLogoUrl = TextUtils.isEmpty(data[20]) ? "" : "<Ky_AdLogoUrl><![CDATA[" + data[20] + "]]></Ky_AdLogoUrl>\n";
                String ky_adAct = TextUtils.isEmpty(data[21]) ? "" : "<Ky_AdAct><![CDATA[" + data[21] + "]]></Ky_AdAct>\n";
                String ky_alType = TextUtils.isEmpty(data[22]) ? "" : "<Ky_AlType><![CDATA[" + data[22] + "]]></Ky_AlType>\n";
                String ky_deepLink = TextUtils.isEmpty(data[23]) ? "" : "<Ky_DeepLink><![CDATA[" + data[23] + "]]></Ky_DeepLink>\n";
                String ky_conversionLink = TextUtils.isEmpty(data[24]) ? "" : "<Ky_Gdt_conversion_link><![CDATA[" + data[24] + "]]></Ky_Gdt_conversion_link>\n";
                String ky_dlSuc = TextUtils.isEmpty(data[25]) ? "" : "<Ky_DLSucUrl><![CDATA[" + data[25] + "]]></Ky_DLSucUrl>\n";
                String ky_dlFail = TextUtils.isEmpty(data[26]) ? "" : "<Ky_DLFailUrl><![CDATA[" + data[26] + "]]></Ky_DLFailUrl>\n";
                String ky_cdt = TextUtils.isEmpty(data[27]) ? "" : "<Ky_CDT><![CDATA[" + data[27] + "]]></Ky_CDT>\n";
                String ky_wurl = TextUtils.isEmpty(data[28]) ? "" : "<Ky_WURL><![CDATA[" + data[28] + "]]></Ky_WURL>\n";

                // Output order follows data index order, 0 through 28.
                buffer.append(ky_endhtml)
                        .append(ky_endimage)
                        .append(ky_endiconurl)
                        .append(ky_enddesc)
                        .append(ky_endtitle)
                        .append(ky_endtext)
                        .append(ky_endlink)
                        .append(ky_endtype)
                        .append(ky_endurl)
                        .append(ky_iconUrl)
                        .append(ky_iconTitle)
                        .append(ky_iconDesc)
                        .append(ky_iconstarttime)
                        .append(ky_iconendtime)
                        .append(ky_iconbuttontext)
                        .append(ky_htmlheader)
                        .append(ky_installedurl)
                        .append(ky_downloadStartUrl)
                        .append(ky_downloadFinishedUrl)
                        .append(ky_adIconUrl)
                        .append(ky_adLogoUrl)
                        .append(ky_adAct)
                        .append(ky_alType)
                        .append(ky_deepLink)
                        .append(ky_conversionLink)
                        .append(ky_dlSuc)
                        .append(ky_dlFail)
                        .append(ky_cdt)
                        .append(ky_wurl);
                break;
        }
        return buffer.toString();
    }

    /**
     * 生成上报链接标签，每个 key 对应的链接组依次生成
     */
    public static String buildTrackers(int eventType, HashMap<String, String[]> trackers) {
        // HashMap iteration order is unspecified, so with several keys the order of their groups
        // in the output is not fixed; a null map throws NullPointerException.
        StringBuilder buffer = new StringBuilder();
        String s;
        for (String key : trackers.keySet()) {
            s = buildTagXml(eventType, trackers.get(key));
            buffer.append(s);
        }
        return buffer.toString();
    }


    @Override
    public View getAdView() {
        // Returns null; this adapter offers no embeddable view.
        return null;
    }


    /**
     * 视频播放入口方法
     */
    @Override
    public boolean playVideo(Context context) {
        // Returns false when no player exists or play throws.
        try {
            // Playback needs a player from loadVast. Without one it logs and returns false, and an
            // exception from play also gives false.
            if (videoPlayer != null) {
                videoPlayer.play(context);
                return true;
            } else {
                AdUtils.logInfo("video occurred error");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Intent getVideoData() {
        // Requires loadVast to have run; with no player this throws NullPointerException.
        return videoPlayer.getVideoData();
    }

    /**
     * 页面销毁方法
     */
    @Override
    public void destroyAd() {
        super.destroyAd();
    }

    /**
     * 更新胜价
     */
    @Override
    public void notifyWinPrice(Object bidId, long winPrice) {
        super.notifyWinPrice(bidId, winPrice);
        if (adBean != null)
            adBean.setWinPrice(winPrice);
        // The long price is narrowed to int, which keeps only its low 32 bits, so values above
        // Integer.MAX_VALUE wrap. The player and adBean are used here and below without null
        // checks, so loadVast must have run.
        videoPlayer.updatePrice((int) winPrice);
        Context c = null;
        // The application context from attachContext is preferred, and AdUtils.getActivity() is
        // the fallback when it was never set.
        if (appContext == null) {
            c = AdUtils.getActivity();
        } else {
            c = appContext;
        }
        // The shared scheduler is created lazily with 4 threads and recreated after it terminates;
        // both price callbacks share it.
        if (AdUtils.repScheduler == null || AdUtils.repScheduler.isTerminated()) {
            AdUtils.repScheduler = Executors.newScheduledThreadPool(4);
        }
        // The hot keys in the win URL are replaced with values computed from the context and the
        // bean, and the result is sent as a GET on the scheduler, off the calling thread.
        AdUtils.repScheduler.execute(new ReportRunnable("",
                UrlReporter.replaceHotKeys(adBean.getWurl()
                        , UrlReporter.getHK_Values(c, -999, -999, false,
                                false, adBean)), "GET"));
    }

    /**
     * 更新亏价
     */
    @Override
    public void notifyLossPrice(Object bidId, long price) {
        // Unlike a win, a loss leaves the bean and the player's price untouched and only reports
        // the loss URL.
        super.notifyLossPrice(bidId, price);
        Context c = null;
        if (appContext == null) {
            c = AdUtils.getActivity();
        } else {
            c = appContext;
        }
        if (AdUtils.repScheduler == null || AdUtils.repScheduler.isTerminated()) {
            AdUtils.repScheduler = Executors.newScheduledThreadPool(4);
        }
        // Uses the same report path as notifyWinPrice, with getLurl in place of getWurl.
        AdUtils.repScheduler.execute(new ReportRunnable("",
                UrlReporter.replaceHotKeys(adBean.getLurl()
                        , UrlReporter.getHK_Values(c, -999, -999, false,
                                false, adBean)), "GET"));

    }
}
