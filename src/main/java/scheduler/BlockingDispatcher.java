/*
 * A coroutine dispatcher that runs no threads of its own. Each dispatch passes the Runnable to the
 * shared DefaultDispatcher tagged with SchedulerConstants.BlockingContext, so blocking work runs
 * on that scheduler's pool.
 */
package scheduler;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.internal.LimitedDispatcherKt;

final public class BlockingDispatcher extends CoroutineDispatcher
{
	public static final BlockingDispatcher INSTANCE = new BlockingDispatcher();
	
	@Override
	public void dispatch(kotlin.coroutines.CoroutineContext context, Runnable runnable)
	{
		// This call differs from dispatchYield only in the final boolean passed to
		// dispatchWithContext: false here, true there.
		DefaultDispatcher.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(runnable, SchedulerConstants.BlockingContext, false);
	}
	
	@Override
	public void dispatchYield(kotlin.coroutines.CoroutineContext context, Runnable runnable)
	{
		DefaultDispatcher.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(runnable, SchedulerConstants.BlockingContext, true);
	}
	
	@Override
	public CoroutineDispatcher limitedParallelism(int parallelism)
	{
		LimitedDispatcherKt.checkParallelism(parallelism);
		// A request at or above MAX_POOL_SIZE returns this dispatcher unchanged. Smaller limits
		// are wrapped by the base class implementation.
		if (parallelism >= SchedulerConstants.MAX_POOL_SIZE) return this;
		return super.limitedParallelism(parallelism);
	}
}
