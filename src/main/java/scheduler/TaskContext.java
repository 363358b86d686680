/*
 * Per-task hooks: a mode integer that SchedulerTask reads, and an afterTask callback that
 * RunnableTask invokes after each run.
 */
package scheduler;

public interface TaskContext
{
	public int getTaskMode();
	public void afterTask();
}
