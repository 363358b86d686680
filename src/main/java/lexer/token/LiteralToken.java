/*
 * Literal keywords with a lookup that ignores case. Names are stored in lowercase and queries are
 * lowercased, so "True" and "TRUE" both give TRUE, and an unknown name gives null.
 */
package lexer.token;

import java.util.HashMap;

public enum LiteralToken implements Token {
    TRUE, FALSE, NULL;

    public static final HashMap<String,LiteralToken> byName = new HashMap<>(128);

    static {
        for (LiteralToken token : LiteralToken.values()) {
            byName.put(token.name().toLowerCase(), token);
        }
    }

    public static LiteralToken fromName(String name) {
        return byName.get(name.toLowerCase());
    }
}
