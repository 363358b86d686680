package coroutines.internal;

import functions.ThrowableFactory;

public abstract class ConstructorCache {

    /**
     * Returns a factory for the given throwable class. ThrowableConstructorCache stores one per
     * class.
     */
    public abstract ThrowableFactory get(Class<? extends Throwable> clazz);
}
