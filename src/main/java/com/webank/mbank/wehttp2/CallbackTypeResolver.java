/*
 * Uses reflection on a WeReq.Listener implementation's class to find the class bound to the
 * listener's type argument, and reports whether its onSuccess, onFailed and onFinish methods carry
 * MethodMarker. resolveCallbackClass is the public entry: it hands the callback's runtime class to
 * resolveTypeArgument, which climbs generic superclasses and interfaces and uses toRawClass to
 * turn the Type it finds into a Class. The three shouldPost checks share one rule: each returns
 * false when the public method, looked up by its erased parameter types, carries MethodMarker, and
 * true otherwise, including when the lookup fails.
 */
package com.webank.mbank.wehttp2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CallbackTypeResolver {
    /**
     * 解析回调类上声明的泛型参数的真实类型
     */
    private static <T> Class<T> resolveTypeArgument(Class clz) {
        int level = 0;
        Type type = null;
        Type[] types = clz.getGenericInterfaces();
        if (types == null || types.length == 0) {
            type = clz.getGenericSuperclass();
        } else {
            type = types[0];
            if (!(type instanceof ParameterizedType)) {
                throw new IllegalArgumentException("找不到泛型类型的真实参数,因为拿到的泛型接口不是一个参数化类型:" + type);
            }
            ParameterizedType pt = (ParameterizedType) type;
            if (!pt.getRawType().equals(WeReq.Listener.class)) {
                throw new IllegalArgumentException("Callback子类的第一个直接实现接口必须是Callback(如果有直接实现接口的话)");
            }
        }

        // Skips superclasses declared without type arguments. If the chain reaches Object, type
        // becomes null and the check below throws; more than ten steps also throws.
        while (type instanceof Class) {
            type = ((Class) type).getGenericSuperclass();

            if ((++level) > 10) {
                throw new IllegalArgumentException("找不到泛型类型,可能是泛型嵌套太深");
            }
        }
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException("只支持参数化类型,但是这里的类型是:" + type);
        }
        ParameterizedType pt = (ParameterizedType) type;
        Type genericType = pt.getActualTypeArguments()[0];
        Type rawType = pt.getRawType();
        Class pClass = (Class) rawType;
        Class<?> superClass = pClass.getSuperclass();
        // 1.如果本类直接实现了WeCallback, 去到下一级找到真正的Class类型返回
        // 2.如果本类没有实现Callback, 有父类的话那也是由父类来实现Callback的，所以下面向父类去求解
        if (!rawType.equals(WeReq.Listener.class) && !superClass.equals(Object.class)) {
            return resolveTypeArgument(superClass);
        }
        if (!rawType.equals(WeReq.Listener.class)) {
            // 真正的参数化类型不是Callback,继续深入找实现了Callback的那个类
            Type[] itfs = pClass.getGenericInterfaces();
            if (itfs == null || itfs.length == 0) {
                throw new IllegalArgumentException("找不到泛型参数类型:" + rawType);
            }
            Type genericItf = itfs[0];
            if (!(genericItf instanceof ParameterizedType)) {
                throw new IllegalArgumentException("找不到泛型参数类型,需要参数化类型,结果拿到:" + genericItf);
            }
            ParameterizedType itfType = (ParameterizedType) genericItf;
            Type[] typeVars = itfType.getActualTypeArguments();
            if (typeVars == null || typeVars.length == 0) {
                throw new IllegalArgumentException("接口找不到指定的泛型类型:" + genericItf);
            }
            // WeReq.Callback<String>{}
            // 只支持这种最简单的实现方式，且是直接实现Callback的类才能解析到泛型
            Type itfParamType = typeVars[0];
            Class<T> actualClass = toRawClass(itfParamType);
            if (actualClass != null) {
                return actualClass;
            }
        }
        return toRawClass(genericType);
    }

    /**
     * Maps a parameterized type to its raw class, e.g. List<String> to List, keeps a Class as is,
     * and returns null for type variables and other Type kinds.
     */
    private static <T> Class<T> toRawClass(Type type) {
        if (type instanceof ParameterizedType) { // 处理多级泛型： 这里存在一个隐藏约束：不管泛型多深且多乱，最终的真正类型一定是要通过一个参数化类型 来直接获得
            type = ((ParameterizedType) type).getRawType();
        } else if (!(type instanceof Class)) {
            return null;
        }
        Class itfClass = (Class) type;
        return itfClass;
    }

    static <T> boolean shouldPostOnSuccess(WeReq.Listener<T> callback) {
        try {
            Method m = callback.getClass().getMethod("onSuccess", WeReq.class, Object.class);
            if (m.isAnnotationPresent(MethodMarker.class)) {
                return false;
            }
        } catch (NoSuchMethodException e) {
            // A missing method is printed and treated as unmarked, so the method returns true.
            e.printStackTrace();
        }
        return true;
    }

    static <T> boolean shouldPostOnFailed(WeReq.Listener<T> callback) {
        try {
            Method m = callback.getClass().getMethod("onFailed", WeReq.class, WeReq.ErrType.class, int.class, String.class, IOException.class);
            if (m.isAnnotationPresent(MethodMarker.class)) {
                return false;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static <T> Class<T> resolveCallbackClass(WeReq.Listener<T> callback) {
        return resolveTypeArgument(callback.getClass());
    }

    static <T> boolean shouldPostOnFinish(WeReq.Listener<T> callback) {
        try {
            Method m = callback.getClass().getMethod("onFinish");
            if (m.isAnnotationPresent(MethodMarker.class)) {
                return false;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return true;
    }
}
