/*
 * A LockFreeTaskQueue subclass that only passes false to the base constructor and adds no members.
 */
package scheduler;

import kotlinx.coroutines.internal.LockFreeTaskQueue;

public final class GlobalQueue extends LockFreeTaskQueue
{
	public GlobalQueue()
	{
		super(false);
	}

}
