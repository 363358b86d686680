package coroutines.internal;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function1;

public abstract class ExceptionConstructors {

    /**
     * Builds a factory that makes a new exception of the given class carrying the original's message,
     * with the original as its cause. It tries the public (String, Throwable), (Throwable), (String)
     * and () constructors in that order; when none exists, or creating one fails, the factory gives
     * null.
     */
    public static Function1<Throwable, Throwable> createConstructor(Class<? extends Throwable> clazz) {
        Constructor<?>[] constructors = clazz.getConstructors();
        for (Class<?>[] types : new Class<?>[][]{{String.class, Throwable.class}, {Throwable.class}, {String.class}, {}}) {
            for (Constructor<?> constructor : constructors) {
                if (java.util.Arrays.equals(constructor.getParameterTypes(), types)) {
                    return original -> create(constructor, original);
                }
            }
        }
        return original -> null;
    }

    private static Throwable create(Constructor<?> constructor, Throwable original) {
        try {
            Throwable copy;
            if (constructor.getParameterCount() == 2) {
                copy = (Throwable) constructor.newInstance(original.getMessage(), original);
            } else if (constructor.getParameterCount() == 0) {
                copy = (Throwable) constructor.newInstance();
                copy.initCause(original);
            } else if (constructor.getParameterTypes()[0] == Throwable.class) {
                copy = (Throwable) constructor.newInstance(original);
            } else {
                copy = (Throwable) constructor.newInstance(original.getMessage());
                copy.initCause(original);
            }
            return copy;
        } catch (Throwable e) {
            return null;
        }
    }
}
