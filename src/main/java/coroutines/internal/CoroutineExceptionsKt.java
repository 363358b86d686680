package coroutines.internal;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

public abstract class CoroutineExceptionsKt {

    /**
     * Runs every platform handler in turn. The exception always reaches the final-resort path
     * unless a handler throws AbortException (or kotlinx's ExceptionSuccessfullyProcessed).
     */
    public static void handleUncaughtCoroutineException(CoroutineContext context, Throwable exception) {
        for (CoroutineExceptionHandler handler : CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers()) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable abort) {
                // an AbortException from a handler ends the processing
                if (abort instanceof AbortException || abort instanceof ExceptionSuccessfullyProcessed) {
                    return;
                } else {
                    // Any other handler failure is reported together with the original exception,
                    // and the loop goes on to the next handler.
                    CoroutineExceptionHandlerImplKt.propagateExceptionFinalResort(CoroutineExceptionHandlerKt.handlerException(exception, abort));
                    continue;
                }
            }

        }

        try {
            ExceptionsKt.addSuppressed(exception, new DiagnosticCoroutineContextException(context));
        } catch (Throwable ex) {
            // failing to attach the context is ignored
        }

        CoroutineExceptionHandlerImplKt.propagateExceptionFinalResort(exception);
    }
}
