/*
 * Wraps a plain Runnable as a SchedulerTask that carries a submission time and a task context.
 */
package scheduler;

import kotlinx.coroutines.DebugStringsKt;

final public class RunnableTask extends SchedulerTask
{
  final public Runnable block;

  @Override
  public void run()
  {
	  try
	  {
		  block.run();
	  }
	  finally
	  {
	      // afterTask sits in finally, so it runs even when block throws, and the exception still
	      // propagates afterwards.
	      taskContext.afterTask();
	  }
  }


  public RunnableTask(Runnable block, long submissionTime, TaskContext taskContext)
  {
    super(submissionTime, taskContext);
	this.block = block;
  }


  @Override
  public String toString()
  {
	  return "Task[" + DebugStringsKt.getClassSimpleName(block) + '@' +
			  DebugStringsKt.getHexAddress(block) + ", " + submissionTime + ", " + taskContext + ']';
  }
}
