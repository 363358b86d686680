/*
 * Base Parcelable for saved view state that chains a parent's state, with EMPTY_STATE standing in
 * where there is none.
 */
package transform;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbsSavedState implements Parcelable {
    public static final AbsSavedState EMPTY_STATE = new EmptySavedState();

    public final Parcelable superState;

    /**
     * Constructor used to make the EMPTY_STATE singleton
     */
    public AbsSavedState() {
        superState = null;
    }

    public AbsSavedState(Parcelable superState) {
        // null is rejected; callers with no parent state pass EMPTY_STATE.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY_STATE is stored as null, and the parcel constructor turns a null back into
        // EMPTY_STATE, so EMPTY_STATE survives a write and a read.
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public AbsSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    /**
     * Returns the {@code superState} passed as the constructor argument
     */
    public final Parcelable getSuperState() {
        return superState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }

    /**
     * Reads only EMPTY_STATE; a parcel holding a real superState makes it throw.
     */
    public static final Creator<AbsSavedState> CREATOR = new AbsSavedStateCreator();
}
