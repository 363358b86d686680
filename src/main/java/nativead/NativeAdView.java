/*
 * Renders a native advertisement in a small icon-and-text layout, a large image-with-caption
 * layout or a video layout with countdown, replay and detail controls, and sends its lifecycle
 * events to up to two NativeAdViewListener instances. The constructor fixes the pixel size and
 * padding. setData or setVideoData must then run, since each builds the child views through
 * buildLayout before it fills in the text and the close button. setAdLogo then loads logos, the
 * main image or the video, finding views by the numeric ids that buildLayout assigned.
 * VideoPlayerCallback methods drive the video controls and the quartile reports, while layout and
 * touch events go to the AdParameterCollector; the shared displayed flag lets the displayed event
 * go out at most once.
 */
package nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotra.collector.AdParameterCollector;
import com.jalnotra.interfaces.NativeAdViewListener;
import com.jalnotra.utils.AdUtils;
import com.jalnotra.utils.AdImageView;

import bean.AdBean;
import video.player.GrayscaleLayout;
import video.player.VideoPlayerCallback;
import video.player.VideoPlayerView;

/**
 * Native advertisement view
 */
public class NativeAdView extends GrayscaleLayout implements View.OnClickListener, VideoPlayerCallback {
    /**
     * Size in pixels, fixed by the constructor; onMeasure reports exactly this size, and
     * buildLayout derives most child sizes from it.
     */
    public int width, height;
    public String adId;
    /**
     * Receives the view size on each layout pass and every touch event that reaches
     * dispatchTouchEvent.
     */
    public AdParameterCollector mAdParameterCollector;
    public NativeAdViewListener listener;
    /**
     * Second listener, set by setNativeAdInteractionListener; each event sent to listener is also
     * sent here, and each call has its own null check.
     */
    public NativeAdViewListener interactionListener;
    /**
     * Ten density-independent pixels converted to pixels; most margins and small child sizes are
     * multiples of it.
     */
    public int padding = 0;
    /**
     * Number of progress thresholds already passed in updateTime; the next threshold is 25 *
     * quartile percent.
     */
    public int quartile = 0;
    /**
     * Set once the displayed event has been sent, by whichever of onVisibilityChanged,
     * onAttachedToWindow or setAdLogo type 2 runs first; it is never reset.
     */
    public boolean displayed = false;
    /**
     * Stored by setAdLogo type 3 so that surfaceCreated can pass the same URL to play once the
     * surface exists.
     */
    public String videoUrl = null;
    /**
     * The views from here down are created and given ids by buildLayout and stay null until it
     * runs, so setData or setVideoData must come before anything that uses them.
     */
    public TextView titleView;
    public TextView contentView;
    public ImageView endLogoView;
    public ImageView startLogoView;
    public ImageView closeView;
    public FrameLayout videoContainer;

