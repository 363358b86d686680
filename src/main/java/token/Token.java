package token;

/**
 * The result type of a DataItem.
 */
public interface Token {
}
