/*
 * Builds a compact horizontal ad card: a square icon on the left, a title above a description in
 * the middle column, and a bordered button on the right. setData first calls setTextSize, which
 * also sets padding from the layout params' width, so the card's layout params must already be
 * set; it then fills the icon and texts from a Bundle. onLayout sizes every child from the card's
 * height and width whenever its bounds change, and destroyView recycles the decoded icon.
 */
package ad.video.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotra.utils.AdUtils;

import java.lang.ref.SoftReference;

public class AdCompactCardView extends RelativeLayout {

	public final ImageView iconView;
	public final TextView titleView, subTitleView, buttonTextView;
	/**
	 * Holds the bitmap decoded in setData so destroyView can recycle it.
	 */
	public SoftReference iconBitmapRef = null;

	public AdCompactCardView(Context context) {
		super(context);
		iconView = new ImageView(context);
		titleView = new TextView(context);
		subTitleView = new TextView(context);
		buttonTextView = new TextView(context);

		// onLayout switches on these ids, and the RIGHT_OF and BELOW rules anchor to them.
		iconView.setId(20004);
		titleView.setId(20001);
		subTitleView.setId(20002);
		buttonTextView.setId(20003);
				
		titleView.getPaint().setFakeBoldText(true);
		buttonTextView.setGravity(Gravity.CENTER);

		titleView.setSingleLine(true);
		subTitleView.setMaxLines(2);
		buttonTextView.setSingleLine(true);
		titleView.setEllipsize(TruncateAt.END);
		subTitleView.setEllipsize(TruncateAt.END);
		buttonTextView.setEllipsize(TruncateAt.END);
		titleView.setTextColor(Color.BLACK);
		subTitleView.setTextColor(Color.BLACK);
		buttonTextView.setTextColor(Color.BLACK);
		buttonTextView.setBackgroundDrawable(AdUtils.getColorDrawableWithBounds(context, "#FFFFFF", "#000000"));
		setBackgroundDrawable(AdUtils.getColorDrawable(context, "#FFFFFF"));

		addView(iconView);
		addView(titleView);
		addView(subTitleView);
		addView(buttonTextView);
	}

	public void destroyView() {
		try {
			if (iconBitmapRef != null) {
				if (iconBitmapRef.get() != null)
					((Bitmap) iconBitmapRef.get()).recycle();
				iconBitmapRef.clear();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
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

	@Override
	public final void onLayout(boolean changed, int left,
			int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int height = getHeight();
		int width = getWidth();
		// Sizes are recomputed only when the bounds change; the RelativeLayout rules then place
		// each child.
		if (!changed)
			return;

		for (int i = 0; i < getChildCount(); i++) {
			switch ((getChildAt(i)).getId()) {
			case 20004:
				// The icon is a square of the height minus the left padding, centred vertically in
				// the card. The width left over (width minus height) is split 60/40 between the
				// text column and the button. Example: 1000 x 200 with padding 25 gives a 175 px
				// icon, a 480 x 75 title and description, and a 295 x 100 button.
				LayoutParams localLayoutParams = new LayoutParams(height
						- getPaddingLeft(), height - getPaddingLeft());
				localLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				iconView.setLayoutParams(localLayoutParams);
				break;
			case 20001:
				localLayoutParams = new LayoutParams((int) (((double) width - height) * 0.6),
						height / 2 - getPaddingTop());
				localLayoutParams.addRule(RelativeLayout.RIGHT_OF, 20004);
				titleView.setLayoutParams(localLayoutParams);
				break;
			case 20002:
				localLayoutParams = new LayoutParams((int) (((double) width - height) * 0.6),
						height / 2 - getPaddingTop());
				localLayoutParams.addRule(RelativeLayout.RIGHT_OF, 20004);
				localLayoutParams.addRule(RelativeLayout.BELOW, 20001);
				subTitleView.setLayoutParams(localLayoutParams);
				break;
			case 20003:
				localLayoutParams = new LayoutParams(
						(int) (((double) width - height) * 0.4) - getPaddingRight(), height / 2);
				// The button is anchored right of the title rather than the icon, so it starts
				// after the text column's 60% share.
				localLayoutParams.addRule(RelativeLayout.RIGHT_OF, 20001);
				localLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				buttonTextView.setLayoutParams(localLayoutParams);
				break;
			}
		}
	}

	/**
	 * The whole body is one try block, so a failure, such as missing layout params in setTextSize,
	 * leaves the icon and all texts unset.
	 */
	public void setData(Bundle reponseBundle) {
		try {
			setTextSize();
			String imagePath = reponseBundle.getString("iconPath");
			String imageTitle = reponseBundle.getString("iconTitle");
			String imageSubTitle = reponseBundle.getString("iconSubTitle");
			String buttonText = reponseBundle.getString("iconButtonText");

			// decodeFile returns null for a missing or undecodable file, which leaves the icon
			// empty.
			Bitmap iconBitmap = BitmapFactory.decodeFile(imagePath);
			iconBitmapRef = new SoftReference<Bitmap>(iconBitmap);
			iconView.setImageBitmap((Bitmap) iconBitmapRef.get());
			titleView.setText(imageTitle);
			subTitleView.setText(imageSubTitle);
			buttonTextView.setText(buttonText);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Padding is a fortieth of the layout width on every side, so 1000 gives 25. A non-positive
	 * width such as MATCH_PARENT gives 0 through integer division. Title and description sizes
	 * follow density bands: up to 2 gives 20/12, between 2 and 3 gives 26/20, from 3 up to 4 gives
	 * 38/32, and 4 or more gives 58/50.
	 */
	public void setTextSize() {
		double density = AdUtils.getDensity(getContext());
		int padding = getLayoutParams().width / 40;
		setPadding(padding, padding, padding, padding);
		if (density <= 2.0D) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20.0F);
			subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12.0F);
		} else if ((density > 2.0D) && (density < 3.0D)) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26.0F);
			subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20.0F);
		} else if ((density >= 3.0D) && (density < 4.0D)) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38.0F);
			subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32.0F);
		} else if (density >= 4.0D) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 58.0F);
			subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50.0F);
		}
	}
}
