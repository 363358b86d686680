/*
 * Punctuation tokens, each tied to one symbol. The static block runs after every constant exists
 * and fills the map, so a symbol lookup such as "[" returns LEFT_BRACKET and an unknown symbol
 * returns null. isPunctuation is true only for instances of this enum.
 */
package lexer.token;

import java.util.HashMap;

public enum PunctuationToken implements Token {

    LEFT_PAREN("("),
    RIGHT_PAREN(")"),
    LEFT_BRACKET("["),
    RIGHT_BRACKET("]"),
    COMMA(",");

    public final String symbol;
    public static final HashMap<String, PunctuationToken> bySymbol = new HashMap<>(128);

    static {
        for (PunctuationToken token : PunctuationToken.values()) {
            bySymbol.put(token.getSymbol(), token);
        }
    }

    PunctuationToken(String symbol) {
        this.symbol = symbol;
    }

    public static boolean isPunctuation(Token token) {
        return token instanceof PunctuationToken;
    }

    public String getSymbol() {
        return symbol;
    }
}
