/*
 * Base adapter that supplies pages and keeps one private DataSetObserver plus an observable for
 * any number of registered observers. Subclasses must implement getCount and isViewFromObject and
 * override instantiateItem and destroyItem, or the legacy fallbacks those call will throw.
 * notifyDataSetChanged tells the private observer first, then the observable's observers.
 */
package transform;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public final DataSetObservable observable = new DataSetObservable();
    public DataSetObserver dataSetObserver;

    @Deprecated
    public void destroyItemLegacy(View container, int position, Object item) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object item) {
        destroyItemLegacy(container, position, item);
    }

    @Deprecated
    public Object instantiateItemLegacy(View view, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItemLegacy(container, position);
    }

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * The default returns POSITION_UNCHANGED for every object.
     */
    public int getItemPosition(Object object) {
        return ViewPager.POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        // The lock guards only the single observer field, which it shares with setDataSetObserver;
        // the observable is notified outside the lock.
        synchronized (this) {
            if (dataSetObserver != null) {
                dataSetObserver.onChanged();
            }
        }
        observable.notifyChanged();
    }

    public Parcelable saveState() {
        // null means no adapter state is saved.
        return null;
    }

    public float getPageWidth(int position) {
        // A factor of 1 for every position, whatever the page.
        return 1.f;
    }

    public final void setDataSetObserver(DataSetObserver observer) {
        synchronized (this) {
            dataSetObserver = observer;
        }
    }
}
