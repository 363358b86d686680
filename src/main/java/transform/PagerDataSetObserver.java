/*
 * Routes both change and invalidation notifications to the pager's dataSetChanged, so either kind
 * is handled the same way.
 */
package transform;

import android.database.DataSetObserver;

public final class PagerDataSetObserver extends DataSetObserver {
    public final ViewPager pager;

    public PagerDataSetObserver(ViewPager pager) {
        super();
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }
}
