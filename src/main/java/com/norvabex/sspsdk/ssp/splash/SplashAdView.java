/*
 * Shows a full-screen splash ad and reports its touches and countdown. bind inflates one of three
 * overlay layouts chosen by the "interactiveStyle" extra, then inserts the video or image material
 * at index 0 beneath that overlay, preferring a cached file over the remote url. Touches on the
 * media and overlay views are debounced and sent as CLOSE or GRAPHIC events to a weakly held
 * SplashListener. Countdown values go out to that listener through notifyCountdown and come back
 * for display through updateCountdown. The media control methods do nothing until bind has created
 * a video player.
 */
package com.norvabex.sspsdk.ssp.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.component.media.CacheManager;
import com.norvabex.sspsdk.component.media.FileUtils;
import com.norvabex.sspsdk.component.media.VideoPlayerView;
import com.norvabex.sspsdk.constant.ClickType;
import com.norvabex.sspsdk.ssp.model.AdInfo;
import com.norvabex.sspsdk.util.ClickUtils;
import com.norvabex.sspsdk.util.ScreenUtils;
import com.norvabex.sspsdk.util.StringUtils;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

final class SplashAdView extends FrameLayout implements View.OnTouchListener, SplashCallback {
    /**
     * Set by the style initializers: style 0 always sets it, styles 1 and 2 only when skippable.
     * While it is null, updateCountdown returns early and onTouch never treats a touch as CLOSE.
     */
    private TextView countdownView;
    /**
     * Held weakly, so once the listener is collected, events and countdowns are dropped without
     * error.
     */
    private WeakReference<SplashListener> listenerRef;
    private boolean skippable = true;
    /**
     * Overwritten in bind; onTouch reads it to decide which views report GRAPHIC clicks.
     */
    private int interactiveStyle = 1;
    /**
     * Time of the last accepted ACTION_DOWN, used for the 500 ms debounce in onTouch.
     */
    private volatile long lastClickTime = 0;

    /**
     * Non-null only after bind has handled video material; image or html material leaves it null.
     */
    private VideoPlayerView mediaView = null;

    public SplashAdView(@NonNull Context context) {
        super(context);
    }

    public final void playMedia() {
        if (mediaView != null) {
            mediaView.start();
        }
    }

    public final void pauseMedia() {
        if (mediaView != null) {
            mediaView.pause();
        }
    }

    public final void resumeMedia() {
        if (mediaView != null) {
            mediaView.resume();
        }
    }

