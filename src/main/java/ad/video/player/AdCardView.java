/*
 * Builds the end card shown for a video ad, either as a web view that loads HTML or a URL, or as a
 * native layout of background image, icon, title, description and button. The constructor chooses
 * the mode, and setData must be given a Bundle for the same mode; it fills the views and stores
 * the report URL arrays, deep link and click URL. updatePosition turns the ad image's original
 * size into adWidth and adHeight and asks for a layout only when they change. onLayout then places
 * the native children from those values and from the orientation read at construction. Navigation
 * requests from the web view reach onShouldOverride, which opens a deep link or a browser and
 * fires the success or failure report URLs.
 */
package ad.video.player;

import touch.AdClickMotion;
import ad.listener.AdViewListener;
import report.UrlReporter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebResourceResponse;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotra.utils.AdUtils;

import java.lang.ref.SoftReference;

/**
 * Also acts as the listener for its own web view; of those callbacks only onShouldOverride does
 * any work.
 */
public class AdCardView extends RelativeLayout implements AdViewListener {

	public String[] downloadStartReportUrls;
	public String[] downloadedReportUrls;
    /**
     * These start empty so onShouldOverride can loop over them before setData has run; setData
     * replaces them with whatever the Bundle holds.
     */
    public String[] dlSucReportUrls = new String[0];
    public String[] dlFailReportUrls = new String[0];
	public String[] installReportUrls;
	public String clickUrl;
	public String deepLink;
	/**
	 * onShouldOverride reads this to tell a click from other loads, and resets it to false after
	 * handling a click that did not need a confirm dialog.
	 */
	public boolean clicked;
	/**
	 * Passed as a colour in setData; the colour int 0 is fully transparent, so a button with no
	 * text shows no blue bar.
	 */
	public static final int EMPTY_FLAG = 0;
	/**
	 * These ids are the switch keys in onLayout and also the anchors of addRule.
	 */
	private final int TITLE_ID = 30001;
	private final int DESCRIPTION_ID = 30002;
	private final int BUTTON_ID = 30003;
	private final int ICON_ID = 30004;
	private final int BACKGROUND_ID = 30005;
	public ImageView iconView, backgroundImageView;
	public TextView titleView, subTitleView, buttonTextView;
	public AdClickMotion mraidView;
	/**
	 * Hold the bitmaps decoded in setData so destroyView can recycle them; they stay null in HTML
	 * mode.
	 */
	public SoftReference iconBitmapRef = null, backgroundBitmapRef = null;
	/**
	 * orientation is read once from the Activity and not updated in this class. adHeight and
	 * adWidth stay 0 until updatePosition sets them, and onLayout treats 0 as unknown and uses
	 * fallback sizes.
	 */
	public int orientation = 0, adHeight, adWidth;

	/**
	 * Set by updatePosition so onLayout re-places the children even when the view's bounds have
	 * not changed.
	 */
	public boolean needsRelayout = false;

	public AdCardView(Context context, boolean isHtml) {
		super(context);
		// The cast requires the context to be an Activity; any other Context throws here.
		orientation = ((Activity) context).getRequestedOrientation();
		// Only one set of children exists: in HTML mode the native view fields stay null, and in
		// native mode mraidView stays null, so setHtml returns at once.
		if (isHtml) {
			mraidView = new AdClickMotion(context, null, this, true);
			addView(mraidView);
		} else {
			iconView = new ImageView(context);
			backgroundImageView = new ImageView(context);
			titleView = new TextView(context);
			subTitleView = new TextView(context);
			buttonTextView = new TextView(context);

			// These ids are what onLayout switches on; without them no native child would ever get
			// layout params.
			iconView.setId(ICON_ID);
			titleView.setId(TITLE_ID);
			subTitleView.setId(DESCRIPTION_ID);
			buttonTextView.setId(BUTTON_ID);
			backgroundImageView.setId(BACKGROUND_ID);

			titleView.setGravity(Gravity.CENTER);
			subTitleView.setGravity(Gravity.CENTER);
			buttonTextView.setGravity(Gravity.CENTER);

			titleView.getPaint().setFakeBoldText(true);
			titleView.setTextColor(Color.BLACK);
			subTitleView.setTextColor(Color.BLACK);
			buttonTextView.setTextColor(Color.WHITE);
			setBackgroundColor(Color.WHITE);

			titleView.setSingleLine(true);
			subTitleView.setMaxLines(3);
			buttonTextView.setSingleLine(true);
			titleView.setEllipsize(TruncateAt.END);
			subTitleView.setEllipsize(TruncateAt.END);
			buttonTextView.setEllipsize(TruncateAt.END);
			buttonTextView.setBackgroundDrawable(AdUtils.getColorDrawable(context, "#00BFFF"));
			backgroundImageView.setScaleType(ScaleType.FIT_XY);
			// The background is added first so it is drawn beneath the icon, texts and button.
			addView(backgroundImageView);
			addView(iconView);
			addView(titleView);
			addView(subTitleView);
			addView(buttonTextView);
		}
	}

