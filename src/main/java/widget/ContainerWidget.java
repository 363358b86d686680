package widget;

import com.bytedance.adsdk.ugeno.ox.b_2;

/**
 * Container widgets of the template engine; their attribute set also serves the scroll view.
 */
public class ContainerWidget {

    public static class ScrollAttrs extends b_2.a_2 {
        public ScrollAttrs(b_2 widget) {
            super(widget);
        }
    }
}
