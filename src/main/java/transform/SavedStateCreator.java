/*
 * Parcel creator for ViewPager.ViewPagerSavedState that hands the parcel and class loader to its
 * constructor; the one-argument createFromParcel passes a null loader, and newArray allocates a
 * typed array.
 */
package transform;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<ViewPager.ViewPagerSavedState> {
    public SavedStateCreator() {
    }

    @Override
    public ViewPager.ViewPagerSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new ViewPager.ViewPagerSavedState(in, loader);
    }

    @Override
    public ViewPager.ViewPagerSavedState createFromParcel(Parcel in) {
        return new ViewPager.ViewPagerSavedState(in, null);
    }

    @Override
    public ViewPager.ViewPagerSavedState[] newArray(int size) {
        return new ViewPager.ViewPagerSavedState[size];
    }
}
