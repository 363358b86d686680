/*
 * Compares two boxed numbers by value rather than by class, using the same int, long, float and
 * double dispatch as the arithmetic helpers. As a result, Integer 2 and Double 2.0 are equal,
 * although Integer.equals would report false. Each pairing returns true on a match and otherwise
 * drops out of the if chain to the final false. Unsupported classes or null still throw
 * UnsupportedOperationException instead of returning false.
 */
package arithmetic;

import com.bytedance.sdk.openadsdk.core.component.reward.view.util.ErrorMessages;

public abstract class NumericEquality
{
	public static boolean equalsNumbers(Number n1, Number n2)
	{
		if(n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte)
		{
			int n = n1.intValue();
			if(n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte)
			{
				if(n == n2.intValue()) return true;
			}
			else if(n2 instanceof Long)
			{
				if(n == n2.longValue()) return true;
			}
			else if(n2 instanceof Float)
			{
				// The int is widened to float, so precision is lost above 2^24. Integer 16777217
				// equals Float 16777216 because 16777217 rounds to 16777216 as a float.
				if(n == n2.floatValue()) return true;
			}
			else if(n2 instanceof Double)
			{
				if(n == n2.doubleValue()) return true;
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
				if(n == n2.intValue()) return true;
			}
			else if(n2 instanceof Long)
			{
				if(n == n2.longValue()) return true;
			}
			else if(n2 instanceof Float)
			{
				if(n == n2.floatValue()) return true;
			}
			else if(n2 instanceof Double)
			{
				if(n == n2.doubleValue()) return true;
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
				if(n == n2.intValue()) return true;
			}
			else if(n2 instanceof Long)
			{
				if(n == n2.longValue()) return true;
			}
			else if(n2 instanceof Float)
			{
				if(n == n2.floatValue()) return true;
			}
			else if(n2 instanceof Double)
			{
				// The float widens to double exactly, so Float 0.1f does not equal Double 0.1: the
				// float holds 0.100000001490116..., which is not the double nearest to 0.1.
				if(n == n2.doubleValue()) return true;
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
				if(n == n2.intValue()) return true;
			}
			else if(n2 instanceof Long)
			{
				if(n == n2.longValue()) return true;
			}
			else if(n2 instanceof Float)
			{
				if(n == n2.floatValue()) return true;
			}
			else if(n2 instanceof Double)
			{
				// The == operator never matches NaN, so Double.NaN compared with itself returns
				// false, while 0.0 and -0.0 compare equal.
				if(n == n2.doubleValue()) return true;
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
		// Reached only when both classes were supported but the values differ.
		return false;
	}
}