	/**
	 * Packs the clicked URL, click URL, report arrays and deep link into extras; onShouldOverride
	 * hands this intent to the browser call.
	 */
	public final Intent buildResultIntent(String url) {
		Intent intent = new Intent();
		intent.putExtra("adview_url", url);
		intent.putExtra("isVideo", true);
		intent.putExtra("clickUrl", clickUrl);
		intent.putExtra("downloadstart_report", downloadStartReportUrls);
		intent.putExtra("downloaded_report", downloadedReportUrls);
		intent.putExtra("install_report", installReportUrls);
		intent.putExtra("deeplink", deepLink);
		return intent;
	}

	/**
	 * Recycles each bitmap the soft references still hold and then clears the references. Catching
	 * Throwable keeps teardown from throwing.
	 */
	public void destroyView() {
		try {
			if (iconBitmapRef != null) {
				if (iconBitmapRef.get() != null)
					((Bitmap) iconBitmapRef.get()).recycle();
				iconBitmapRef.clear();
			}
			if (backgroundBitmapRef != null) {
				if (backgroundBitmapRef.get() != null)
					((Bitmap) backgroundBitmapRef.get()).recycle();
				backgroundBitmapRef.clear();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public ImageView getBackgroundImage() {
		return backgroundImageView;
	}

	public TextView getButtonText() {
		return buttonTextView;
	}

	public ImageView getIcon() {
		return iconView;
	}

	public TextView getSubTitle() {
		return subTitleView;
	}

	public TextView getTitle() {
		return titleView;
	}

	/**
	 * Error, close, expand and loaded callbacks do nothing, and resize declines by returning
	 * false.
	 */
	@Override
	public void loadDataError(int errorCode) {

	}

	@Override
	public void mraidViewClose(AdClickMotion view) {

	}

	@Override
	public void mraidViewExpand(AdClickMotion view) {

	}

	@Override
	public void mraidViewLoaded(AdClickMotion view) {

	}

	@Override
	public boolean mraidViewResize(AdClickMotion view, int width,
			int height, int offsetX, int offsetY) {
		return false;
	}

	@Override
	public final void onLayout(boolean changed, int left,
			int top, int right, int bottom) {
		// super runs first so the children are placed with their current params; params set below
		// go through setLayoutParams, which requests another layout pass.
		super.onLayout(changed, left, top, right, bottom);
		int sh = getHeight();
		int sw = getWidth();
		// Work is skipped unless the bounds changed or updatePosition reported a new ad size.
		if ((!changed) && (!needsRelayout))
			return;

		TextView titleView = this.titleView;
		TextView buttonTextView = this.buttonTextView;
		ImageView iconView = this.iconView;
		ImageView backgroundImageView = this.backgroundImageView;
		TextView subTitleView = this.subTitleView;

		// Only the four portrait constants count as portrait; any other value, including
		// unspecified, takes the landscape branch.
		boolean portraitOrientation = (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				|| (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
				|| (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
				|| (orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
		if (portraitOrientation) {
			LayoutParams localLayoutParams = null;
			// Children are matched by id, so a child whose id matches no case keeps its params.
			for (int i = 0; i < getChildCount(); i++)
				switch ((getChildAt(i)).getId()) {
				case ICON_ID:
					localLayoutParams = new LayoutParams(sw / 5, sw / 5);
					// The margin puts the icon's centre on the bottom edge of the ad image.
					// Example: 1080 x 1920 with adHeight 0 gives a 216 px icon and a margin of
					// 1280 - 108 = 1172. A negative result is clamped to 0.
					int iconMargin = adHeight == 0 ? sh / 3 * 2 - sw / 5 / 2
							: adHeight - sw / 5 / 2;
					if (iconMargin < 0)
						iconMargin = 0;
					localLayoutParams.topMargin = iconMargin;
					localLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					iconView.setLayoutParams(localLayoutParams);
					break;
				case TITLE_ID:
					localLayoutParams = new LayoutParams(sw / 4 * 3,
							LayoutParams.WRAP_CONTENT);
					// The title sits under the icon and the description under the title.
					localLayoutParams.addRule(RelativeLayout.BELOW, ICON_ID);
					localLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					localLayoutParams.topMargin = sh / 40;
					localLayoutParams.bottomMargin = sh / 60;
					titleView.setLayoutParams(localLayoutParams);
					break;
				case DESCRIPTION_ID:
					localLayoutParams = new LayoutParams(sw / 4 * 3,
							LayoutParams.WRAP_CONTENT);
					localLayoutParams.addRule(RelativeLayout.BELOW, TITLE_ID);
					localLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					subTitleView.setLayoutParams(localLayoutParams);
					break;
				case BUTTON_ID:
					// The button is 60% of the width and a fifth of that tall, pinned to the
					// bottom: 1080 wide gives 648 x 129.
					localLayoutParams = new LayoutParams((int) (sw * 0.6),
							(int) (sw * 0.6 * 0.2));
					localLayoutParams.bottomMargin = sh / 36;
					localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					localLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					buttonTextView.setLayoutParams(localLayoutParams);
					break;
				case BACKGROUND_ID:
					// The background takes the computed ad size, or the full width and two-thirds
					// of the height while that size is unknown.
					localLayoutParams = new LayoutParams(adWidth == 0 ? sw
							: adWidth, adHeight == 0 ? sh / 3 * 2 : adHeight);
					backgroundImageView.setLayoutParams(localLayoutParams);
					break;
				}
		} else {
			LayoutParams localLayoutParams = null;
			for (int i = 0; i < getChildCount(); i++)
				switch ((getChildAt(i)).getId()) {
				case ICON_ID:
					localLayoutParams = new LayoutParams(sh / 5, sh / 5);
					// The icon is centred on the strip to the right of the ad image. Example: 1920
					// x 1080 with adWidth 1280 gives a 216 px icon at left 320 + 1280 - 108 =
					// 1492, so its centre is 1600, midway between 1280 and 1920.
					localLayoutParams.leftMargin = (sw - adWidth) / 2 + adWidth
							- sh / 10;
					localLayoutParams.topMargin = sh / 6;
					iconView.setLayoutParams(localLayoutParams);
					break;
				case TITLE_ID:
					localLayoutParams = new LayoutParams(
							adWidth == 0 ? sw / 3 : sw - adWidth,
							LayoutParams.WRAP_CONTENT);
					localLayoutParams.addRule(RelativeLayout.BELOW, ICON_ID);
					localLayoutParams.leftMargin = adWidth;
					localLayoutParams.topMargin = sh / 20;
					localLayoutParams.bottomMargin = sh / 20;
					titleView.setLayoutParams(localLayoutParams);
					break;
				case DESCRIPTION_ID:
					localLayoutParams = new LayoutParams(
							adWidth == 0 ? sw / 3 : sw - adWidth,
							LayoutParams.WRAP_CONTENT);
					localLayoutParams.addRule(RelativeLayout.BELOW, TITLE_ID);
					subTitleView.setPadding(sh / 20, 0, sh / 20, 0);
					localLayoutParams.leftMargin = adWidth;
					subTitleView.setLayoutParams(localLayoutParams);
					break;
				case BUTTON_ID:
					localLayoutParams = new LayoutParams(sw / 4,
							(int) (sw / 3 * 0.2));
					localLayoutParams.bottomMargin = sh / 10;
					localLayoutParams.leftMargin = (sw - adWidth) / 2 + adWidth
							- sw / 8;
					localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					buttonTextView.setLayoutParams(localLayoutParams);
					break;
				case BACKGROUND_ID:
					localLayoutParams = new LayoutParams(
							adWidth == 0 ? sw / 3 * 2 : adWidth,
							adHeight == 0 ? sh : adHeight);
					backgroundImageView.setLayoutParams(localLayoutParams);
					break;
				}
		}
	}

	@Override
	public WebResourceResponse onShouldIntercept(String url) {
		return null;
	}

	/**
	 * Returning true stops the web view from loading the URL itself; returning false lets it load.
	 */
	@Override
	public boolean onShouldOverride(String url) {
		if (!clicked) {
			AdUtils.logInfo("onShouldOverride 非点击加载");
			// For loads that are not clicks, any URL whose scheme does not start with these
			// prefixes (https also matches "http") goes to the deep link opener and is consumed,
			// and the rest load in place.
			if (!url.startsWith("http") && !url.startsWith("java") && !url.startsWith("ftp")) {
				AdUtils.openDeepLink(getContext(), url);
				return true;
			} else {
				return false;
			}
		}
		com.bytedance.sdk.openadsdk.core.component.reward.view.lp.LandingPageLogger.log("onShouldOverride", url);
		try {
			// When confirmation is needed, the dialog's listener handles the URL, and clicked is
			// not reset on this path.
			if(AdUtils.needConfirm(getContext(), -1)) {
				AdUtils.createConfirmDialog(getContext(), new EndCardClickListener(this, url), null);
	        }else{
				Intent intent = buildResultIntent(url);
	        	// A non-empty deep link takes priority, and the clicked URL is not opened on that
	        	// path. The success report URLs fire when the deep link opens, the failure ones
	        	// otherwise.
	        	if(!TextUtils.isEmpty(deepLink)){
	        		try {
	        			if (AdUtils.openDeepLink(getContext(), deepLink)) {
	        				for(String u : dlSucReportUrls){
	        					UrlReporter.reportOtherUrls(u);
	        				}
	        			}else{
	        				for(String u : dlFailReportUrls){
	        					UrlReporter.reportOtherUrls(u);
	        				}
	        			}
					} catch (Exception e) {
						e.printStackTrace();
					}
	        	}else{
	            	AdUtils.openWebBrowser(getContext(), url, intent);
	            }
				clicked = false;
	        }
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A single try covers both modes, so a failure in the mode-specific part also skips reading
	 * the report URLs, deep link and click URL below.
	 */
	public void setData(Bundle reponseBundle) {
		try {
			boolean isHtml = reponseBundle.getBoolean("isHtml");
			if (isHtml) {
				String str = reponseBundle.getString("endHtml");
				String htmlHeader = reponseBundle.getString("htmlHeader");
				boolean hasAdLink = reponseBundle.getBoolean("hasAdLink");
				setHtml(str, htmlHeader, hasAdLink);
			} else {
				// Text sizes are set before the texts are filled in.
				setTextSize();
				String backgroundImagePath = reponseBundle.getString("bgPath");
				String imagePath = reponseBundle.getString("iconPath");
				String title = reponseBundle.getString("title");
				String description = reponseBundle.getString("subTitle");
				String buttonText = reponseBundle.getString("buttonText");
				// decodeFile returns null when a file is missing or cannot be decoded, and
				// setImageBitmap(null) leaves that ImageView empty.
				Bitmap iconBitmap = BitmapFactory.decodeFile(imagePath);
				Bitmap backgroundImageBitmap = BitmapFactory.decodeFile(backgroundImagePath);
				iconBitmapRef = new SoftReference(iconBitmap);
				backgroundBitmapRef = new SoftReference(backgroundImageBitmap);
				backgroundImageView.setImageBitmap((Bitmap) backgroundBitmapRef.get());
				iconView.setImageBitmap((Bitmap) iconBitmapRef.get());
				titleView.setText(title);
				subTitleView.setText(description);
				if (TextUtils.isEmpty(buttonText))
					buttonTextView.setBackgroundColor(EMPTY_FLAG);
				buttonTextView.setText(buttonText);
			}
			downloadStartReportUrls = reponseBundle.getStringArray("downloadstart_report");
			downloadedReportUrls = reponseBundle.getStringArray("downloaded_report");
			installReportUrls = reponseBundle.getStringArray("install_report");
			dlSucReportUrls = reponseBundle.getStringArray("dlSuc_report");
			dlFailReportUrls = reponseBundle.getStringArray("dlFail_report");
			deepLink = reponseBundle.getString("deeplink");
			clickUrl = reponseBundle.getString("endClickUrl");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The touch handler is set before any load. A value starting with "http" is loaded as a URL;
	 * anything else is loaded as inline markup, with htmlHeader as the MIME type or text/html when
	 * it is empty. A null endHtml throws and is caught.
	 */
	public void setHtml(String endHtml, String htmlHeader, boolean hasAdLink) {
		if (mraidView == null)
			return;
		try {
			mraidView.setWebViewMotion(new WebViewTouchHandler(this, hasAdLink));
			if (!endHtml.startsWith("http")) {
				mraidView.getMraidWebView()
						.loadData(
								endHtml,
								TextUtils.isEmpty(htmlHeader) ? "text/html"
										: htmlHeader, "utf-8");
			} else {
				mraidView.getMraidWebView().loadUrl(endHtml);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Chooses pixel sizes by density band: up to 2 gives 30/24, between 2 and 3 gives 48/40, from
	 * 3 up to 4 gives 56/48, and 4 or more gives 70/60. The button text size is not set here.
	 */
	public void setTextSize() {
		TextView titleView;
		TextView subTitleView;
		double density;
		try {
			density = AdUtils.getDensity(getContext());
			subTitleView = this.subTitleView;
			titleView = this.titleView;
		} catch (Throwable e) {
			e.printStackTrace();
			return;
		}
		try {
			if (density <= 2.0D) {
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30.0F);
				subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24.0F);
			} else if ((density > 2.0D) && (density < 3.0D)) {
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0F);
				subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40.0F);
			} else if ((density >= 3.0D) && (density < 4.0D)) {
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 56.0F);
				subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0F);
			} else if (density >= 4.0D) {
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 70.0F);
				subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60.0F);
				return;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Uses the view's current size, so it must be called after the view has been laid out; before
	 * that the width and height are 0, both sizes come out 0, and onLayout keeps its fallbacks. A
	 * zero image dimension is logged and leaves the previous sizes unchanged.
	 */
	public void updatePosition(int originalAdImageWidth,
			int originalAdImageHeight) {
		try {
			if ((originalAdImageWidth == 0) || (originalAdImageHeight == 0)) {
				AdUtils.logInfo("获取资源尺寸错误" + "sw=" + getWidth() + ";" + "sh="
						+ getHeight() + ";" + "w=" + originalAdImageWidth + ";"
						+ "h=" + originalAdImageHeight);
				return;
			}
			boolean isPortrait = (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
					|| (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
					|| (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
					|| (orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
			int tempAdHeight, tempAdWidth;
			if (isPortrait) {
				// Portrait fits the image to the full width, capped at two-thirds of the height.
				// Example: 1080 x 1920 and a 1280 x 720 image give widthScale 0.84375 and
				// heightScale 1.78, so the size is 1080 x 607.
				float widthScale = (float) getWidth() / originalAdImageWidth;
				float heightScale = getHeight() / 3.0F * 2.0F / originalAdImageHeight;
				if (widthScale < heightScale) {
					tempAdHeight = (int) (originalAdImageHeight * widthScale);
					tempAdWidth = getWidth();
				} else {
					tempAdHeight = (int) (getHeight() / 3.0F * 2.0F);
					tempAdWidth = getWidth();
				}
			} else {
				// Landscape fits the image to the full height, capped at two-thirds of the width.
				// Example: 1920 x 1080 and a 720 x 1280 image give widthScale 1.78 and heightScale
				// 0.84375, so the size is 607 x 1080.
				float widthScale = getWidth() / 3.0F * 2.0F / originalAdImageWidth;
				float heightScale = (float) getHeight() / originalAdImageHeight;
				if (widthScale < heightScale) {
					tempAdHeight = getHeight();
					tempAdWidth = (int) (getWidth() / 3.0F * 2.0F);
				} else {
					tempAdHeight = getHeight();
					tempAdWidth = (int) (originalAdImageWidth * heightScale);
				}
			}
			// Layout is requested only when the size differs from the one already stored, which
			// avoids a loop if updatePosition is called from layout callbacks.
			if ((adHeight != tempAdHeight) || (adWidth != tempAdWidth)) {
				needsRelayout = true;
			} else {
				needsRelayout = false;
			}
			adHeight = tempAdHeight;
			adWidth = tempAdWidth;
			if (needsRelayout) {
				requestLayout();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
