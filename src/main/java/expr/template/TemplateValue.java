/*
 * Pairs a template's raw text with its parsed expression and resolves it against a data object
 * into a string.
 */
package expr.template;

import org.json.JSONObject;

import expression.TemplateExpression;
import invoke.MethodResult;
import resolver.ValueResolver;

public final class TemplateValue implements ValueResolver {
    public TemplateExpression template;
    public String source;

    /**
     * The raw text is kept so that resolve can return it unchanged when parsing gave no
     * expression.
     */
    public static TemplateValue parse(String text) {
        TemplateValue value = new TemplateValue();
        value.source = text;
        value.template = TemplateExpression.parse(text);
        return value;
    }

    @Override
    public Object resolve(JSONObject data) {
        if (template == null) {
            return source;
        }
        // A String result is returned as it is. A MethodResult is run through FunctionResolver and
        // turned into text, so an unknown function gives "null". Anything else, including null,
        // becomes its String.valueOf text.
        Object result = template.evaluate(data);
        if (result instanceof String) {
            return result;
        } else if (result instanceof MethodResult) {
            return String.valueOf(FunctionResolver.evaluate((MethodResult) result, data));
        } else {
            return String.valueOf(result);
        }
    }
}
