package transform;

public final class PagerSettleRunnable implements Runnable {
    public final ViewPager pager;

    public PagerSettleRunnable(ViewPager pager) {
        this.pager = pager;
    }

    /**
     * Puts the pager back in the idle scroll state first, then calls populate on it.
     */
    @Override
    public void run() {
        pager.setScrollState(ViewPager.SCROLL_STATE_IDLE);
        pager.populate();
    }
}
