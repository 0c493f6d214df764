/*
 * Represents a Date as its epoch-millisecond Long and rebuilds it from that Long; for example, new
 * Date(0) serializes to 0L.
 */
package com.alipay.sdk.core.json;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateConverter
  implements Deserializer, Serializer
{
  @Override
  public final boolean supports(Class<?> clazz)
  {
    return Date.class.isAssignableFrom(clazz);
  }
  
  @Override
  public final Object deserialize(Object value, Type type)
  {
    // The value must already be a Long; any other type throws ClassCastException.
    return new Date(((Long)value).longValue());
  }
  
  @Override
  public final Object serialize(Object value)
  {
    return Long.valueOf(((Date)value).getTime());
  }
}
