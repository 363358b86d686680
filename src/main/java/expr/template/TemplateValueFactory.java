package expr.template;

import resolver.ValueResolver;
import resolver.ValueResolverFactory;

/**
 * Each call parses the string again. No resolver is shared.
 */
public class TemplateValueFactory implements ValueResolverFactory {
    @Override
    public ValueResolver create(String str) {
        return TemplateValue.parse(str);
    }
}
