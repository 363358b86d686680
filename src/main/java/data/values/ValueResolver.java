/*
 * Single-method contract that yields a value for a source object within a ValueContext.
 */
package data.values;

import property.ValueContext;

/**
 * 获取 value 值的抽象接口
 *
 */

public interface ValueResolver {
    Object getValue(Object source, ValueContext context);
}
