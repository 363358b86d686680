/*
 * Draws a horizontal row of oval dots, pinned to the bottom of a FrameLayout parent, that marks a
 * selected entry. The constructor applies the layout, and addDot appends one dot in the unselected
 * colour. Then updateSelection or moveTo repaint dots to show the selected one, and moveTo passes
 * indexes through f.dq with the loop flag. The colour setters only affect dots painted after they
 * are called.
 */
package widget;

import util.DimensionUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.adsdk.ugeno.swiper.f;

import java.util.ArrayList;

public class DotIndicator extends LinearLayout {
    /**
     * Holds the last index given to moveTo, or updateSelection's second argument; moveTo clears
     * the dot this maps to before painting the new one.
     */
    public int selectedIndex;
    public boolean loop;
    public int selectedColor = Color.RED;
    public int unselectedColor = Color.BLUE;
    public final int dotMargin = 5;
    public final int dotWidth = 20;
    public final int dotHeight = 20;
    /**
     * The dot Views made by addDot.
     */
    public final ArrayList<View> dots;
    public final Context context;

    public DotIndicator(Context context) {
        super(context);
        // Must be assigned before initLayout, which passes this field to dpToPx.
        this.context = context;
        dots = new ArrayList<>();
        initLayout();
    }

    public static GradientDrawable createDotDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    public void addDot() {
        View v = new View(getContext());
        v.setClickable(false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotWidth, dotHeight);
        // Each dot is 20 by 20 pixels with 5 pixels on each side, in raw pixels rather than dp.
        lp.leftMargin = lp.rightMargin = dotMargin;
        this.addView(v, lp);
        v.setBackground(createDotDrawable(unselectedColor));
        dots.add(v);
    }

    public void updateSelection(int position, int selectedPosition) {
        // Every dot is reset first, so exactly one dot ends up selected when the list is not
        // empty.
        for (View dot : dots) {
            dot.setBackground(createDotDrawable(unselectedColor));
        }
        // An out-of-range position falls back to the first dot; for example, position 5 with 3
        // dots paints dot 0.
        if (position < 0 || position >= dots.size()) {
            position = 0;
        }
        if (dots.size() > 0) {
            dots.get(position).setBackground(createDotDrawable(selectedColor));
            // Stores selectedPosition, not the painted position, so a later moveTo clears the dot
            // that selectedPosition maps to.
            selectedIndex = selectedPosition;
        }
    }

    public int getSize() {
        return dots.size();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setUnSelectedColor(int unSelectedColor) {
        this.unselectedColor = unSelectedColor;
    }

    public void initLayout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        // Places the row 10dp above the parent's bottom edge, converted to pixels.
        layoutParams.bottomMargin = (int) DimensionUtil.dpToPx(context, 10f);
        setLayoutParams(layoutParams);
    }

    public void moveTo(int targetIndex) {
        LinearLayout.LayoutParams selectedParams = new LinearLayout.LayoutParams(dotWidth, dotHeight);
        LinearLayout.LayoutParams unselectedParams = new LinearLayout.LayoutParams(dotWidth, dotHeight);
        selectedParams.leftMargin = selectedParams.rightMargin = dotMargin;
        unselectedParams.leftMargin = unselectedParams.rightMargin = dotMargin;

        int lastPosition = f.dq(loop, selectedIndex, dots.size());
        int targetPosition = f.dq(loop, targetIndex, dots.size());
        if (dots.size() == 0)
            targetPosition = 0;
        // Leaves every dot unchanged when there are no dots or either mapped index fails the f.dq
        // check.
        if (dots.isEmpty() || !f.dq(lastPosition, dots) || !f.dq(targetPosition, dots)) {
            return;
        }
        dots.get(lastPosition).setBackground(createDotDrawable(unselectedColor));
        dots.get(lastPosition).setLayoutParams(unselectedParams);
        dots.get(targetPosition).setBackground(createDotDrawable(selectedColor));
        dots.get(targetPosition).setLayoutParams(selectedParams);
        // Keeps the raw targetIndex, which the next moveTo maps through f.dq again.
        selectedIndex = targetIndex;
    }
}
