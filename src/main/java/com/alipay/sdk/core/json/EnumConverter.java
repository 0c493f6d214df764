/*
 * Writes an enum as its constant name and reads it back with Enum.valueOf, so an unknown name
 * throws IllegalArgumentException.
 */
package com.alipay.sdk.core.json;

import java.lang.reflect.Type;

public final class EnumConverter
  implements Deserializer, Serializer
{
  @Override
  public final boolean supports(Class<?> clazz)
  {
    return Enum.class.isAssignableFrom(clazz);
  }
  
  @Override
  public final Object deserialize(Object value, Type type)
  {
	 String name = value.toString();
	 return Enum.valueOf((Class)type, name);
  }
  
  @Override
  public final Object serialize(Object value)
  {
    return ((Enum)value).name();
  }
}
