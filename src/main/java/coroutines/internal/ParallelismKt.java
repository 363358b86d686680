/*
 * Throws IllegalArgumentException for zero or negative levels, with the bad value in the message.
 * Levels of 1 and above pass.
 */
package coroutines.internal;

import formatter.DataSourceFormatter;

public abstract class ParallelismKt {

    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException(DataSourceFormatter.format(parallelism, "Expected positive parallelism level, but got "));
        }
    }
}
