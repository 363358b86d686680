/*
 * Multiplies two boxed numbers using the same runtime-class dispatch as the other arithmetic
 * helpers. Byte, Short and Integer become int, and the others become long, float or double. The
 * boxed product has the widest kind of the two operands. Any other Number class, or null, throws
 * UnsupportedOperationException with a message from ErrorMessages.build.
 */
package arithmetic;

import com.bytedance.sdk.openadsdk.core.component.reward.view.util.ErrorMessages;

public abstract class NumericMultiplication
{
	public static Object multiplyNumbers(Number n1, Number n2)
	{
		if(n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte)
		{
			int n = n1.intValue();
			if(n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte)
			{
				// Int products wrap: Integer 65536 times Integer 65536 returns Integer 0 because
				// 2^32 overflows 32 bits. The same values with one operand as Long go through long
				// arithmetic and return 4294967296.
				return n * n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n2.longValue() * n;
			}
			else if(n2 instanceof Float)
			{
				// Integer 3 times Float 0.5 widens to float and returns Float 1.5. The swapped
				// operand order does not matter, since primitive multiplication is commutative.
				return n2.floatValue() * n;
			}
			else if(n2 instanceof Double)
			{
				return n2.doubleValue() * n;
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
				return n * n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n2.longValue() * n;
			}
			else if(n2 instanceof Float)
			{
				return n2.floatValue() * n;
			}
			else if(n2 instanceof Double)
			{
				return n2.doubleValue() * n;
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
				return n * n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n * n2.longValue();
			}
			else if(n2 instanceof Float)
			{
				return n2.floatValue() * n;
			}
			else if(n2 instanceof Double)
			{
				return n2.doubleValue() * n;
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
				return n * n2.intValue();
			}
			else if(n2 instanceof Long)
			{
				return n * n2.longValue();
			}
			else if(n2 instanceof Float)
			{
				return n * n2.floatValue();
			}
			else if(n2 instanceof Double)
			{
				return n2.doubleValue() * n;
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
