/*
 * Reflection helpers that reduce a generic Type to its raw Class and test whether a class is a
 * primitive, String, a boxed primitive or Void.
 */
package com.alipay.sdk.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {
	/**
	 * 获取原生类型
	 * 
	 * @param type
	 *            要获取原生类型的类型
	 * @return 原生类型
	 */
	public static Class<?> getRawClass(Type type) {
		Class<?> clazz = null;
		Type clazzType = type;
		// Unwraps parameterized types until a Class remains, e.g. Map<String, List<Integer>>
		// yields Map.class; type variables, wildcards, generic arrays and null all throw
		// IllegalArgumentException.
		while (true) {
			if (clazzType instanceof Class) {
				clazz = (Class<?>) clazzType;
				break;
			} else if (clazzType instanceof ParameterizedType) {
				ParameterizedType kk = (ParameterizedType) clazzType;
				clazzType = kk.getRawType();
			} else {
				throw new IllegalArgumentException("TODO");
			}
		}

		return clazz;
	}

	/**
	 * 判断是否是简单类型，包括基本数据类型，基本数据类型包装类。
	 * 
	 * @param field
	 *            要判断的类型
	 * @return 是则返回<code>true</code>，否则返回<code>false</code>。
	 */
	public static boolean isSimpleType(Class<?> field) {
		// Any class not listed, such as an array type or BigDecimal, returns false; a null
		// argument throws NullPointerException.
		if (field.isPrimitive()) {
			return true;
		} else if (field.equals(String.class)) {
			return true;
		} else if (field.equals(Integer.class)
				|| field.equals(Long.class)
				|| field.equals(Double.class)
				|| field.equals(Float.class)
				|| field.equals(Boolean.class)
				|| field.equals(Short.class)
				|| field.equals(Character.class)
				|| field.equals(Byte.class)
				|| field.equals(Void.class)) {
			return true;
		} else {
			return false;
		}
	}
}
