package property;

/**
 * The context a data.values.ValueResolver reads a value within.
 */
public interface ValueContext {
}
