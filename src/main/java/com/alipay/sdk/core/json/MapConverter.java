/*
 * Converts maps for the JSON layer. serialize turns any map into a HashMap with string keys and
 * converted values. deserialize builds a map from a b value, converting each entry to the declared
 * value type.
 */
package com.alipay.sdk.core.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import com.alipay.sdk.reflect.TypeUtils;

import org.json.alipay.b;

/**
 * Maps to and from JSON objects; keys are strings, values go through the other converters.
 */
public final class MapConverter implements Deserializer, Serializer {
    @Override
    public final boolean supports(Class<?> clazz) {
        return Map.class.isAssignableFrom(clazz);
    }

    @Override
    public final Object deserialize(Object value, Type type) {
        // Only an exact b instance is accepted, not a subclass, and any other input gives null.
        if (!value.getClass().equals(b.class))
            return null;
        b json = (b) value;
        Class rawClass = TypeUtils.getRawClass(type);
        // For example, a target of Map or HashMap gets a HashMap, while SortedMap or TreeMap gets
        // a TreeMap.
        Map<Object, Object> map = rawClass.isAssignableFrom(HashMap.class) ? new HashMap<>() : new TreeMap<>();
        // A raw Map type has no type arguments, so values are converted as Object.
        Type valueType = (type instanceof ParameterizedType)
                ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
        Iterator keys = json.a();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            map.put(key, JsonDeserializer.fromObject(json.a(key), valueType));
        }
        return map;
    }

    @Override
    public final Object serialize(Object value) {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            // Keys go through String.valueOf, so a null key becomes "null" and the keys 1 and "1"
            // collide.
            map.put(String.valueOf(entry.getKey()), JsonSerializer.toSerializable(entry.getValue()));
        }
        return map;
    }
}
