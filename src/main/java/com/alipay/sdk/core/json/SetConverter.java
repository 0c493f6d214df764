/*
 * Deserialize-only converter that builds a HashSet from a value of class a. It converts each
 * element to the set's first type argument, or to Object for a raw Set.
 */
package com.alipay.sdk.core.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.json.alipay.a;

public final class SetConverter
  implements Deserializer
{
  @Override
  public final boolean supports(Class<?> clazz)
  {
    return Set.class.isAssignableFrom(clazz);
  }
  
  @Override
  public final Object deserialize(Object value, Type type)
  {
    if (!value.getClass().equals(a.class))
      return null;
    a jsonArray = (a)value;
    // Always a HashSet whatever Set subtype was declared, so the element order in the source is
    // not kept and equal elements collapse into one.
    Collection set = new HashSet();
    Type elementType;
    if ((type instanceof ParameterizedType)) {
        elementType = ((ParameterizedType)type).getActualTypeArguments()[0];
      }
    else {
        elementType = Object.class;

    }
      // The loop ends only through the return, once i reaches a().
      for (int i = 0;;i++)
      {
          if (i >= jsonArray.a())
          {
              return set;

          }
          set.add(JsonDeserializer.fromObject(jsonArray.a(i), elementType));
      }
  }
}
