/*
 * Converts arrays to lists of serializable elements, and builds arrays from values of class a by
 * converting each element to the component type through JsonDeserializer.fromObject.
 */
package com.alipay.sdk.core.json;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.alipay.a;

public final class ArrayConverter
  implements Deserializer, Serializer
{
  @Override
  public final boolean supports(Class<?> clazz)
  {
    return clazz.isArray();
  }
  
  @Override
  public final Object deserialize(Object value, Type type)
  {
    // Returning null for any other class lets JsonDeserializer.fromObject try the next converter.
    if (!value.getClass().equals(a.class))
      return null;
    a jsonArray = (a)value;
    if ((type instanceof GenericArrayType))
      throw new IllegalArgumentException("Does not support generic array!");
    // The length comes from a() and element i from a(i); for example, for String[] each element is
    // converted to String before Array.set stores it.
    Class componentType = ((Class)type).getComponentType();
    int length = jsonArray.a();
    Object array = Array.newInstance(componentType, length);
    for (int i = 0; i < length; i++)
    {
      Array.set(array, i, JsonDeserializer.fromObject(jsonArray.a(i), componentType));
    }
    
    return array;
  }
  
  @Override
  public final Object serialize(Object value)
  {
    // Reflective access handles both object arrays and primitive arrays such as int[].
    int length = Array.getLength(value);
    ArrayList list = new ArrayList();
    for (int i = 0; i < length; i++)
    {
      list.add(JsonSerializer.toSerializable(Array.get(value, i)));
    }
    
    return list;
  }
}
