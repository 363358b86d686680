/*
 * Declares no members of its own and inherits everything from TextMatchBase.
 */
package text.regex;

public class TextMatchLeaf extends TextMatchBase {
}
