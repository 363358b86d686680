/*
 * Divides the first operand by the second, choosing the type by runtime class. Byte, Short and
 * Integer widen to int, and the other types to long, float or double. The boxed quotient has the
 * widest kind of the two operands. Unsupported Number classes or null throw
 * UnsupportedOperationException with a message from ErrorMessages.build.
 */
package arithmetic;

import com.bytedance.sdk.openadsdk.core.component.reward.view.util.ErrorMessages;

public abstract class NumericDivision
{
	public static Object divideNumbers(Number n1, Number n2)
	{
		if(n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte)
		{
			int n = n1.intValue();
			if(n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte)
			{
				// Int division truncates toward zero: Integer 7 divided by Short 2 gives Integer
				// 3, and -7 divided by 2 gives -3. A zero divisor throws ArithmeticException.
				return n / n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n / n2.longValue();
			}
			else if(n2 instanceof Float)
			{
				// With a floating divisor the int is widened first, so 7 divided by Float 2 gives
				// Float 3.5. A zero divisor here yields Infinity or NaN instead of throwing.
				return n / n2.floatValue();
			}
			else if(n2 instanceof Double)
			{
				return n / n2.doubleValue();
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
				return n / n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				// A zero Long divisor also throws ArithmeticException, and Long.MIN_VALUE divided
				// by -1 wraps back to Long.MIN_VALUE.
				return n / n2.longValue();
			}
			else if(n2 instanceof Float)
			{
				return n / n2.floatValue();
			}
			else if(n2 instanceof Double)
			{
				return n / n2.doubleValue();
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
				return n / n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n / n2.longValue();
			}
			else if(n2 instanceof Float)
			{
				return n / n2.floatValue();
			}
			else if(n2 instanceof Double)
			{
				return n / n2.doubleValue();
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
				return n / n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n / n2.longValue();
			}
			else if(n2 instanceof Float)
			{
				return n / n2.floatValue();
			}
			else if(n2 instanceof Double)
			{
				return n / n2.doubleValue();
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
