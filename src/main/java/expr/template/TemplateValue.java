package expr.template;

import org.json.JSONObject;

import expression.TemplateExpression;
import invoke.MethodResult;
import resolver.ValueResolver;

/**
 * Resolves a template string against JSON data. The result is always a String.
 */
public final class TemplateValue implements ValueResolver {
    public TemplateExpression template;
    public String source;

    public static TemplateValue parse(String str) {
        TemplateValue value = new TemplateValue();
        value.source = str;
        value.template = TemplateExpression.parse(str);
        return value;
    }

    @Override
    public Object resolve(JSONObject jsonObject) {
        TemplateExpression expression = this.template;
        if (expression == null) {
            // When parse produced no expression, the raw source text is returned unchanged.
            return source;
        }
        Object result = expression.evaluate(jsonObject);
        if (result instanceof String) {
            return result;
        } else if (result instanceof MethodResult) {
            // A null function result becomes the text "null" through String.valueOf.
            return String.valueOf(FunctionResolver.evaluate((MethodResult) result, jsonObject));
        } else {
            return String.valueOf(result);
        }
    }
}
