package transform;

public final class PagerSettleRunnable implements Runnable {
    public final ViewPager pager;

    public PagerSettleRunnable(ViewPager pager) {
        this.pager = pager;
    }

    /**
     * Puts the pager back in scroll state 0 first, then calls populate on it.
     */
    @Override
    public void run() {
        final ViewPager pager = this.pager;
        pager.setScrollState(0);
        pager.populate();
    }
}
