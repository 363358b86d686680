/*
 * Checks template evaluation end to end: each case builds a template from a string through the
 * factory, resolves it against the fixed JSON document DATA, and compares the text that comes out.
 * The cases cover templates left unchanged when an expression fails to parse, path and literal
 * lookups, arithmetic and comparison with numeric promotion, and built-in functions applied to
 * resolved arguments.
 */
package expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import expr.template.TemplateValueFactory;

@RunWith(RobolectricTestRunner.class)
public class TemplateExpressionTest {

    /**
     * In the sample data, user.age is a JSON null, json holds a nested JSON object written as a
     * string, and i18n supplies a translation table keyed by language.
     */
    static final String DATA = "{\"user\":{\"name\":\"Tom\",\"age\":null},\"count\":3,\"price\":1.5,"
            + "\"items\":[{\"title\":\"first\"},{\"title\":\"second\"}],\"json\":\"{\\\"n\\\":\\\"42\\\"}\","
            + "\"i18n\":{\"en\":{\"hello\":\"Hello\"}}}";

    /**
     * The resolved value is cast to String, so every case compares text; null values are expected
     * back as the text "null".
     */
    static String resolve(String template) throws Exception {
        return (String) new TemplateValueFactory().create(template).resolve(new JSONObject(DATA));
    }

    @Test
    public void rawTextWhenNothingParses() throws Exception {
        assertEquals("plain text", resolve("plain text"));
        // Malformed expressions (a dangling operator, a missing closing brace, a stray symbol, a
        // double dot) are expected to leave the template text as it was instead of throwing.
        assertEquals("${count +}", resolve("${count +}"));
        assertEquals("${count", resolve("${count"));
        assertEquals("${#}", resolve("${#}"));
        assertEquals("${a..b}", resolve("${a..b}"));
        // An empty expression is handled differently: parse itself returns null.
        assertNull(TemplateExpression.parse("${}"));
    }

    @Test
    public void tokensPathsAndLiterals() throws Exception {
        assertEquals("Tom", resolve("${user.name}"));
        assertEquals("second", resolve("${items[1].title}"));
        assertEquals("Tom", resolve("${user['name']}"));
        // A JSON null and a path that does not exist both render as "null".
        assertEquals("null", resolve("${user.age}"));
        assertEquals("null", resolve("${missing.path}"));
        // The capitalised True is still read as the boolean literal.
        assertEquals("true", resolve("${True}"));
        assertEquals("false", resolve("${false}"));
        assertEquals("null", resolve("${null}"));
        // The template is ${'it\'s'}: a backslash escapes the quote inside a single-quoted
        // literal.
        assertEquals("it's", resolve("${'it\\'s'}"));
        // Only text inside ${...} is evaluated, so the trailing } after items stays literal, and
        // count * 2 gives 3 * 2 = 6.
        assertEquals("Hi Tom, you have 6 items}", resolve("Hi ${user.name}, you have ${count * 2} items}"));
    }

    @Test
    public void operatorsFollowNumericPromotion() throws Exception {
        assertEquals("14", resolve("${2 + 3 * 4}"));
        assertEquals("20", resolve("${(2 + 3) * 4}"));
        // Two integers divide as integers, 7 / 2 = 3, while a double operand promotes, 7.0 / 2 =
        // 3.5; likewise price * count is 1.5 * 3 = 4.5.
        assertEquals("3", resolve("${7 / 2}"));
        assertEquals("3.5", resolve("${7.0 / 2}"));
        assertEquals("1", resolve("${7 % count}"));
        assertEquals("4.5", resolve("${price * count}"));
        // Equality compares numbers by value across types, so 3 equals 3.0.
        assertEquals("true", resolve("${count == 3.0}"));
        assertEquals("true", resolve("${user.name == 'Tom'}"));
        // With a string operand, + concatenates.
        assertEquals("n=3", resolve("${'n=' + count}"));
        try {
            // Multiplying a string is expected to throw UnsupportedOperationException, not to
            // produce text.
            resolve("${user.name * 2}");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void functionsRunOnTheirArguments() throws Exception {
        // find parses its first argument as JSON and returns the value under the key, or the third
        // argument when the key is absent.
        assertEquals("42", resolve("${find(json, 'n', 'none')}"));
        assertEquals("none", resolve("${find(json, 'x', 'none')}"));
        // translate finds the key under the given language in the data's i18n table, falling back
        // to the third argument.
        assertEquals("Hello", resolve("${translate('hello', 'en', 'hi')}"));
        assertEquals("hi", resolve("${translate('bye', 'en', 'hi')}"));
        assertEquals("true", resolve("${exist(user.name)}"));
        // exist is false for a JSON null value.
        assertEquals("false", resolve("${exist(user.age)}"));
        // Calls nest: the inner find yields "42", which isDigit accepts.
        assertEquals("true", resolve("${isDigit(find(json, 'n', 'x'))}"));
        assertEquals("false", resolve("${isDigit(user.name)}"));
        // An unknown function name, and find with no default for a missing key, both resolve to
        // null without throwing.
        assertEquals("null", resolve("${unknown(1)}"));
        assertEquals("null", resolve("${find('{}', 'x')}"));
    }
}
