package scheduler;

import kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher;
import kotlinx.coroutines.scheduling.TasksKt;

/**
 * The kotlinx scheduler dispatcher, taking this package's TaskContext: mode 1 runs as blocking work.
 */
public class Scheduler extends SchedulerCoroutineDispatcher
{
	public Scheduler(int core, int max, long idle, String name)
	{
		super(core, max, idle, name);
	}

	public final void dispatchWithContext$kotlinx_coroutines_core(Runnable block, TaskContext context, boolean tailDispatch)
	{
		dispatchWithContext$kotlinx_coroutines_core(block,
				context.getTaskMode() == TasksKt.TASK_PROBABLY_BLOCKING ? TasksKt.BlockingContext : TasksKt.NonBlockingContext, tailDispatch);
	}
}
