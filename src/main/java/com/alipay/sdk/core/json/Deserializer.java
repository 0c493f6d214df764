/*
 * Contract for converters that JsonDeserializer queries with supports before deserialize; a null
 * result means the value is not handled.
 */
package com.alipay.sdk.core.json;

import java.lang.reflect.Type;

public abstract interface Deserializer
{
  public abstract boolean supports(Class<?> clazz);
  
  public abstract Object deserialize(Object value, Type type);
}
