/*
 * A singleton Scheduler built with the core size, maximum size, idle keep-alive and name from
 * SchedulerConstants, which reports itself as Dispatchers.Default. Its public close always throws,
 * so the underlying scheduler can only be shut down through shutdown$kotlinx_coroutines_core,
 * which calls the base close.
 */
package scheduler;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.internal.LimitedDispatcherKt;

public final class DefaultDispatcher extends Scheduler
{
	final public static DefaultDispatcher INSTANCE = new DefaultDispatcher(
			SchedulerConstants.CORE_POOL_SIZE, SchedulerConstants.MAX_POOL_SIZE,
			SchedulerConstants.IDLE_WORKER_KEEP_ALIVE_NS,
			SchedulerConstants.DEFAULT_SCHEDULER_NAME);
	
	public DefaultDispatcher(int core, int max, long idle, String name)
	{
		super(core, max, idle, name);
	}
	
	@Override
	public void close()
	{
		throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
	}
	
	@Override
	public CoroutineDispatcher limitedParallelism(int parallelism)
	{
		LimitedDispatcherKt.checkParallelism(parallelism);
		// The cut-off here is CORE_POOL_SIZE, while BlockingDispatcher uses MAX_POOL_SIZE for the
		// same check.
		if (parallelism >= SchedulerConstants.CORE_POOL_SIZE) return this;
		return super.limitedParallelism(parallelism);
	}
	
	public final void shutdown$kotlinx_coroutines_core()
	{
		super.close();
	}
	
	@Override
	public String toString()
	{
		return "Dispatchers.Default";
	}
}
