/*
 * A token kind with a single constant.
 */
package lexer.token;

public enum MethodToken implements Token {
    METHOD;
}
