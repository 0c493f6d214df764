/*
 * Serializes any Iterable to a list of converted elements, and deserializes a value of class a
 * into a collection of the declared type. createCollection picks the implementation, and
 * deserialize fills it with each element converted to the first type argument.
 */
package com.alipay.sdk.core.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

import com.alipay.sdk.reflect.TypeUtils;

import org.json.alipay.a;

public final class CollectionConverter
  implements Deserializer, Serializer
{
  /**
   * Each check asks whether the declared type can hold the concrete class, so interfaces map to a
   * default. Set gets HashSet, SortedSet gets TreeSet and List gets ArrayList, while any other
   * class, such as LinkedList, is instantiated directly.
   */
  public static Collection<Object> createCollection(Class<?> clazz, Type type)
  {
    if (clazz == AbstractCollection.class || clazz == Collection.class)
      return new ArrayList();

    if (clazz.isAssignableFrom(HashSet.class))
      return new HashSet();

    if (clazz.isAssignableFrom(LinkedHashSet.class))
        return new LinkedHashSet();

    if (clazz.isAssignableFrom(TreeSet.class))
        return new TreeSet();

    if (clazz.isAssignableFrom(ArrayList.class))
        return new ArrayList();

    if (clazz.isAssignableFrom(EnumSet.class))
    {
      Type elementType = (type instanceof ParameterizedType)
          ? ((ParameterizedType)type).getActualTypeArguments()[0] : Object.class;
      // The enum element class is taken from the first type argument of the declared type.
      return EnumSet.noneOf((Class)elementType);
    }

    try
    {
      return (Collection)clazz.newInstance();
    }
    catch (Exception e)
    {
      // Abstract classes, interfaces not matched above, and classes without an accessible
      // no-argument constructor end here.
      throw new IllegalArgumentException("create instane error, class " + clazz.getName());
    }
  }

  @Override
  public final boolean supports(Class<?> clazz)
  {
    return Collection.class.isAssignableFrom(clazz);
  }

  @Override
  public final Object deserialize(Object value, Type type)
  {
    if (!value.getClass().equals(a.class))
      return null;
    Class rawClass = TypeUtils.getRawClass(type);
    a jsonArray = (a)value;
    Collection collection = createCollection(rawClass, type);
    // The collection is built before this check, so a raw type such as List still throws rather
    // than returning an untyped list.
    if (!(type instanceof ParameterizedType))
      throw new IllegalArgumentException("Does not support the implement for generics.");

    Type elementType = ((ParameterizedType)type).getActualTypeArguments()[0];
    for (int i = 0; i < jsonArray.a(); i++)
    {
      collection.add(JsonDeserializer.fromObject(jsonArray.a(i), elementType));
    }
    return collection;
  }

  @Override
  public final Object serialize(Object value)
  {
    List list = new ArrayList();
    for (Object element : (Iterable)value)
    {
      list.add(JsonSerializer.toSerializable(element));
    }
    return list;
  }
}
