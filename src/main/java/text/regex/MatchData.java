/*
 * A read-only view of one regex match: its text, range, group values and groups, plus next, which
 * returns another MatchData.
 */
package text.regex;

import java.util.List;

import kotlin.ranges.IntRange;

public interface MatchData {
    DestructuredMatch getDestructured();

    List<String> getGroupValues();

    MatchGroupCollection getGroups();

    IntRange getRange();

    String getValue();

    MatchData next();
}