    /**
     * Sizes arrive in dp and are converted with the device density; a non-positive size falls back
     * to a default. Example with density 2, w 300, h 0 and the small type: width 600, height
     * (int)(600 * 0.3333) = 199, padding 20. The large or video type would give a height of
     * (int)(600 * 0.5625) = 337.
     */
    public NativeAdView(Context context, AdBean bean, int nativeType, int w, int h, NativeAdViewListener cb) {
        super(context);
        try {
            adId = bean.getNativeAdBean().getAdId();
            mAdParameterCollector = new AdParameterCollector(bean);
            listener = cb;
            int[] dpw = AdUtils.getWidthAndHeight(context, true, true);
            double density = AdUtils.getDensity(context);
            width = (int) (w * density);
            height = (int) (h * density);
            // A non-positive width takes the first entry of AdUtils.getWidthAndHeight as it is,
            // without the density factor.
            if (w <= 0) {
                width = dpw[0];
            }
            if (h <= 0) {
                // The default height is one third of the width for the small type and nine
                // sixteenths for any other type.
                if (nativeType == NATIVE_SMALL_TYPE) {
                    height = (int) (width * 0.3333);
                } else {
                    height = (int) (width * 0.5625);
                }
            }
            padding = (int) (density * 10);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void videoSizeChanged(int w, int h) {
    }

    @Override
    public void videoPrepared() {
        // Playback is ready: hide the progress bar (80012), the detail button (80011) and the
        // replay overlay (80009), and show the countdown badge (80010). All four ids exist only in
        // the video layout.
        findViewById(80012).setVisibility(View.GONE);
        findViewById(80011).setVisibility(View.GONE);
        findViewById(80009).setVisibility(View.GONE);
        findViewById(80010).setVisibility(View.VISIBLE);
    }

    @Override
    public void updateTime(int current, int duration) {
        // The math is integer and rounds down. With current 30000 and duration 60000 ms, percent
        // is 50, the badge shows 30 seconds left, and updateProgress receives 180, the elapsed
        // share scaled to 360.
        int percent = current * 100 / duration;
        AdImageView imageView = (AdImageView) findViewById(80010);
        imageView.updateContent((duration - current) / 1000 + "");
        imageView.updateProgress(current * 360 / duration);
        // At most one threshold is passed per call. Quartile 0 fires on the first update and
        // reports point 1, quartile 1 fires at 25 percent for point 2, and quartile 2 at 50
        // percent for point 3. From quartile 3 no branch matches, so the counter still rises at 75
        // and 100 percent without a report. A jump from 0 to 60 percent reports points 1, 2 and 3
        // over three successive calls.
        if (percent >= 25 * quartile) {
            if (0 == quartile) {
                AdUtils.logInfo("Video at start: (" + percent + "%)");
                if (null != listener)
                    listener.onNativeVideoReportPoint(this, 1);
                if (null != interactionListener)
                    interactionListener.onNativeVideoReportPoint(this, 1);
            } else if (1 == quartile) {
                AdUtils.logInfo("Video at first quartile: (" + percent + "%)");
                if (null != listener)
                    listener.onNativeVideoReportPoint(this, 2);
                if (null != interactionListener)
                    interactionListener.onNativeVideoReportPoint(this, 2);
            } else if (2 == quartile) {
                AdUtils.logInfo("Video at midpoint: (" + percent + "%)");
                if (null != listener)
                    listener.onNativeVideoReportPoint(this, 3);
                if (null != interactionListener)
                    interactionListener.onNativeVideoReportPoint(this, 3);
            }
            quartile++;
        }
    }

    @Override
    public void videoCompleted() {
        // Playback finished: show the detail button and the replay overlay, and hide the countdown
        // badge.
        findViewById(80011).setVisibility(View.VISIBLE);
        findViewById(80009).setVisibility(View.VISIBLE);
        findViewById(80010).setVisibility(View.INVISIBLE);
    }

    @Override
    public void surfaceCreated() {
        // Playback starts here only when the main listener is set; videoUrl is whatever setAdLogo
        // type 3 stored, and it is null if that has not run.
        if (null != listener) {
            ((VideoPlayerView) findViewById(80008)).play(videoUrl);
        }
    }

    /**
     * Creates the child views for the given type and places them with RelativeLayout rules that
     * refer to siblings by these fixed ids. Those ids must stay in step with the lookups in the
     * video callbacks, onClick, setAdLogo, setData and setVideoData. Any other type adds no
     * children. A second call adds another set of children and points the fields at the new ones.
     */
    public final void buildLayout(int nativeType) {
        try {
            titleView = new TextView(getContext());
            contentView = new TextView(getContext());
            endLogoView = new ImageView(getContext());
            startLogoView = new ImageView(getContext());
            videoContainer = new FrameLayout(getContext());
            closeView = new ImageView(getContext());
            titleView.setId(80002);
            contentView.setId(80003);
            endLogoView.setId(90002);
            startLogoView.setId(90001);
            videoContainer.setId(80005);
            closeView.setId(80007);
            // The close button is square, one fourteenth of the width, e.g. 42 px for width 600;
            // the video branch reshapes it.
            RelativeLayout.LayoutParams closeBtnLP = new RelativeLayout.LayoutParams(width / 14, width / 14);
            if (NATIVE_SMALL_TYPE == nativeType) {
                ImageView icon = new ImageView(getContext());
                icon.setId(80001);
                // Small layout: the icon fills the left third at 90 percent of the height, and the
                // 5 percent top margin centres it vertically.
                RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(width / 3, (int) (height * 0.9));
                iconLayoutParams.leftMargin = padding;
                iconLayoutParams.topMargin = (int) (height * 0.05);
                // The text block takes the remaining two thirds minus three paddings: with width
                // 600 and padding 20 that is 400 - 60 = 340 px.
                RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(width / 3 * 2 - padding * 3, (int) (height * 0.9));
                titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, 80001);
                titleLayoutParams.topMargin = (int) (height * 0.05);
                titleLayoutParams.leftMargin = padding;
                titleLayoutParams.rightMargin = padding;
                // The close button is placed by a left margin near the right edge (600 - 60 = 540
                // px) and bottom-aligned with the text block 80003.
                closeBtnLP.addRule(RelativeLayout.ALIGN_BOTTOM, 80003);
                closeBtnLP.leftMargin = width - padding * 3;
                RelativeLayout.LayoutParams startLogoLayoutParams = new RelativeLayout.LayoutParams(padding * 3, padding);
                startLogoLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 80001);
                startLogoLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 80003);
                RelativeLayout.LayoutParams endLogoLayoutParams = new RelativeLayout.LayoutParams(padding * 3, padding);
                endLogoLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 80001);
                endLogoLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 80001);
                // The second text line's width subtracts 1.2 times the height and then three
                // paddings. Height 199 gives (int)(600 - 238.8) - 60 = 301 px, at 15 percent of
                // the height, which is 29 px.
                RelativeLayout.LayoutParams descLayoutParams = new RelativeLayout.LayoutParams((int) (width - height * 1.2) - padding * 3, (int) (height * 0.15));
                descLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 80003);
                descLayoutParams.addRule(RelativeLayout.RIGHT_OF, 80001);
                descLayoutParams.leftMargin = padding;
                // These paddings and the text size of 24 are raw pixels, not scaled by density.
                contentView.setPadding(10, 0, 0, 10);
                titleView.setPadding(10, 0, 0, 0);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
                titleView.setGravity(Gravity.BOTTOM);
                contentView.setTextColor(Color.BLACK);
                titleView.setTextColor(Color.GRAY);
                contentView.setMaxLines(4);
                RelativeLayout.LayoutParams videoContainerLayoutParams = new RelativeLayout.LayoutParams(width, height);
                // contentView (80003) is placed with the title params and titleView with the
                // description params. startLogoView goes to the icon's bottom-left corner, and
                // endLogoView aligns with the right edge of 80003 at the icon's bottom.
                addView(icon, iconLayoutParams);
                addView(contentView, titleLayoutParams);
                addView(titleView, descLayoutParams);
                addView(startLogoView, endLogoLayoutParams);
                addView(endLogoView, startLogoLayoutParams);
                // videoContainer spans the whole view and is added after the text, so it is a
                // clickable layer above the earlier children. Taps there reach onClick as an ad
                // click; only the close view, added later, lies above it.
                addView(videoContainer, videoContainerLayoutParams);
                addView(closeView, closeBtnLP);
            } else if (NATIVE_LARGE_TYPE == nativeType) {
                ImageView imageView = new ImageView(getContext());
                imageView.setId(80001);
                // Large layout: the image fills the view inside one padding on each side. The
                // caption 80003 overlays the bottom of the image at 24 percent of the height (80
                // px for height 337) on a semi-transparent gray background.
                RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(width - padding * 2, height - padding * 2);
                imageLayoutParams.topMargin = padding;
                imageLayoutParams.leftMargin = padding;
                imageLayoutParams.addRule(RelativeLayout.BELOW, 80006);
                RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(width - padding * 2, (int) (height * 0.24));
                titleLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 80001);
                titleLayoutParams.leftMargin = padding;
                RelativeLayout.LayoutParams startLogoLayoutParams = new RelativeLayout.LayoutParams(padding * 3, padding);
                startLogoLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 80003);
                startLogoLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 80003);
                RelativeLayout.LayoutParams endLogoLayoutParams = new RelativeLayout.LayoutParams(padding * 3, padding);
                endLogoLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 80003);
                endLogoLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 80003);
                closeBtnLP.addRule(RelativeLayout.ALIGN_RIGHT, 80001);
                closeBtnLP.topMargin = padding;
                RelativeLayout.LayoutParams videoContainerLayoutParams = new RelativeLayout.LayoutParams(width, height);
                contentView.setTextColor(Color.WHITE);
                contentView.setPadding(padding * 2, 10, padding * 2, 0);
                contentView.setMaxLines(1);
                contentView.setBackgroundColor(Color.parseColor("#bb606060"));
                contentView.setGravity(Gravity.CENTER_VERTICAL);
                addView(imageView, imageLayoutParams);
                addView(contentView, titleLayoutParams);
                // Both logos sit on the bottom corners of the caption strip: endLogoView at its
                // right and startLogoView at its left.
                addView(endLogoView, startLogoLayoutParams);
                addView(startLogoView, endLogoLayoutParams);
                addView(videoContainer, videoContainerLayoutParams);
                addView(closeView, closeBtnLP);
            } else if (NATIVE_VIDEO_TYPE == nativeType) {
                // Video layout: the player takes this view as its VideoPlayerCallback. The
                // AdImageView 80010 shows the countdown text and progress that updateTime sets.
                VideoPlayerView videoPlayerView = new VideoPlayerView(getContext(), this);
                videoPlayerView.setId(80008);
                View replayBar = new View(getContext());
                TextView detailBtn = new TextView(getContext());
                AdImageView imageView = new AdImageView(getContext());
                TextView closeBtn = new TextView(getContext());
                ProgressBar progressBar = new ProgressBar(getContext());
                progressBar.setId(80012);
                closeBtn.setId(80007);
                replayBar.setId(80009);
                detailBtn.setId(80011);
                imageView.setId(80010);
                // The replay overlay and the detail button start hidden; videoCompleted shows them
                // and videoPrepared hides them again.
                replayBar.setBackgroundColor(Color.parseColor("#AA999999"));
                replayBar.setVisibility(View.GONE);
                detailBtn.setVisibility(View.GONE);
                closeBtn.setTextColor(Color.BLACK);
                imageView.setPaintColor(Color.WHITE);
                imageView.setTextSize((int) (padding * 1.25));
                detailBtn.setGravity(Gravity.CENTER);
                detailBtn.setText("查看详情");
                detailBtn.setTextColor(Color.WHITE);
                detailBtn.setBackground(AdUtils.getColorDrawable(getContext(), "#6495ED"));

                // The close button becomes a wider text button: a 42 px side becomes (int)(42 *
                // 0.8) = 33 px high and (int)(1.5 * 33) = 49 px wide.
                closeBtnLP.height = (int) (closeBtnLP.height * 0.8);
                closeBtnLP.width = (int) (1.5 * closeBtnLP.height);
                // The player sits below the title strip 80003, which takes 12 percent of the
                // height. The player gets the other 88 percent less two paddings: (int)(337 * 0.88
                // - 40) = 256 px.
                RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(width - padding * 2, (int) (height * 0.88 - padding * 2));
                closeBtnLP.addRule(RelativeLayout.ALIGN_RIGHT, 80008);
                closeBtnLP.topMargin = padding;
                videoViewLayoutParams.addRule(RelativeLayout.BELOW, 80003);
                videoViewLayoutParams.leftMargin = padding;
                RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(width - padding * 5, (int) (height * 0.12));
                titleLayoutParams.topMargin = padding;
                titleLayoutParams.leftMargin = padding;
                titleLayoutParams.rightMargin = padding;
                RelativeLayout.LayoutParams adSymbolLayoutParams = new RelativeLayout.LayoutParams((int) (padding * 2.5), (int) (padding * 2.5));
                adSymbolLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 80008);
                adSymbolLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 80008);
                RelativeLayout.LayoutParams endLogoLayoutParams = new RelativeLayout.LayoutParams(padding * 3, padding);
                endLogoLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 80008);
                endLogoLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 80008);
                RelativeLayout.LayoutParams startLogoLayoutParams = new RelativeLayout.LayoutParams(padding * 3, padding);
                startLogoLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 80008);
                startLogoLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 80008);
                RelativeLayout.LayoutParams detailBtnLayoutParams = new RelativeLayout.LayoutParams(padding * 8, padding * 4);
                detailBtnLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                detailBtnLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 80008);
                // The detail button and the progress bar share a top margin, measured from the
                // player's top, of half of 88 percent of the height less two paddings:
                // (int)(148.28 - 40) = 108 px for height 337.
                detailBtnLayoutParams.topMargin = (int) (height * 0.88 / 2 - padding * 2);
                RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(padding * 6, padding * 6);
                progressLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                progressLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 80008);
                progressLayoutParams.topMargin = (int) (height * 0.88 / 2 - padding * 2);
                videoPlayerView.setOnClickListener(this);
                detailBtn.setOnClickListener(this);
                replayBar.setOnClickListener(this);
                // The order of addView sets the drawing order: the replay overlay, detail button,
                // logos and progress bar are added after the player, so they draw above it.
                addView(contentView, titleLayoutParams);
                addView(videoPlayerView, videoViewLayoutParams);
                addView(closeBtn, closeBtnLP);
                addView(imageView, adSymbolLayoutParams);
                // the replay bar covers the video area, so it shares the video's layout params
                addView(replayBar, videoViewLayoutParams);
                addView(detailBtn, detailBtnLayoutParams);
                addView(endLogoView, endLogoLayoutParams);
                addView(startLogoView, startLogoLayoutParams);
                addView(progressBar, progressLayoutParams);
            }
            // These apply to whichever layout was built; clicks on contentView and videoContainer
            // go through onClick as ad clicks.
            setBackgroundColor(Color.WHITE);
            contentView.setOnClickListener(this);
            videoContainer.setOnClickListener(this);
        } catch (Throwable t) {
            t.printStackTrace();
            if (null != listener) {
                listener.onNativeViewRenderFailed(adId, t.getMessage());
            }
            if (null != interactionListener) {
                interactionListener.onNativeViewRenderFailed(adId, t.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only id 80007 counts as a close. Every other view registered with this listener (player,
        // detail button, replay overlay, text, container) reports a click with the ad id.
        int id = v.getId();
        if (id == 80007) {
            if (null != listener) listener.onNativeViewClosed(this);
            if (null != interactionListener) interactionListener.onNativeViewClosed(this);
        } else {
            if (null != listener) listener.onNativeViewClicked(adId, this);
            if (null != interactionListener) interactionListener.onNativeViewClicked(adId, this);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure and measureChildren size the children from the parent's specs.
        // setMeasuredDimension comes last, so the fixed width and height replace the measured size
        // whatever the specs ask.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // After the normal layout, the current pixel size goes to the collector as a two-entry
        // array with no touch event, on every layout pass.
        super.onLayout(changed, left, top, right, bottom);
        int[] trackDate = new int[2];
        trackDate[0] = this.getWidth();
        trackDate[1] = this.getHeight();
        mAdParameterCollector.collectParameter(null, trackDate);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown needs this view and all its ancestors to be visible and attached; with the
        // displayed flag, the displayed event is sent at most once.
        if (isShown() && !displayed) {
            displayed = true;
            if (null != listener) listener.onNativeViewDisplayed(adId, this);
            if (null != interactionListener) interactionListener.onNativeViewDisplayed(adId, this);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching counts as displayed even without the isShown check that the other two paths
        // use.
        if (displayed) return;
        displayed = true;
        if (null != listener) listener.onNativeViewDisplayed(adId, this);
        if (null != interactionListener) interactionListener.onNativeViewDisplayed(adId, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch that reaches this view is handed to the collector with an empty array before
        // normal dispatch, so it is recorded even if a child consumes it.
        int[] dataToTrack = new int[0];
        mAdParameterCollector.collectParameter(event, dataToTrack);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Set the logo images for the native view
     *
     * @param type logo type
     * @param url  image url, or the video url for type 3
     */
    @SuppressWarnings("deprecation")
    public void setAdLogo(int type, String url) {
        // A null URL does nothing. An empty one still runs the switch, so type 2 sends its events
        // and type 3 passes it to play, but no image is loaded.
        if (null == url) return;
        ImageView imageView = null;
        try {
            // The type picks the target: 0 the end logo (90002), 1 the start logo (90001), 2 the
            // main image or icon (80001), 3 the video player (80008). If the built layout lacks
            // the view, as with 80001 in the video layout or 80008 in the others, the call throws
            // inside this try, which prints and returns.
            switch (type) {
                case 0:
                    imageView = (ImageView) findViewById(90002);
                    imageView.setScaleType(ImageView.ScaleType.FIT_END);
                    break;

                case 1:
                    imageView = (ImageView) findViewById(90001);
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    break;

                case 2:
                    imageView = (ImageView) findViewById(80001);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Type 2 reports rendered before the image below is loaded. It also sends
                    // displayed when the view is already shown and displayed has not been sent
                    // yet.
                    if (null != listener) {
                        listener.onNativeViewRendered(adId, this);
                    }
                    if (null != interactionListener) {
                        interactionListener.onNativeViewRendered(adId, this);
                    }
                    if (isShown() && !displayed) {
                        displayed = true;
                        if (null != listener) {
                            listener.onNativeViewDisplayed(adId, this);
                        }
                        if (null != interactionListener) {
                            interactionListener.onNativeViewDisplayed(adId, this);
                        }
                    }
                    break;

                case 3:
                    VideoPlayerView videoView = (VideoPlayerView) findViewById(80008);
                    videoUrl = url;
                    videoView.play(videoUrl);
                    // Type 3 returns here, so the image loading below is skipped for the video
                    // URL.
                    return;

                default:
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        try {
            if (TextUtils.isEmpty(url)) return;
            // Paths that start with /assets are read as class-path resources; anything else goes
            // to the BitmapDrawable file-path constructor. Load failures are only printed.
            if (url.startsWith("/assets")) {
                imageView.setImageDrawable(new BitmapDrawable(getClass().getResourceAsStream(url)));
            } else {
                imageView.setImageDrawable(new BitmapDrawable(url));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Set the view data for certain kind of view
     *
     * @param data data
     */
    @SuppressWarnings("deprecation")
    public void setData(Bundle data) {
        try {
            // The type defaults to small when the bundle has no nativeType, and the layout is
            // built before any of the lookups below.
            int nativeType = data.getInt("nativeType", NATIVE_SMALL_TYPE);

            buildLayout(nativeType);

            String title = data.getString("title", "");
            String subTitle = data.getString("subTitle", "");
            // Title and subtitle are joined by a newline, and the newline is dropped when the
            // title is empty. ("", "Sale") gives "Sale", ("Ad", "") gives "Ad\n", and two empty
            // strings hide the text view.
            String content = title + "\n" + subTitle;
            if (content.startsWith("\n")) content = content.substring(1);
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
            } else {
                contentView.setVisibility(View.GONE);
            }
            // The close view is cast to ImageView. In the video layout 80007 is a TextView, so the
            // cast throws, and the failure ends in the handler below as a render failure;
            // setVideoData handles that layout.
            ImageView imageView = (ImageView) findViewById(80007);
            imageView.setImageDrawable(new BitmapDrawable(this.getClass().getResourceAsStream("/assets/close_ad_btn.png")));
            imageView.setOnClickListener(this);
        } catch (Throwable t) {
            if (null != listener) {
                listener.onNativeViewRenderFailed(adId, t.getMessage());
            }
            if (null != interactionListener) {
                interactionListener.onNativeViewRenderFailed(adId, t.getMessage());
            }
        }
    }

    /**
     * Set the view data for certain kind of view
     *
     * @param data data
     */
    @SuppressWarnings("deprecation")
    public void setVideoData(Bundle data) {
        // Unlike setData, nothing here is caught; a layout other than the video one is reported as
        // a render failure below.
        int nativeType = data.getInt("nativeType", NATIVE_SMALL_TYPE);
        buildLayout(nativeType);
        String title = data.getString("title", "");
        String subTitle = data.getString("subTitle", "");
        String content = title + "\n" + subTitle;
        if (content.startsWith("\n")) content = content.substring(1);
        if (!TextUtils.isEmpty(content)) {
            // Video titles are forced onto one line that ends in an ellipsis. Empty content leaves
            // the text view visible and blank, where setData would hide it.
            contentView.setSingleLine();
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            contentView.setText(content);
            contentView.setTextColor(Color.BLACK);
        }
        // The cast holds only for the video layout; the others place an ImageView at 80007, which
        // is reported as a render failure, as setData does for the opposite case.
        if (!(findViewById(80007) instanceof TextView)) {
            if (null != listener) listener.onNativeViewRenderFailed(adId, "not a video layout");
            if (null != interactionListener) interactionListener.onNativeViewRenderFailed(adId, "not a video layout");
            return;
        }
        // The close button shows a centred X; its clicks reach onClick, which treats id 80007 as a
        // close.
        TextView closeBtn = (TextView) findViewById(80007);
        closeBtn.setText("X");
        closeBtn.setGravity(Gravity.CENTER);
        closeBtn.setBackground(AdUtils.getColorDrawableWithBounds(getContext(), "#ffffff", "#000000"));
        closeBtn.setOnClickListener(this);
    }

    /**
     * set the native ad interaction listener
     *
     * @param l listener
     */
    public void setNativeAdInteractionListener(NativeAdViewListener l) {
        // Replaces any earlier interaction listener; events already sent, such as displayed, are
        // not repeated for it.
        interactionListener = l;
    }

    /**
     * destroy the native ad view
     */
    @SuppressWarnings("deprecation")
    public void destroy() {
        try {
            // Detaches from the parent, drops all children and sets its own layout size to zero.
            // Any Throwable, for example from null layout params, is swallowed without logging.
            ViewParent parent = getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(this);
            }
            removeAllViews();
            getLayoutParams().width = 0;
            getLayoutParams().height = 0;
        } catch (Throwable t) {
        }
    }

    /**
     * Native ad small type
     */
    final public static int NATIVE_SMALL_TYPE = 1;

    /**
     * Native ad large picture type
     */
    final public static int NATIVE_LARGE_TYPE = 2;

    /**
     * Native ad video type
     */
    final public static int NATIVE_VIDEO_TYPE = 3;
}
