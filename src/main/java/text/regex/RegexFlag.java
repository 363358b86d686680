/*
 * Maps each regex option to one java.util.regex.Pattern flag bit; getMask and getValue return the
 * same bit, so a flag's mask covers exactly its own value.
 */
package text.regex;

import java.util.regex.Pattern;

/**
 * Regex options, each carrying its java.util.regex.Pattern flag as value and mask.
 */
public enum RegexFlag implements BitFlagged {
    IGNORE_CASE(Pattern.CASE_INSENSITIVE),
    MULTILINE(Pattern.MULTILINE),
    LITERAL(Pattern.LITERAL),
    UNIX_LINES(Pattern.UNIX_LINES),
    COMMENTS(Pattern.COMMENTS),
    DOT_MATCHES_ALL(Pattern.DOTALL),
    CANON_EQ(Pattern.CANON_EQ);

    public final int value;

    RegexFlag(int value) {
        this.value = value;
    }

    @Override
    public int getMask() {
        return value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
