// Stand-in for Material's NavigationView: the canvas operation draws its children.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {

    public NavigationView(Context context) {
        super(context);
    }

    public static void a(NavigationView view, Canvas canvas) {
        view.dispatchDraw(canvas);
    }
}
