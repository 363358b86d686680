/*
 * Wraps a MatchData in a new DestructuredMatch on each call.
 */
package text.regex;

public abstract class MatcherDestructuringKt {
    public static DestructuredMatch getDestructured(MatchData matchData) {
        return new DestructuredMatch(matchData);
    }
}
