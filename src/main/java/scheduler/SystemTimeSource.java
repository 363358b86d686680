/*
 * A singleton TimeSource backed by System.nanoTime, whose readings are only meaningful as
 * differences within one JVM.
 */
package scheduler;

final public class SystemTimeSource extends TimeSource
{
	final public static SystemTimeSource INSTANCE = new SystemTimeSource();
	@Override public long nanoTime() { return System.nanoTime(); }
}
