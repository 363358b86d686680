package lexer.token;

/**
 * Tokens that carry their text: a number, a quoted string, or a data path such as a.b.
 */
public enum ValueToken implements Token {
    NUMBER, STRING, PATH
}
