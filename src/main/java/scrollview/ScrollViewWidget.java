package scrollview;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.bytedance.adsdk.ugeno.ox.b_2;

import widget.ContainerWidget;

/**
 * Widget that creates a scroll view and receives its callbacks
 */
public class ScrollViewWidget extends b_2 {

    public ScrollViewWidget(Context context) {
        super(context);
    }

    /**
     * attributes definition of this view
     */
    @Override
    public b_2.a_2 dq() {
        return new ContainerWidget.ScrollAttrs(this);
    }

    @Override
    public View ox() {
        return createScrollView();
    }

    /**
     * Each call makes a new view and registers this widget as its listener, so the widget receives
     * that view's events.
     */
    public ScrollView createScrollView() {
        ListenableScrollView view = new ListenableScrollView(s);
        view.setListener(this);
        return view;
    }
}
