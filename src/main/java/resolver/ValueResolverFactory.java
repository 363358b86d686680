package resolver;

/**
 * Makes a ValueResolver from expression text.
 */
public interface ValueResolverFactory {
    ValueResolver create(String expression);
}
