/*
 * Computes the Java % remainder of two boxed numbers with the same runtime-class dispatch and
 * widening as the other arithmetic helpers. The boxed result is Integer, Long, Float or Double,
 * following the widest operand. Unsupported Number classes or null throw
 * UnsupportedOperationException with a message from ErrorMessages.build.
 */
package arithmetic;

import com.bytedance.sdk.openadsdk.core.component.reward.view.util.ErrorMessages;

public abstract class NumericRemainder
{
	public static Object remainderNumbers(Number n1, Number n2)
	{
		if(n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte)
		{
			int n = n1.intValue();
			if(n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte)
			{
				// The int % result takes the sign of the dividend: 7 % 3 is 1, -7 % 3 is -1 and 7
				// % -3 is 1. A zero divisor throws ArithmeticException, and so does a zero on the
				// long paths.
				return n % n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n % n2.longValue();
			}
			else if(n2 instanceof Float)
			{
				// Floating % uses a truncated quotient: 7 % 2.5f is 7 - 2.5 * 2 = 2.0f. A zero
				// floating divisor gives NaN instead of throwing.
				return n % n2.floatValue();
			}
			else if(n2 instanceof Double)
			{
				return n % n2.doubleValue();
			}
			else
			{
				throw new UnsupportedOperationException(ErrorMessages.build(n2, "This type of addition operation is not supported"));
			}
		}
		else if(n1 instanceof Long)
		{
			long n = n1.longValue();
			if(n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte)
			{
				return n % n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n % n2.longValue();
			}
			else if(n2 instanceof Float)
			{
				return n % n2.floatValue();
			}
			else if(n2 instanceof Double)
			{
				return n % n2.doubleValue();
			}
			else
			{
				throw new UnsupportedOperationException(ErrorMessages.build(n2, "This type of addition operation is not supported"));
			}
		}
		else if(n1 instanceof Float)
		{
			float n = n1.floatValue();
			if(n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte)
			{
				return n % n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n % n2.longValue();
			}
			else if(n2 instanceof Float)
			{
				return n % n2.floatValue();
			}
			else if(n2 instanceof Double)
			{
				return n % n2.doubleValue();
			}
			else
			{
				throw new UnsupportedOperationException(ErrorMessages.build(n2, "This type of addition operation is not supported"));
			}
		}
		else if(n1 instanceof Double)
		{
			double n = n1.doubleValue();
			if(n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte)
			{
				return n % n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n % n2.longValue();
			}
			else if(n2 instanceof Float)
			{
				return n % n2.floatValue();
			}
			else if(n2 instanceof Double)
			{
				return n % n2.doubleValue();
			}
			else
			{
				throw new UnsupportedOperationException(ErrorMessages.build(n2, "This type of addition operation is not supported"));
			}
		}
		else
		{
			throw new UnsupportedOperationException(ErrorMessages.build(n1, "This type of addition operation is not supported"));
		}
	}
}
