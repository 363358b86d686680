/*
 * Tests the coroutine scheduling layer from Java. runOn dispatches a block and waits on a latch
 * for the thread it ran on; the first test uses it to show that both dispatchers leave the calling
 * thread. Two handler classes act as platform exception handlers, ThrowingHandler first; the
 * second test sets its static thrown field and reads RecordingHandler's static list. The last test
 * checks that the throwable-constructor cache returns one factory per class and that the factory
 * copies message and cause.
 */
package scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import coroutines.internal.AbortException;
import coroutines.internal.CoroutineExceptionsKt;
import coroutines.internal.ParallelismKt;
import coroutines.internal.ThrowableConstructorCache;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

@RunWith(RobolectricTestRunner.class)
public class DispatchersTest {

    /**
     * The latch wait is capped at 10 s; the AtomicReference carries the worker thread back to the
     * caller.
     */
    static Thread runOn(kotlinx.coroutines.CoroutineDispatcher dispatcher) throws InterruptedException {
        AtomicReference<Thread> ran = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
            ran.set(Thread.currentThread());
            latch.countDown();
        });
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        return ran.get();
    }

    @Test
    public void dispatchersRunBlocksOnThePoolAndRefuseClose() throws Exception {
        assertNotEquals(Thread.currentThread(), runOn(DefaultDispatcher.INSTANCE));
        // The blocking dispatcher is expected to run on threads named after the default
        // dispatcher's pool.
        assertTrue(runOn(BlockingDispatcher.INSTANCE).getName().startsWith("DefaultDispatcher"));
        try {
            // close is refused, and toString still reports "Dispatchers.Default".
            DefaultDispatcher.INSTANCE.close();
            fail();
        } catch (UnsupportedOperationException expected) {
            assertEquals("Dispatchers.Default", DefaultDispatcher.INSTANCE.toString());
        }
        // Asking for at least the dispatcher's own pool size returns the same instance instead of
        // a limited view, while a limit of 1 still runs off the caller.
        assertSame(DefaultDispatcher.INSTANCE, DefaultDispatcher.INSTANCE.limitedParallelism(SchedulerConstants.CORE_POOL_SIZE));
        assertSame(BlockingDispatcher.INSTANCE, BlockingDispatcher.INSTANCE.limitedParallelism(SchedulerConstants.MAX_POOL_SIZE));
        assertNotEquals(Thread.currentThread(), runOn(BlockingDispatcher.INSTANCE.limitedParallelism(1)));
        try {
            // A parallelism of zero is rejected with the message shown.
            ParallelismKt.checkParallelism(0);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Expected positive parallelism level, but got 0", expected.getMessage());
        }
        // the completion hook runs even when the block throws
        List<String> events = new ArrayList<>();
        // The task mode is 0 and the block throws; the exception must still leave run, with
        // "after" already recorded.
        RunnableTask task = new RunnableTask(() -> { throw new IllegalStateException(); }, 0, new TaskContext() {
            public int getTaskMode() { return 0; }
            public void afterTask() { events.add("after"); }
        });
        try {
            task.run();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(List.of("after"), events);
        }
    }

    /** Platform handlers, loaded in this order through META-INF/services (test resources). */
    public static final class ThrowingHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        /**
         * The test sets this before each call, and handleException rethrows it unchanged.
         */
        static Throwable thrown;

        public ThrowingHandler() {
            super(CoroutineExceptionHandler.Key);
        }

        @Override
        public void handleException(CoroutineContext context, Throwable exception) {
            // sneakyThrow lets any Throwable, checked or not, escape handleException, which
            // declares none.
            DispatchersTest.<RuntimeException>sneakyThrow(thrown);
        }
    }

    public static final class RecordingHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        /**
         * The list is static so the handler instance created by the platform and the test share
         * it; nothing clears it, so the count assertions rely on this test being the only one that
         * adds to it.
         */
        static final List<Throwable> handled = new ArrayList<>();

        public RecordingHandler() {
            super(CoroutineExceptionHandler.Key);
        }

        @Override
        public void handleException(CoroutineContext context, Throwable exception) {
            handled.add(exception);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Test
    public void uncaughtCoroutineExceptionGoesThroughHandlersThenFinalResort() {
        Thread current = Thread.currentThread();
        Thread.UncaughtExceptionHandler saved = current.getUncaughtExceptionHandler();
        List<Throwable> finalResort = new ArrayList<>();
        // The current thread's handler is replaced to capture what reaches the final-resort path,
        // and it is restored in finally.
        current.setUncaughtExceptionHandler((t, e) -> finalResort.add(e));
        try {
            IllegalStateException bad = new IllegalStateException("bad handler");
            ThrowingHandler.thrown = bad;
            RuntimeException first = new RuntimeException("first");
            CoroutineExceptionsKt.handleUncaughtCoroutineException(EmptyCoroutineContext.INSTANCE, first);
            // the failing handler is reported and the next one still runs; then the exception,
            // with its context attached, goes to the final-resort path
            assertEquals(List.of(first), RecordingHandler.handled);
            assertEquals(2, finalResort.size());
            // The first entry stands for the failing handler: its cause is bad, and first is
            // attached to it as suppressed.
            assertSame(bad, finalResort.get(0).getCause());
            assertSame(first, finalResort.get(0).getSuppressed()[0]);
            assertSame(first, finalResort.get(1));
            // The context travels with first as a suppressed DiagnosticCoroutineContextException.
            assertTrue(first.getSuppressed()[0] instanceof DiagnosticCoroutineContextException);
            // a handler that reports the exception processed ends the chain
            for (Throwable processed : List.of(AbortException.INSTANCE, ExceptionSuccessfullyProcessed.INSTANCE)) {
                // With AbortException or ExceptionSuccessfullyProcessed thrown by the first
                // handler, neither the recording handler nor the final-resort path receives the
                // new exception, so both counts stay unchanged.
                ThrowingHandler.thrown = processed;
                CoroutineExceptionsKt.handleUncaughtCoroutineException(EmptyCoroutineContext.INSTANCE, new RuntimeException());
            }
            assertEquals(1, RecordingHandler.handled.size());
            assertEquals(2, finalResort.size());
        } finally {
            current.setUncaughtExceptionHandler(saved);
        }
    }

    @Test
    public void constructorCacheCopiesExceptionsWithMessageAndCause() {
        Function1<Throwable, Throwable> factory = ThrowableConstructorCache.INSTANCE.get(IllegalStateException.class);
        // Repeated lookups for the same class are expected to return the identical factory.
        assertSame(factory, ThrowableConstructorCache.INSTANCE.get(IllegalStateException.class));
        IllegalStateException original = new IllegalStateException("msg");
        // The copy has the same type and message and keeps the original as its cause.
        Throwable copy = factory.invoke(original);
        assertTrue(copy instanceof IllegalStateException);
        assertEquals("msg", copy.getMessage());
        assertSame(original, copy.getCause());
    }
}
