/*
 * Re-exports the kotlinx scheduler's name and pool settings, and builds two shared TaskContext
 * instances, one non-blocking and one probably blocking. Scheduler maps these back to the
 * library's own contexts by their task mode.
 */
package scheduler;

import kotlinx.coroutines.scheduling.TasksKt;

/**
 * The kotlinx scheduler's pool settings, with this package's task contexts.
 */
public final class SchedulerConstants
{
	public static final String DEFAULT_SCHEDULER_NAME = TasksKt.DEFAULT_SCHEDULER_NAME;
	public static final int CORE_POOL_SIZE = TasksKt.CORE_POOL_SIZE;
	public static final int MAX_POOL_SIZE = TasksKt.MAX_POOL_SIZE;
	public static final long IDLE_WORKER_KEEP_ALIVE_NS = TasksKt.IDLE_WORKER_KEEP_ALIVE_NS;
	public static final TaskContext NonBlockingContext = new SimpleTaskContext(TasksKt.TASK_NON_BLOCKING);
	public static final TaskContext BlockingContext = new SimpleTaskContext(TasksKt.TASK_PROBABLY_BLOCKING);
}
