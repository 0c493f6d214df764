/*
 * Passes simple-typed values through unchanged in both directions; TypeUtils.isSimpleType decides
 * which classes count as simple.
 */
package com.alipay.sdk.core.json;

import java.lang.reflect.Type;

import com.alipay.sdk.reflect.TypeUtils;

public final class PrimitiveConverter
  implements Deserializer, Serializer
{
  @Override
  public final boolean supports(Class<?> clazz)
  {
    return TypeUtils.isSimpleType(clazz);
  }
  
  @Override
  public final Object deserialize(Object value, Type type)
  {
    return value;
  }
  
  @Override
  public final Object serialize(Object value)
  {
    return value;
  }
}
