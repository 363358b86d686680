/*
 * Builds a resolver by parsing the given expression text into a TemplateValue.
 */
package expr.template;

import resolver.ValueResolver;
import resolver.ValueResolverFactory;

public class TemplateValueFactory implements ValueResolverFactory {
    @Override
    public ValueResolver create(String expression) {
        return TemplateValue.parse(expression);
    }
}
