/*
 * The base for scheduled work, holding a mutable submission time and TaskContext and reading its
 * mode from that context. The no-argument constructor uses time 0 and
 * SchedulerConstants.NonBlockingContext.
 */
package scheduler;

public abstract class SchedulerTask implements Runnable
{
  public long submissionTime;
  public TaskContext taskContext;

  public SchedulerTask(long submissionTime, TaskContext taskContext)
  {
    this.submissionTime = submissionTime;
    this.taskContext = taskContext;
  }

  public SchedulerTask() { this(0 , SchedulerConstants.NonBlockingContext); }

  public final int getMode$kotlinx_coroutines_core()
  { return taskContext.getTaskMode(); }

}
