/*
 * Callbacks for a RainView animation's start, progress, end and touch click.
 */
package render;

import android.view.MotionEvent;

/**
 * RainView 动画监听接口。
 */
public interface RainListener {
    void onRainStart();
    void onRaining();
    void onRainEnd();
    void onRainClick(MotionEvent ev);
}
