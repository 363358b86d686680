package text.regex;

import java.util.List;

/**
 * The group values of one match, without group 0, for taking apart by position.
 */
public final class DestructuredMatch {
    public final MatchData match;

    public DestructuredMatch(MatchData match) {
        this.match = match;
    }

    public MatchData getMatch() {
        return match;
    }

    public List<String> toList() {
        List<String> values = match.getGroupValues();
        return values.subList(1, values.size());
    }
}
