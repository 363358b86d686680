package text.regex;

/**
 * Adds lookup by group name alongside lookup by index.
 */
public interface MatchNamedGroupCollection extends MatchGroupCollection {
    @Override
    MatchGroup get(int index);

    MatchGroup get(String name);
}
