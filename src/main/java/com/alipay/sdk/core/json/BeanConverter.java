/*
 * Maps objects to and from field maps by reflection over declared fields, walking from the
 * concrete class up each superclass until Object. Deserializing takes a value of class b and
 * creates the instance with the no-argument constructor. It then fills each non-static field for
 * which b(name) is true, using a(name) converted to the field's generic type. Serializing collects
 * non-null field values into a TreeMap keyed by field name. Its supports accepts every class, so
 * it sits last in both converter lists as the fallback.
 */
package com.alipay.sdk.core.json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import org.json.alipay.b;

public final class BeanConverter
  implements Deserializer, Serializer
{
  @Override
  public final boolean supports(Class<?> clazz)
  {
    return true;
  }
  
  @Override
  public final Object deserialize(Object value, Type type)
  {
    try
    {
      if (!value.getClass().equals(b.class))
        return null;
      b json = (b)value;
      Class beanClass = (Class)type;
      // newInstance needs an accessible no-argument constructor; that failure, like any reflection
      // error here, is rethrown unchanged by sneakyThrow.
      Object instance = beanClass.newInstance();
      while (!beanClass.equals(Object.class)) {
        Field[] fields = beanClass.getDeclaredFields();
        if ((fields != null) && (fields.length > 0))
        {
          int count = fields.length;
          int i = 0;
          while (i < count)
          {
            Field field = fields[i];
            String name = field.getName();
            Type fieldType = field.getGenericType();
            if (json.b(name) && !Modifier.isStatic(field.getModifiers()))
            {
              field.setAccessible(true);
              field.set(instance, JsonDeserializer.fromObject(json.a(name), fieldType));
            }
            i += 1;
          }
        }
        // Moving to the superclass also fills inherited private fields. If a subclass field
        // shadows one with the same name, both are set from the same entry.
        beanClass = beanClass.getSuperclass();
      }
      return instance;
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }
  
  @Override
  public final Object serialize(Object value)
  {
    try
    {
      // TreeMap sorts keys by field name. A superclass field with the same name as a subclass
      // field is put later and replaces it.
      Map fieldValues = new TreeMap();
      Class beanClass = value.getClass();
      while (true)
      {
        Field[] fields = beanClass.getDeclaredFields();
        if (beanClass.equals(Object.class))
          return fieldValues;
        if ((fields != null) && (fields.length > 0))
        {
          int count = fields.length;
          int i = 0;
          while (i < count)
          {
            Field field = fields[i];
            Object serialized = null;
            // Skipping this$0 keeps an inner class from serializing its enclosing instance as
            // another bean.
            if ((field != null) && (value != null) && (!"this$0".equals(field.getName())))
            {
              boolean accessible = field.isAccessible();
              field.setAccessible(true);
              Object fieldValue = field.get(value);
              if (fieldValue != null)
              {
                field.setAccessible(accessible);
                serialized = JsonSerializer.toSerializable(fieldValue);
              }
            }
            if (serialized != null) {
              fieldValues.put(field.getName(), serialized);
            }
            i += 1;
          }
        }
        beanClass = beanClass.getSuperclass();
      }
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows checked reflection exceptions unchanged without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
  {
    throw (T)throwable;
  }
}
