// Stand-in for the widget base class of ByteDance's ugeno template engine (CSJ/Pangle SDK):
// holds the context, the widget's view and its attributes, and takes the view's events.
package com.bytedance.adsdk.ugeno.ox;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import callback.ViewCallback;

public abstract class b_2 implements ViewCallback {
    public final Context s;
    public View ia;
    public final Map<String, String> attributes = new HashMap<>();

    public b_2(Context context) {
        this.s = context;
    }

    /** The widget's attribute set. */
    public abstract a_2 dq();

    /** Creates the widget's view. */
    public abstract View ox();

    /** Takes one attribute (or event) from the template. */
    public void dq(String name, String value) {
        attributes.put(name, value);
    }

    /** Applies the attributes: creates the view on first use. */
    public void p() {
        if (ia == null) {
            ia = ox();
        }
    }

    /** Handles an event of the widget; the base does nothing with it. */
    public void d(String subject, String msg) {
    }

    @Override
    public void mn() {
    }

    @Override
    public void ia() {
    }

    @Override
    public void dq(int l, int t, int r, int b) {
    }

    @Override
    public int[] dq(int widthMeasureSpec, int heightMeasureSpec) {
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }

    @Override
    public void d(int w, int h, int oldw, int oldh) {
    }

    @Override
    public void dq(boolean hasWindowFocus) {
    }

    /** Attribute set of a widget. */
    public static class a_2 {
        public final b_2 widget;

        public a_2(b_2 widget) {
            this.widget = widget;
        }
    }
}
