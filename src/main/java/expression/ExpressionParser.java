package expression;

import java.util.ArrayList;
import java.util.List;

import expression.ExpressionLexer.Lexeme;
import expression.TemplateExpression.Node;
import invoke.MethodResult;
import lexer.token.LiteralToken;
import lexer.token.MethodToken;
import lexer.token.OperatorToken;
import lexer.token.PunctuationToken;
import lexer.token.Token;
import lexer.token.ValueToken;

/**
 * Parses the tokens of one expression into a Node:
 * <pre>
 * equality       := additive ("==" additive)*
 * additive       := multiplicative ("+" multiplicative)*
 * multiplicative := primary (("*" | "/" | "%") primary)*
 * primary        := NUMBER | STRING | true | false | null | "(" equality ")"
 *                 | METHOD "(" [equality ("," equality)*] ")"
 *                 | PATH ("[" equality "]" | .PATH)*
 * </pre>
 * Throws IllegalArgumentException when the tokens do not form an expression.
 */
final class ExpressionParser {
    final List<Lexeme> lexemes;
    int position;

    ExpressionParser(List<Lexeme> lexemes) {
        this.lexemes = lexemes;
    }

    static Node parse(String source) {
        ExpressionParser parser = new ExpressionParser(ExpressionLexer.tokenize(source));
        Node node = parser.equality();
        if (parser.position < parser.lexemes.size()) {
            throw new IllegalArgumentException("Unexpected " + parser.lexemes.get(parser.position).text);
        }
        return node;
    }

    Node equality() {
        Node node = additive();
        while (accept(OperatorToken.EQUALS)) {
            node = binary(OperatorToken.EQUALS, node, additive());
        }
        return node;
    }

    Node additive() {
        Node node = multiplicative();
        while (accept(OperatorToken.PLUS)) {
            node = binary(OperatorToken.PLUS, node, multiplicative());
        }
        return node;
    }

    Node multiplicative() {
        Node node = primary();
        while (peek() == OperatorToken.MULTIPLY || peek() == OperatorToken.DIVIDE || peek() == OperatorToken.REMAINDER) {
            OperatorToken operator = (OperatorToken) next().token;
            node = binary(operator, node, primary());
        }
        return node;
    }

    static Node binary(OperatorToken operator, Node left, Node right) {
        return data -> TemplateExpression.apply(operator,
                TemplateExpression.valueOf(left, data), TemplateExpression.valueOf(right, data));
    }

    Node primary() {
        Lexeme lexeme = next();
        Token token = lexeme.token;
        String text = lexeme.text;
        if (token == ValueToken.NUMBER) {
            Number number = text.indexOf('.') >= 0 ? (Number) Double.valueOf(text) : (Number) Long.valueOf(text);
            Number value = number instanceof Long && number.longValue() == number.intValue()
                    ? Integer.valueOf(number.intValue()) : number;
            return data -> value;
        } else if (token == ValueToken.STRING) {
            return data -> text;
        } else if (token instanceof LiteralToken) {
            Boolean value = token == LiteralToken.NULL ? null : token == LiteralToken.TRUE;
            return data -> value;
        } else if (token == PunctuationToken.LEFT_PAREN) {
            Node node = equality();
            expect(PunctuationToken.RIGHT_PAREN);
            return node;
        } else if (token == MethodToken.METHOD) {
            expect(PunctuationToken.LEFT_PAREN);
            List<Node> args = new ArrayList<>();
            if (!accept(PunctuationToken.RIGHT_PAREN)) {
                do {
                    args.add(equality());
                } while (accept(PunctuationToken.COMMA));
                expect(PunctuationToken.RIGHT_PAREN);
            }
            return data -> {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = TemplateExpression.valueOf(args.get(i), data);
                }
                MethodResult result = new MethodResult();
                result.setMethodName(text);
                result.setArgs(values);
                return result;
            };
        } else if (token == ValueToken.PATH && !text.startsWith(".")) {
            return path(text);
        }
        throw new IllegalArgumentException("Unexpected " + text);
    }

    /**
     * A path of names and bracketed keys or indexes, read from the data.
     */
    Node path(String first) {
        List<Object> steps = new ArrayList<>();
        addNames(steps, first);
        while (true) {
            if (accept(PunctuationToken.LEFT_BRACKET)) {
                steps.add(equality());
                expect(PunctuationToken.RIGHT_BRACKET);
            } else if (peek() == ValueToken.PATH && lexemes.get(position).text.startsWith(".")) {
                addNames(steps, next().text.substring(1));
            } else {
                return data -> TemplateExpression.read(data, steps);
            }
        }
    }

    static void addNames(List<Object> steps, String names) {
        for (String name : names.split("\\.", -1)) {
            if (name.isEmpty()) {
                throw new IllegalArgumentException("Empty name in path " + names);
            }
            steps.add(name);
        }
    }

    Token peek() {
        return position < lexemes.size() ? lexemes.get(position).token : null;
    }

    Lexeme next() {
        if (position >= lexemes.size()) {
            throw new IllegalArgumentException("Unexpected end of expression");
        }
        return lexemes.get(position++);
    }

    boolean accept(Token token) {
        if (peek() == token) {
            position++;
            return true;
        }
        return false;
    }

    void expect(Token token) {
        if (!accept(token)) {
            throw new IllegalArgumentException("Expected " + token);
        }
    }
}
