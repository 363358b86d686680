package lexer.token;

/**
 * A kind of lexer token.
 */
public interface Token {
}
