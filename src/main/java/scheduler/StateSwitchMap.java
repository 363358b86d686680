/*
 * The mapping is built once at class initialization from ThreadState.ordinal(). Reordering
 * ThreadState therefore needs no change here; with the current order the array holds [3, 2, 1, 4,
 * 5].
 */
package scheduler;

// Maps ThreadState ordinals to the case numbers of switches over ThreadState
public abstract class StateSwitchMap
{
	public static final int[] $EnumSwitchMapping$0;

	static
	{
		int[] mapping = new int[ThreadState.values().length];
		try
		{
			// Each store is guarded on its own against NoSuchFieldError, so a missing constant
			// leaves only its slot at 0 instead of failing initialization.
			mapping[ThreadState.PARKING.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			mapping[ThreadState.BLOCKING.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			mapping[ThreadState.CPU_ACQUIRED.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			mapping[ThreadState.DORMANT.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			mapping[ThreadState.TERMINATED.ordinal()] = 5;
		}
		catch (NoSuchFieldError e) { }
		$EnumSwitchMapping$0 = mapping;
	}
}
