/*
 * Adds two boxed numbers by checking each operand's runtime class and widening both to the larger
 * primitive kind. Byte, Short and Integer all go through int. The boxed sum is Integer when both
 * operands are from that group, Long once a Long is involved, Float once a Float is involved with
 * no Double, and Double whenever either side is Double. Any other Number subclass, or null
 * (instanceof is false for null), ends in UnsupportedOperationException with a message from
 * ErrorMessages.build.
 */
package arithmetic;

import com.bytedance.sdk.openadsdk.core.component.reward.view.util.ErrorMessages;

public abstract class NumericAddition
{
	public static Object addNumbers(Number n1, Number n2)
	{
		// Byte and Short share the int path, so Byte 100 plus Byte 100 returns Integer 200 rather
		// than wrapping at byte range.
		if(n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte)
		{
			int n = n1.intValue();
			if(n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte)
			{
				// Int addition wraps on overflow: Integer.MAX_VALUE plus Integer 1 returns
				// Integer.MIN_VALUE, but Integer.MAX_VALUE plus Long 1 takes the long path and
				// returns Long 2147483648.
				return n + n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				// The order of operands in these expressions does not change the value, because
				// primitive addition is commutative.
				return n2.longValue() + n;
			}
			else if(n2 instanceof Float)
			{
				return n2.floatValue() + n;
			}
			else if(n2 instanceof Double)
			{
				return n2.doubleValue() + n;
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
				return n + n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n2.longValue() + n;
			}
			else if(n2 instanceof Float)
			{
				return n2.floatValue() + n;
			}
			else if(n2 instanceof Double)
			{
				return n2.doubleValue() + n;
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
				return n + n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n + n2.longValue();
			}
			else if(n2 instanceof Float)
			{
				return n2.floatValue() + n;
			}
			else if(n2 instanceof Double)
			{
				return n2.doubleValue() + n;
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
				return n + n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n + n2.longValue();
			}
			else if(n2 instanceof Float)
			{
				return n + n2.floatValue();
			}
			else if(n2 instanceof Double)
			{
				return n2.doubleValue() + n;
			}
			else
			{
				throw new UnsupportedOperationException(ErrorMessages.build(n2, "This type of addition operation is not supported"));
			}
		}
		else
		{
			// A first operand that is unsupported or null fails here before the second operand is
			// checked at all.
			throw new UnsupportedOperationException(ErrorMessages.build(n1, "This type of addition operation is not supported"));
		}
	}
}
