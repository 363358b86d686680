package callback;

/**
 * Receives a view's attach, detach, layout, measure, size and window-focus events.
 */
public interface ViewCallback {
    void mn();

    void ia();

    void dq(int l, int t, int r, int b);

    /**
     * Answers the measure specs to use, width first, then height.
     */
    int[] dq(int widthMeasureSpec, int heightMeasureSpec);

    void d(int w, int h, int oldw, int oldh);

    void dq(boolean hasWindowFocus);
}
