package ui;

/**
 * Receives a view's attach, detach, layout, measure, size and window-focus events.
 */
public interface ViewCallback {
    void onAttached();

    void onDetached();

    void onLayout(int l, int t, int r, int b);

    /**
     * Answers the measure specs to use, width first, then height.
     */
    int[] measure(int widthMeasureSpec, int heightMeasureSpec);

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void onWindowFocusChanged(boolean hasWindowFocus);
}
