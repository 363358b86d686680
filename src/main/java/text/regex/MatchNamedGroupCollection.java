/*
 * Adds lookup of a match group by name to the index-based group collection.
 */
package text.regex;

import kotlin.text.MatchGroup;

public interface MatchNamedGroupCollection extends MatchGroupCollection {
    @Override
    MatchGroup get(int index);

    MatchGroup get(String name);
}
