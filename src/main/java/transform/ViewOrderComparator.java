/*
 * Sorts pager children so that non-decor views come first, each group ordered by ascending
 * position.
 */
package transform;

import android.view.View;

import java.util.Comparator;

public final class ViewOrderComparator implements Comparator<View> {
    public ViewOrderComparator() {
    }

    @Override
    public int compare(View lhs, View rhs) {
        // Every child must carry ViewPagerLayoutParams or the cast throws; for two non-decor views
        // at positions 3 and 1 the result is 2.
        final ViewPager.ViewPagerLayoutParams llp = (ViewPager.ViewPagerLayoutParams) lhs.getLayoutParams();
        final ViewPager.ViewPagerLayoutParams rlp = (ViewPager.ViewPagerLayoutParams) rhs.getLayoutParams();
        if (llp.isDecor != rlp.isDecor) {
            return llp.isDecor ? 1 : -1;
        }
        return llp.position - rlp.position;
    }
}
