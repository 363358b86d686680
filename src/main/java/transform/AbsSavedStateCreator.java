/*
 * Rebuilds AbsSavedState from a parcel; both createFromParcel variants go through
 * createAbsSavedState, the one-argument form with a null class loader.
 */
package transform;

import android.os.Parcel;
import android.os.Parcelable;

public final class AbsSavedStateCreator implements Parcelable.ClassLoaderCreator<AbsSavedState> {
    public AbsSavedStateCreator() {
    }

    @Override
    public AbsSavedState createFromParcel(Parcel in) {
        return createAbsSavedState(in, null);
    }

    @Override
    public AbsSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return createAbsSavedState(in, loader);
    }

    public AbsSavedState createAbsSavedState(Parcel in, ClassLoader loader) {
        Parcelable superState = in.readParcelable(loader);
        // Only an empty parent state is accepted, because the only instance this can return is the
        // shared EMPTY_STATE.
        if (superState != null) {
            throw new IllegalStateException("superState must be null");
        }
        return AbsSavedState.EMPTY_STATE;
    }

    @Override
    public AbsSavedState[] newArray(int size) {
        return new AbsSavedState[size];
    }
}
