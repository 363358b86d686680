/*
 * Gives each thread its own Random, created on first get in that thread.
 */
package util.random;

import java.util.Random;

// 每线程独立随机数生成器（ThreadLocal）
public final class PerThreadRandom extends ThreadLocal<Random> {
	@Override
	public Random initialValue() {
		return new Random();
	}
}
