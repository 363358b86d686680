/*
 * Adds nothing to TextMatchRoot; it only sits between TextMatchRoot and subclasses such as
 * TextMatchLeaf.
 */
package text.regex;

public class TextMatchBase extends TextMatchRoot {
}
