/*
 * Looks up, for each exception class, a function that turns one Throwable into another.
 */
package coroutines.internal;

import kotlin.jvm.functions.Function1;

public abstract class ConstructorCache {

    public abstract Function1<Throwable, Throwable> get(Class<? extends Throwable> clazz);
}
