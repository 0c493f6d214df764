/*
 * Contract for converters that JsonSerializer checks with supports before serialize; returning
 * null passes the value to the next converter.
 */
package com.alipay.sdk.core.json;

public abstract interface Serializer
{
  public abstract boolean supports(Class<?> clazz);
  
  public abstract Object serialize(Object value);
}
