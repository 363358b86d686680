/*
 * Crash callback that Bootstrap.setCrashHandler stores in the shared CallbackRegistry.
 */
package core;

public interface CrashHandler {

    boolean shouldHandle();

    boolean onUncaughtException(Throwable ex, Thread thread);
}
