/*
 * Checks the regex helpers built on java.util.regex: matcher compiles a pattern with flags that
 * toInt turns into Pattern bits, findNext starts a search and next walks the following matches,
 * and matchEntire requires the whole input to match. Groups are checked by index, by name and
 * through destructuring.
 */
package text.regex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class RegexMatchingTest {

    static Matcher matcher(String regex, String input, RegexFlag... flags) {
        return Pattern.compile(regex, RegexMatching.toInt(Arrays.asList(flags))).matcher(input);
    }

    @Test
    public void findAndNextWalkMatchesWithFlags() {
        String input = "Key=1\nkey=22\nKEY=333";
        // IGNORE_CASE and MULTILINE let ^ and $ match at each line and let key match Key and KEY.
        MatchData match = RegexMatching.findNext(matcher("^key=(\\d+)$", input, RegexFlag.IGNORE_CASE, RegexFlag.MULTILINE), 0, input);
        assertEquals("Key=1", match.getValue());
        assertEquals(0, match.getRange().getFirst());
        // Ranges are inclusive: "Key=1" spans 0 to 4.
        assertEquals(4, match.getRange().getLast());
        match = match.next();
        assertEquals("22", match.getGroupValues().get(1));
        match = match.next();
        assertEquals("KEY=333", match.getValue());
        assertNull(match.next());
        // without the flags only a whole-input, exact-case match would do
        assertNull(RegexMatching.findNext(matcher("^key=(\\d+)$", input), 0, input));
        assertEquals(Pattern.CASE_INSENSITIVE | Pattern.DOTALL,
                RegexMatching.toInt(Arrays.asList(RegexFlag.IGNORE_CASE, RegexFlag.DOT_MATCHES_ALL)));
        // an empty match moves one char on
        MatchData empty = RegexMatching.findNext(matcher("x*", "ab"), 0, "ab");
        // "x*" matches empty at 0; next moves to 1, then to 2 at the end of input, and finds
        // nothing after that.
        assertEquals(1, empty.next().getRange().getFirst());
        assertEquals(2, empty.next().next().getRange().getFirst());
        assertNull(empty.next().next().next());
    }

    @Test
    public void groupsAndDestructuring() {
        String input = "2024-05";
        MatchData match = RegexMatching.matchEntire(matcher("(?<year>\\d{4})-(\\d{2})(-(\\d{2}))?", input), input);
        // The optional group 3 and its inner group 4 did not take part in the match, so their
        // values come back as empty strings.
        assertEquals(Arrays.asList("2024-05", "2024", "05", "", ""), match.getGroupValues());
        assertTrue(match.getGroupValues().contains("05"));
        // contains with an Integer argument returns false instead of throwing.
        assertFalse(match.getGroupValues().contains(5));
        MatchNamedGroupCollection groups = (MatchNamedGroupCollection) match.getGroups();
        assertEquals(5, groups.size());
        assertEquals("2024", groups.get("year").getValue());
        // Group 2, "05", starts at index 5.
        assertEquals(5, groups.get(2).getRange().getFirst());
        // get on a group that did not take part returns null, though its entry in getGroupValues
        // is empty.
        assertNull(groups.get(3));
        List<String> parts = match.getDestructured().toList();
        // Destructuring leaves out group 0, the whole match.
        assertEquals(Arrays.asList("2024", "05", "", ""), parts);
        // "\\d+" matches "12" but not the trailing a, so matchEntire returns null.
        assertNull(RegexMatching.matchEntire(matcher("\\d+", "12a"), "12a"));
    }
}
