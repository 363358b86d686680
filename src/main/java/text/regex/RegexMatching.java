/*
 * Static helpers that run a java.util.regex Matcher and wrap a success in RegexMatchData or return
 * null, plus converters from match offsets to Kotlin ranges and from flags to an int.
 */
package text.regex;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class RegexMatching {
    public static final MatchData findNext(Matcher matcher, int from, CharSequence input) {
        // find(from) resets the matcher and searches from that index; a from below 0 or past the
        // input length throws IndexOutOfBoundsException.
        return !matcher.find(from) ? null : new RegexMatchData(matcher, input);
    }

    public static final MatchData matchEntire(Matcher matcher, CharSequence input) {
        // Unlike find, matches succeeds only if the whole region matches.
        return !matcher.matches() ? null : new RegexMatchData(matcher, input);
    }

    public static final IntRange range(MatchResult result) {
        // until builds an end-exclusive range, so start 2 and end 5 give 2..4, and an empty match
        // at 3 gives an empty range.
        return RangesKt.until(result.start(), result.end());
    }

    // Combines the values of all given flags into one bit mask
    public static final int toInt(Iterable iterable) {
        int value = 0;
        for (BitFlagged flag : (Iterable<BitFlagged>) iterable) {
            // Each element is cast to RegexFlag, so another BitFlagged type throws
            // ClassCastException. Values 2 and 8 combine to 10.
            value |= ((RegexFlag) flag).getValue();
        }
        return value;
    }

    public static final IntRange groupRange(MatchResult result, int group) {
        // A group that took no part in the match has start and end of -1, which gives an empty
        // range.
        return RangesKt.until(result.start(group), result.end(group));
    }
}
