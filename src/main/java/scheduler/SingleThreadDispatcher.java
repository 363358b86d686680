package scheduler;

import kotlinx.coroutines.internal.LockFreeTaskQueue;

/**
 * Has no state of its own; all behavior comes from LockFreeTaskQueue.
 */
public final class SingleThreadDispatcher extends LockFreeTaskQueue
{
	public SingleThreadDispatcher()
	{
		super(false);
	}

}
