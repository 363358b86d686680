/*
 * Caches the function built by ExceptionConstructors.createConstructor for each exception class. A
 * read-write lock guards a map with weak keys, so an entry can go once its class is no longer
 * referenced. Lookups take the read lock first and fall back to the write lock only on a miss.
 */
package coroutines.internal;

import kotlin.jvm.functions.Function1;

import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ThrowableConstructorCache extends ConstructorCache {

    public static final ThrowableConstructorCache INSTANCE = new ThrowableConstructorCache();
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public static final WeakHashMap<Class<? extends Throwable>, Function1<Throwable, Throwable>> constructors = new WeakHashMap<>();

    @Override
    public Function1<Throwable, Throwable> get(Class<? extends Throwable> exceptionClass) {
        lock.readLock().lock();
        Function1<Throwable, Throwable> factory;
        try {
            factory = constructors.get(exceptionClass);
        } finally {
            lock.readLock().unlock();
        }

        if (factory != null) {
            return factory;
        }

        // release this thread's read holds so the write lock can be taken; they are restored afterwards
        Lock readLock = lock.readLock();
        // ReentrantReadWriteLock cannot upgrade a read lock to a write lock, so a thread still
        // holding read locks would block forever. The count is zero if the thread already holds
        // the write lock. A thread with two read holds releases both, writes, then takes both
        // back.
        int holdCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
        for (int i = 0; i < holdCount; i++)
            readLock.unlock();

        lock.writeLock().lock();
        try {
            // Checked again under the write lock, since another thread may have stored an entry in
            // between. This way each class keeps one function.
            factory = constructors.get(exceptionClass);
            if (factory != null) {
                return factory;
            } else {
                Function1<Throwable, Throwable> constructor = ExceptionConstructors.createConstructor(exceptionClass);
                constructors.put(exceptionClass, constructor);
                return constructor;
            }
        } finally {
            // Taking the read holds back before releasing the write lock is a downgrade, which the
            // lock allows.
            for (int i = 0; i < holdCount; i++)
                readLock.lock();
            lock.writeLock().unlock();
        }

    }

}
