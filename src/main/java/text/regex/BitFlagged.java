/*
 * Exposes an int mask and an int value; RegexMatching.toInt ORs the values together.
 */
package text.regex;

public interface BitFlagged {
    int getMask();

    int getValue();
}
