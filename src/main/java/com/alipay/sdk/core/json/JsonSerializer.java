/*
 * Turns objects into plain values, then into text. toSerializable asks each registered Serializer
 * in order and returns the first non-null result, and toJsonString chooses how to render that
 * result by its class. The list has no SetConverter, so sets go through CollectionConverter and
 * come out as lists.
 */
package com.alipay.sdk.core.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.alipay.sdk.reflect.TypeUtils;

import org.json.alipay.a;
import org.json.alipay.b;

public final class JsonSerializer
{
  public static List<Serializer> serializers;

  // Serializers are tried in order; the first non-null result wins.
  static
  {
    serializers = new ArrayList();
    serializers.add(new PrimitiveConverter());
    serializers.add(new EnumConverter());
    serializers.add(new DateConverter());
    serializers.add(new MapConverter());
    serializers.add(new CollectionConverter());
    serializers.add(new ArrayConverter());
    serializers.add(new BeanConverter());
  }

  public static String toJsonString(Object value)
  {
      if (value == null)
          return null;

      Object serialized = toSerializable(value);
      // Simple values are rendered by b.c on their toString. Collections, such as the lists from
      // the collection and array converters, go to a. Maps, such as BeanConverter's TreeMap, go to
      // b.
      if (TypeUtils.isSimpleType(serialized.getClass()))
      {
          return b.c(serialized.toString());
      }
      if (Collection.class.isAssignableFrom(serialized.getClass()))
      {
          return new a((List)serialized).toString();
      }
      if (!Map.class.isAssignableFrom(serialized.getClass()))
      {
          throw new IllegalArgumentException("Unsupported Class : " + serialized.getClass());
      }
      return new b((Map)serialized).toString();
  }

  public static Object toSerializable(Object value)
  {
      // A null input gives a null result; null fields never reach here because BeanConverter
      // leaves them out.
      if (value == null)
          return null;


      for(Serializer serializer : serializers)
      {
          if (serializer.supports(value.getClass()))
            {
                Object result = serializer.serialize(value);
                if (result != null)
                    return result;

            }
        }

      throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
  }
}
