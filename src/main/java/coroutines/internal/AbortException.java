/*
 * One shared instance that tells the coroutine exception loop to stop.
 */
package coroutines.internal;

public final class AbortException extends Exception {

    public static final AbortException INSTANCE = new AbortException();
}
