/*
 * Concrete subclass whose constructor leaves superState null; it backs AbsSavedState.EMPTY_STATE.
 */
package transform;

public final class EmptySavedState extends AbsSavedState {
    public EmptySavedState() {
        super();
    }
}
