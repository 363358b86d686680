/*
 * Builds a VAST document from the test bid server's template, inserts an extra linear creative
 * ahead of the server's own and a wrapper ad at the end, then runs DownloadManager.parse. The
 * parse fills one list with inline ad models and another with wrappers. The assertions walk the
 * parsed model: impressions, each creative's duration and failure flag, the picked media file,
 * tracking and click-tracking URLs, the icon, the companion ad and the extension bean.
 */
package player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnotra.ad.view.video.vast.model.TRACKING_EVENTS_TYPE;
import com.jalnotra.ad.view.video.vast.model.VASTCreative;
import com.jalnotra.ad.view.video.vast.model.VASTIcon;
import com.jalnotra.ad.view.video.vast.model.VASTModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adserver.BidServer;
import beans.AdExtensionBean;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void parsesServerVastWithIconCompanionAndExtension() throws Exception {
        String track = "http://127.0.0.1:1/track?posid=s";
        // The inserted creative has a duration written as 0:25:3 and a single image/png media
        // file, and it becomes index 0 ahead of the server's video creative.
        String xml = BidServer.vastXml(track, "http://127.0.0.1:1", "s")
                .replace("<Creatives>", "<Creatives><Creative><Linear><Duration>0:25:3</Duration>"
                        + "<MediaFiles><MediaFile type=\"image/png\">x</MediaFile></MediaFiles></Linear></Creative>");
        List<VASTModel> models = new ArrayList<>();
        List<VASTModel> wrappers = new ArrayList<>();
        // A Wrapper ad is appended after the inline ad; parse puts it in the wrappers list, not
        // the models list.
        DownloadManager.parse(xml.replace("</VAST>", "<Ad><Wrapper><Impression>w</Impression></Wrapper></Ad></VAST>"),
                models, wrappers);

        assertEquals(1, models.size());
        assertEquals(1, wrappers.size());
        VASTModel model = models.get(0);
        // The server's tracking URLs carry the event name in an ev query parameter, for example
        // &ev=vimp for the impression.
        assertEquals(List.of(track + "&ev=vimp"), model.impressions);
        // A creative without a playable media file is failed from the start.
        VASTCreative image = model.getCreativeList().get(0);
        // 0:25:3 is read as hours:minutes:seconds, giving 25 * 60 + 3 = 1503 seconds.
        assertEquals(25 * 60 + 3, image.getDuration());
        assertTrue(image.failed);

        VASTCreative video = model.getCreativeList().get(1);
        assertFalse(video.failed);
        // The server's own creative is expected to have a duration and a skip offset of 1 second
        // each.
        assertEquals(1, video.getDuration());
        assertEquals(1, video.skipOffset);
        // The picked media file's URL, type and width are each read back separately.
        assertEquals("http://127.0.0.1:1/media/s.mp4", video.pickedVideoUrl);
        assertEquals("video/mp4", video.getPickedVideoType());
        assertEquals(640, video.getPickedVideoWidth());
        assertEquals(List.of(track + "&ev=midpoint"), video.trackings.get(TRACKING_EVENTS_TYPE.midpoint));
        // Click tracking keeps the __DOWN_X__ macro as written; parsing does not replace it.
        assertEquals(List.of(track + "&ev=vclick&x=__DOWN_X__"), video.getVideoClicks().getClickTracking());

        VASTIcon icon = video.getVastIcons().get(0);
        // The icon's offset and duration stay as the raw strings from the XML.
        assertEquals("0", icon.getOffset());
        assertEquals("1", icon.getDuration());
        assertEquals("right", icon.xPosition);
        assertEquals(track + "&ev=iconlanding", icon.clickThrough);

        assertEquals(300, model.getCompanionAdList().get(0).width);
        assertEquals(List.of(track + "&ev=companionview"), model.getCompanionAdList().get(0).creativeViewTracking);

        AdExtensionBean extension = model.getExtensionBean();
        assertEquals("s", extension.endTitle);
        assertEquals(1, extension.getIconEndTime());
        // The download-success URLs come back as an array, not a list.
        assertArrayEquals(new String[]{track + "&ev=dlsuc"}, extension.getDlSucUrl());
    }
}
