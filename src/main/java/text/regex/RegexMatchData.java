/*
 * Wraps a java.util.regex.Matcher positioned on one match and serves the match's range, text,
 * group values and numbered or named groups straight from that matcher. Group values are built
 * once and cached, while group objects are built anew on each call. next() works out where the
 * following search starts and passes a fresh matcher of the same pattern to
 * RegexMatching.findNext.
 */
package text.regex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import kotlin.collections.AbstractCollection;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchGroup;

/**
 * One match of a Matcher on its input. The matcher belongs to this match alone; next() searches
 * with a new matcher.
 */
public final class RegexMatchData implements MatchData {
    public final Matcher matcher;
    public final CharSequence input;
    /**
     * Filled on the first getGroupValues call and reused afterwards.
     */
    public List<String> groupValues;

    public RegexMatchData(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    /**
     * Hands out the matcher itself as the MatchResult.
     */
    public static MatchResult matchResultOf(RegexMatchData matchData) {
        return matchData.matcher;
    }

    @Override
    public IntRange getRange() {
        return RegexMatching.range(matcher);
    }

    @Override
    public String getValue() {
        return matcher.group();
    }

    @Override
    public List<String> getGroupValues() {
        if (groupValues == null) {
            groupValues = new MatchGroupList(this);
        }
        return groupValues;
    }

    @Override
    public MatchGroupCollection getGroups() {
        return new Groups();
    }

    @Override
    public DestructuredMatch getDestructured() {
        return MatcherDestructuringKt.getDestructured(this);
    }

    @Override
    public MatchData next() {
        // An empty match moves one char on, so the search cannot stay in place.
        int nextIndex = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        // Example: input "ab" with an empty match at 2 gives nextIndex 3, past the length 2, so
        // there is no next match.
        if (nextIndex > input.length()) {
            return null;
        }
        return RegexMatching.findNext(matcher.pattern().matcher(input), nextIndex, input);
    }

    /**
     * Groups by index or name; a group that took no part in the match is null.
     */
    final class Groups extends AbstractCollection implements MatchNamedGroupCollection {
        @Override
        public int getSize() {
            // Counts group 0, the whole match, besides the capture groups.
            return matcher.groupCount() + 1;
        }

        @Override
        public Iterator iterator() {
            List<MatchGroup> groups = new ArrayList<>();
            for (int i = 0; i < getSize(); i++) {
                groups.add(get(i));
            }
            return groups.iterator();
        }

        @Override
        public MatchGroup get(int index) {
            // Matcher.start returns -1 for a group that did not take part, which is how such a
            // group is detected.
            return matcher.start(index) < 0 ? null
                    : new MatchGroup(matcher.group(index), RegexMatching.groupRange(matcher, index));
        }

        @Override
        public MatchGroup get(String name) {
            // Matcher.start(name) throws IllegalArgumentException when the pattern has no group of
            // that name.
            return matcher.start(name) < 0 ? null
                    : new MatchGroup(matcher.group(name), RangesKt.until(matcher.start(name), matcher.end(name)));
        }
    }
}
