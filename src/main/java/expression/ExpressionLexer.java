package expression;

import java.util.ArrayList;
import java.util.List;

import lexer.token.LiteralToken;
import lexer.token.MethodToken;
import lexer.token.OperatorToken;
import lexer.token.PunctuationToken;
import lexer.token.Token;
import lexer.token.ValueToken;

/**
 * Splits expression text into tokens. A name followed by "(" is a METHOD; true, false and null
 * are literals; other names (with dots) are paths. Throws IllegalArgumentException on text it
 * cannot read.
 */
public final class ExpressionLexer {

    public static final class Lexeme {
        public final Token token;
        public final String text;

        public Lexeme(Token token, String text) {
            this.token = token;
            this.text = text;
        }
    }

    public static List<Lexeme> tokenize(String source) {
        List<Lexeme> lexemes = new ArrayList<>();
        int length = source.length();
        int i = 0;
        while (i < length) {
            char c = source.charAt(i);
            int end = i + 1;
            if (Character.isWhitespace(c)) {
                i = end;
                continue;
            }
            if (c == '\'' || c == '"') {
                // Quoted text; a backslash takes the next char as it is.
                StringBuilder text = new StringBuilder();
                while (end < length && source.charAt(end) != c) {
                    if (source.charAt(end) == '\\' && end + 1 < length) {
                        end++;
                    }
                    text.append(source.charAt(end++));
                }
                if (end >= length) {
                    throw new IllegalArgumentException("Unterminated string at " + i);
                }
                lexemes.add(new Lexeme(ValueToken.STRING, text.toString()));
                end++;
            } else if (Character.isDigit(c)) {
                while (end < length && (Character.isDigit(source.charAt(end)) || source.charAt(end) == '.')) {
                    end++;
                }
                lexemes.add(new Lexeme(ValueToken.NUMBER, source.substring(i, end)));
            } else if (Character.isJavaIdentifierStart(c) || c == '.') {
                while (end < length && (Character.isJavaIdentifierPart(source.charAt(end)) || source.charAt(end) == '.')) {
                    end++;
                }
                String word = source.substring(i, end);
                int next = end;
                while (next < length && Character.isWhitespace(source.charAt(next))) {
                    next++;
                }
                Token token;
                if (next < length && source.charAt(next) == '(') {
                    token = MethodToken.METHOD;
                } else {
                    token = LiteralToken.fromName(word);
                    if (token == null) {
                        token = ValueToken.PATH;
                    }
                }
                lexemes.add(new Lexeme(token, word));
            } else {
                Token token = end < length ? OperatorToken.bySymbol.get(source.substring(i, end + 1)) : null;
                if (token != null) {
                    end++;
                } else {
                    String symbol = String.valueOf(c);
                    token = PunctuationToken.bySymbol.get(symbol);
                    if (token == null) {
                        token = OperatorToken.bySymbol.get(symbol);
                    }
                    if (token == null) {
                        throw new IllegalArgumentException("Unexpected '" + c + "' at " + i);
                    }
                }
                lexemes.add(new Lexeme(token, source.substring(i, end)));
            }
            i = end;
        }
        return lexemes;
    }
}
