/*
 * Presents a match's group texts as a list. Index 0 is the whole match, and each capturing group
 * follows. The typed contains and index lookups reject non-String arguments before deferring to
 * the base list search.
 */
package text.regex;

import kotlin.collections.AbstractList;

public final class MatchGroupList extends AbstractList {
    public final RegexMatchData matchResult;

    public MatchGroupList(RegexMatchData matchResult) {
        this.matchResult = matchResult;
    }

    @Override
    public final boolean contains(Object obj) {
        // contains(5), for example, is false without any search.
        if (!(obj instanceof String)) {
            return false;
        }
        return contains((String) obj);
    }

    public boolean contains(String str) {
        return super.contains((Object) str);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return indexOf((String) obj);
    }

    public int indexOf(String str) {
        return super.indexOf((Object) str);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return lastIndexOf((String) obj);
    }

    public int lastIndexOf(String str) {
        return super.lastIndexOf((Object) str);
    }

    /**
     * The pattern (a)(b)? has one group count of 2, so the size is 3.
     */
    @Override
    public int getSize() {
        // Group 0 is the whole match
        return RegexMatchData.matchResultOf(this.matchResult).groupCount() + 1;
    }

    @Override
    public String get(int index) {
        String group = RegexMatchData.matchResultOf(this.matchResult).group(index);
        // An unmatched optional group gives null from group and is shown here as "". For example,
        // (a)(b)? matched on "a" lists "a", "a", "".
        return group == null ? "" : group;
    }
}