    /**
     * The overlay is inflated first, so adding the material at index 0 afterwards draws it behind
     * the overlay.
     */
    public final void bind(@NonNull AdInfo adInfo, boolean skippable, @NonNull QyAdSlot slot) {
        String url = adInfo.getMaterialUrl();
        // This must be stored before the style initializers run, because styles 1 and 2 only wire
        // the countdown view when skippable.
        this.skippable = skippable;
        // 解析并初始化互动样式参数，如果获取不到均采用默认样式1.
        interactiveStyle = adInfo.getExtras().optInt("interactiveStyle", 1);
        // Any other value, e.g. 3, inflates no overlay and leaves countdownView null, yet onTouch
        // still treats it as a non-zero style.
        switch (interactiveStyle) {
            case 0:
                initInteractiveStyleZero(adInfo, slot);
                break;
            case 1:
                initInteractiveStyleOne(adInfo, slot);
                break;
            case 2:
                initInteractiveStyleTwo(adInfo, slot);
                break;
            default:
                break;
        }

        // 缓存失败直接使用网络图片/视频
        String type = adInfo.getMaterialType();
        if ("video".equals(type)) {
            mediaView = new VideoPlayerView(getContext());
            // A null cached path, or one that fails the check below, plays the remote url instead.
            String cachedPath = CacheManager.getInstance().getCachedPath(url, type);
            if (cachedPath == null) {
                mediaView.setUrl(url);
            } else {
                if (androidx.core.graphics.a_2.B(cachedPath)) {
                    mediaView.setUrl(cachedPath);
                } else {
                    mediaView.setUrl(url);
                }
            }
            // The player is prepared before it is attached and given its listeners.
            mediaView.prepare();
            addView(mediaView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            mediaView.setOnTouchListener(this);
            // Once prepared, the video is scaled to cover the screen and a countdown of 1 is sent
            // to the listener.
            mediaView.setOnPreparedListener(mp -> {
                int videoHeight = mp.getVideoHeight();
                int videoWidth = mp.getVideoWidth();
                fitMediaView(SplashAdView.this, videoWidth, videoHeight);
                notifyCountdown(1);
            });
            // On a playback error, the cache entry and file are removed; with no cached path the
            // File is built from the url string. A countdown of 0 is then reported.
            mediaView.setOnErrorListener((mediaPlayer, what, extra) -> {
                File cacheFile = new File(cachedPath == null ? url : cachedPath);
                CacheManager.getInstance().removeCache(cacheFile, type);
                FileUtils.delete(cacheFile);
                notifyCountdown(0);
                return false;
            });
        } else if ("image".equals(type)) {
            String cachedPath = CacheManager.getInstance().getCachedPath(url, type);
            ImageView imageAdImageView;
            // An empty cached path, or one whose file is gone, falls back to loading the url through
            // QYNiceImageView, which reports back to this view as its callback.
            if (StringUtils.isEmpty(cachedPath) || !androidx.core.graphics.a_2.B(cachedPath)) {
                QYNiceImageView networkImageView = new QYNiceImageView(getContext());
                imageAdImageView = networkImageView;
                networkImageView.setImageUrl(url);
                networkImageView.setCallback(this);
            } else {
                File cacheFile = new File(cachedPath);
                imageAdImageView = new ImageView(getContext());
                imageAdImageView.setImageURI(Uri.fromFile(cacheFile));
            }
            // CENTER_CROP fills the frame and crops the overflow, the same cover behaviour
            // fitMediaView gives video.
            imageAdImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageAdImageView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageAdImageView.setOnTouchListener(this);
        } else if ("html".equals(type)) {
            // Html material is only logged; no material view is added.
            Log.e("ssp_splash", "interactiveStyle_1: error type");
        }
    }

    /**
     * 互动样式0，适用于有标题文字和介绍文字的广告.
     *
     * @param adInfo 广告item
     * @param slot   广告请求
     */
    private void initInteractiveStyleZero(AdInfo adInfo, QyAdSlot slot) {
        RelativeLayout titleBanner;
        FrameLayout logoBanner;
        ImageView logoImage;
        JSONObject ext = adInfo.getExtras();
        int defaultLogo = slot.getSplashLogo();
        LayoutInflater.from(getContext()).inflate(R.layout.qy_layout_splash_screen_normal, this, true);
        titleBanner = findViewById(R.id.qy_splash_normal_title_banner);
        logoBanner = findViewById(R.id.qy_splash_normal_logo_banner);
        logoImage = findViewById(R.id.qy_splash_normal_logo);
        // A zero resource id means no logo was configured, so the banner is dimmed to 0.2 alpha
        // instead.
        if (defaultLogo != 0) {
            logoImage.setImageResource(defaultLogo);
        } else {
            logoBanner.setAlpha(0.2f);
        }
        TextView title = findViewById(R.id.qy_splash_tittle);
        title.setText(ext.optString("clickTitle"));
        TextView dsc = findViewById(R.id.qy_splash_dsc);
        dsc.setText(ext.optString("clickDescription"));
        // Style 0 wires the countdown regardless of skippable; when it is not skippable, a tap on
        // it only updates the debounce time.
        countdownView = findViewById(R.id.qy_splash_countdown);
        titleBanner.setVisibility(VISIBLE);
        countdownView.setOnTouchListener(this);
        titleBanner.setOnTouchListener(this);
        logoBanner.setOnTouchListener(this);
    }

    /**
     * 互动样式1，适用于有一个互动按钮.
     *
     * @param adInfo 广告item
     * @param slot   广告请求
     */
    private void initInteractiveStyleOne(AdInfo adInfo, QyAdSlot slot) {
        int defaultLogo = slot.getSplashLogo();
        JSONObject ext = adInfo.getExtras();
        LayoutInflater.from(getContext()).inflate(R.layout.qy_layout_splash_screen_normal, this, true);
        LinearLayout btnBanner = findViewById(R.id.qy_splash_normal_btn_banner);
        FrameLayout logoBanner = findViewById(R.id.qy_splash_normal_logo_banner);
        ImageView logoImage = findViewById(R.id.qy_splash_normal_logo);
        if (defaultLogo != 0) {
            logoImage.setImageResource(defaultLogo);
        } else {
            logoBanner.setAlpha(0.2f);
        }
        btnBanner.setVisibility(VISIBLE);
        // When not skippable, countdownView stays null, so no countdown text is ever shown.
        if (skippable) {
            countdownView = findViewById(R.id.qy_splash_countdown);
            countdownView.setOnTouchListener(this);
        }
        btnBanner.setOnTouchListener(this);
    }

    /**
     * 互动样式2，适用于大图展示广告.
     *
     * @param adInfo 广告item
     * @param slot   广告请求
     */
    private void initInteractiveStyleTwo(AdInfo adInfo, QyAdSlot slot) {
        // Falls back to the normal logo when no dark variant is set; if both are 0, the layout's
        // own logo image is kept.
        int logoDarkResId = slot.getSplashLogoDark();
        if (logoDarkResId == 0) {
            logoDarkResId = slot.getSplashLogo();
        }
        JSONObject ext = adInfo.getExtras();
        LayoutInflater.from(getContext()).inflate(R.layout.qy_layout_splash_screen_full, this, true);
        if (skippable) {
            // The full layout uses its bottom countdown view.
            countdownView = findViewById(R.id.qy_splash_countdown_bottom);
            countdownView.setOnTouchListener(this);
        }
        ImageView logoImage = findViewById(R.id.qy_splash_full_logo);
        if (logoDarkResId != 0) {
            logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
            logoImage.setImageResource(logoDarkResId);
        }
    }

    @Override
    public final void onCountdownTick(Object countdown) {
        // The value is unboxed from an Integer; any other type throws ClassCastException and null
        // throws NullPointerException. The tick goes to the listener, not straight to the text.
        notifyCountdown((int) countdown);
    }

    /**
     * Renders the countdown text, e.g. 3 shows "3 跳过" when skippable and "3" otherwise; zero or
     * negative values show 0.
     */
    @SuppressLint("SetTextI18n")
    public final void updateCountdown(int countdown) {
        if (countdownView == null) {
            return;
        }
        countdownView.setVisibility(VISIBLE);
        if (countdown > 0) {
            countdownView.setText(skippable ? (countdown + " 跳过") : String.valueOf(countdown));
        } else {
            countdownView.setText(skippable ? "0 跳过" : "0");
        }
    }

    /**
     * A missing reference and a collected listener both drop the event silently.
     */
    private void notifyEvent(SplashEvent spEvent) {
        Reference<SplashListener> weakRef = listenerRef;
        if (weakRef == null) {
            return;
        }
        SplashListener listener = weakRef.get();
        if (listener != null) {
            listener.notifyEvent(spEvent);
        }
    }

    /**
     * Same null and collected-listener handling as notifyEvent, but for countdown values.
     */
    private void notifyCountdown(int countdown) {
        Reference<SplashListener> weakRef = listenerRef;
        if (weakRef == null) {
            return;
        }
        SplashListener listener = weakRef.get();
        if (listener != null) {
            listener.updateCountdown(countdown);
        }
    }

    public final void setListener(@NonNull SplashListener listener) {
        // Replaces any earlier listener.
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Every branch returns false, so the touched view's own touch handling still runs.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        long now = System.currentTimeMillis();
        // Example: after an accepted down at 1000 ms, a down at 1400 is ignored (400 < 500) and a
        // down at 1500 is accepted. Ignored downs leave lastClickTime unchanged.
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        // Only a skippable countdown closes the ad; otherwise the touch falls through to the
        // graphic check.
        if (skippable && view == countdownView) {
            notifyEvent(new SplashEvent.Builder().setType(ClickType.CLOSE).build());
            return false;
        }

        /* click events from graphic areas */
        int id = view.getId();
        // Style 0 reports only its title and logo banners, so media touches there are ignored;
        // every other style reports every view wired to this listener.
        if (interactiveStyle != 0
                || id == R.id.qy_splash_normal_title_banner
                || id == R.id.qy_splash_normal_logo_banner) {
            SplashEvent spEvent = new SplashEvent.Builder()
                    .setTarget(ClickUtils.getClickArea(view))
                    .setType(ClickType.GRAPHIC)
                    .setPosition(motionEvent.getRawX(), motionEvent.getRawY()).build();
            notifyEvent(spEvent);
        }

        return false;
    }

    /**
     * Scales the video to cover the screen while keeping its aspect ratio. Example: screen
     * 1080x2400 and video 1920x1080 give width scale 0.5625 and height scale 2.222; the larger
     * wins, so the size is 4267x2400, centered and cropped by the frame.
     */
    public static void fitMediaView(SplashAdView adView, int videoWidth, int videoHeight) {
        int screenWidth = ScreenUtils.getScreenWidth(adView.getContext());
        WindowManager windowManager = (WindowManager) adView.getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight;
        // Without a WindowManager the height scale becomes 0, so the width scale alone decides.
        if (windowManager == null) {
            screenHeight = 0;
        } else {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            screenHeight = metrics.heightPixels;
        }
        // This is double division, so a zero video dimension gives an infinite scale rather than
        // an exception.
        double widthScale = (double) screenWidth / videoWidth;
        double heightScale = (double) screenHeight / videoHeight;
        double scale = Math.max(widthScale, heightScale);
        VideoPlayerView video = adView.mediaView;
        // The cast holds because bind attached the player with FrameLayout.LayoutParams.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) video.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        // Adding 0.5 before truncating rounds to the nearest pixel.
        lp.width = (int) (videoWidth * scale + 0.5);
        lp.height = (int) (videoHeight * scale + 0.5);
        video.setLayoutParams(lp);
    }

}
