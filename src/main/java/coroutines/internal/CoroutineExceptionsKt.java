package coroutines.internal;

import contexts.CoroutineContext;
import core.Throwables;
import handlers.ExceptionHandler;
import handlers.HandlerExceptions;

public abstract class CoroutineExceptionsKt {

    /**
     * Runs every platform handler in turn. The exception always reaches the final-resort path
     * unless a handler throws AbortException.
     */
    public static void handleUncaughtCoroutineException(CoroutineContext context, Throwable exception) {
        for (ExceptionHandler handler : ExceptionPropagator.getPlatformExceptionHandlers()) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable abort) {
                // an AbortException from a handler ends the processing
                if (abort instanceof AbortException) {
                    return;
                } else {
                    // Any other handler failure is reported together with the original exception,
                    // and the loop goes on to the next handler.
                    ExceptionPropagator.propagateExceptionFinalResort(HandlerExceptions.handlerException(exception, abort));
                    continue;
                }
            }

        }

        try {
            Throwables.addSuppressed(exception, new CoroutineStackTrace(context));
        } catch (Throwable ex) {
            // failing to attach the context is ignored
        }

        ExceptionPropagator.propagateExceptionFinalResort(exception);
    }
}
