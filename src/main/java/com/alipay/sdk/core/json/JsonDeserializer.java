/*
 * Turns values or text into objects of a requested type. fromString wraps bracketed text in a and
 * braced text in b, then passes the result to fromObject, which asks each registered Deserializer
 * in list order.
 */
package com.alipay.sdk.core.json;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.alipay.sdk.reflect.TypeUtils;

import org.json.alipay.a;
import org.json.alipay.b;

public final class JsonDeserializer
{
  /**
   * Public and mutable, so converters added or reordered at runtime change the order that
   * fromObject uses.
   */
  public static List<Deserializer> deserializers;

  // Deserializers are tried in order; the first non-null result wins.
  static
  {
    deserializers = new ArrayList();
    deserializers.add(new PrimitiveConverter());
    deserializers.add(new EnumConverter());
    deserializers.add(new DateConverter());
    deserializers.add(new MapConverter());
    // SetConverter comes before CollectionConverter, so Set types built from values of class a are
    // always HashSet.
    deserializers.add(new SetConverter());
    deserializers.add(new CollectionConverter());
    deserializers.add(new ArrayConverter());
    deserializers.add(new BeanConverter());
  }

  public static final <T> T fromObject(Object value, Type type)
  {
    for (Deserializer deserializer : deserializers)
    {
      if (deserializer.supports(TypeUtils.getRawClass(type)))
      {
        Object result = deserializer.deserialize(value, type);
        if (result != null)
          return (T)result;
      }
    }
    // Returns null when no converter supports the raw class, or when every supporting one returned
    // null, for example a value not of class a for a List type.
    return null;
  }

  public static final Object fromString(String text, Type type)
  {
    if ((text == null) || (text.length() == 0))
      return null;

    String trimmed = text.trim();
    Object parsed;
    if ((trimmed.startsWith("[")) && (trimmed.endsWith("]")))
    {
      parsed = new a(trimmed);
    }
    else
    {
      // Text not wrapped in brackets or braces is passed on as the trimmed String itself.
      if ((!trimmed.startsWith("{")) || (!trimmed.endsWith("}")))
        return fromObject(trimmed, type);
      parsed = new b(trimmed);
    }
    return fromObject(parsed, type);
  }
}
