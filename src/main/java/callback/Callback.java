package callback;

/**
 * Marker for callback types.
 */
public interface Callback {
}
