package text.regex;

import java.util.Collection;

import markers.MappedMarker;

/**
 * The groups of one match, looked up by numeric index.
 */
public interface MatchGroupCollection extends Collection, MappedMarker {
    MatchGroup get(int index);
}
