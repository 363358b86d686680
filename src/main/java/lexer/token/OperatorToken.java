package lexer.token;

import java.util.HashMap;

public enum OperatorToken implements Token {

    PLUS("+"),
    MULTIPLY("*"),
    DIVIDE("/"),
    REMAINDER("%"),
    EQUALS("==");

    public final String symbol;
    public static final HashMap<String, OperatorToken> bySymbol = new HashMap<>(128);

    static {
        for (OperatorToken token : OperatorToken.values()) {
            bySymbol.put(token.symbol, token);
        }
    }

    OperatorToken(String symbol) {
        this.symbol = symbol;
    }
}
