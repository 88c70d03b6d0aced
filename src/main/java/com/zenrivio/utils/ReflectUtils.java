/*
 * Static wrappers over java.lang.reflect that call methods and constructors by name. The
 * invokeDeclaredMethod forms look up a method declared directly on the given class, at any access
 * level, and make it accessible first. The invokeMethod forms look up public methods, inherited
 * ones included, and call them as they are. Overloads taking a class name resolve it with
 * Class.forName, those taking an object use its runtime class with that object as target, and the
 * rest pass a null target, which suits static methods. Lookup and invocation failures propagate to
 * the caller as checked exceptions.
 */
package com.zenrivio.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtils {
    /**
     * The other invokeDeclaredMethod overloads delegate to this core call; an exception thrown by
     * the invoked method arrives wrapped in InvocationTargetException.
     */
    public static final Object invokeDeclaredMethod(Class<?> clazz, String methodName,
            Class<?>[] paramTypes, Object target, Object... args) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Method method = clazz.getDeclaredMethod(methodName, paramTypes);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    /**
     * Core public-method call; no setAccessible is needed because getMethod returns only public
     * members.
     */
    public static final Object invokeMethod(Class<?> clazz, String methodName, Class<?>[] paramTypes,
            Object target, Object... args) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Method method = clazz.getMethod(methodName, paramTypes);
        return method.invoke(target, args);
    }

    /**
     * Finds the constructor declared with exactly paramTypes, at any access level, and calls it.
     */
    public static final <T> T newInstance(Class<T> clazz, Class<?>[] paramTypes, Object... args)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        Constructor<T> constructor = clazz.getDeclaredConstructor(paramTypes);
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }

    public static final Object invokeDeclaredMethod(Class<?> clazz, String methodName,
            Class<?>[] paramTypes, Object... args) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        return ReflectUtils.invokeDeclaredMethod(clazz, methodName, paramTypes, null, args);
    }

    public static final Object invokeMethod(Class<?> clazz, String methodName,
            Class<?>[] paramTypes, Object... args) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        return ReflectUtils.invokeMethod(clazz, methodName, paramTypes, null, args);
    }

    public static final Object newInstance(String className, Class<?>[] paramTypes, Object... args)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(className);
        Constructor<?> constructor = clazz.getDeclaredConstructor(paramTypes);
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }

    /**
     * The declared lookup uses only obj's runtime class, so a method declared in a superclass is
     * not found and NoSuchMethodException is thrown.
     */
    public static final Object invokeDeclaredMethod(Object obj, String methodName,
            Class<?>[] paramTypes, Object... args) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = obj.getClass();
        return ReflectUtils.invokeDeclaredMethod(clazz, methodName, paramTypes, obj, args);
    }

    public static final Object invokeMethod(Object obj, String methodName, Class<?>[] paramTypes,
            Object... args) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = obj.getClass();
        return ReflectUtils.invokeMethod(clazz, methodName, paramTypes, obj, args);
    }

    public static final Object invokeDeclaredMethod(String clsName, String methodName,
            Class<?>[] paramTypes, Object... args) throws ClassNotFoundException,
            IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // Class.forName loads and initializes the class with the caller's class loader before the
        // lookup.
        Class<?> clazz = Class.forName(clsName);
        return ReflectUtils.invokeDeclaredMethod(clazz, methodName, paramTypes, null, args);
    }

    public static final Object invokeMethod(String clsName, String methodName,
            Class<?>[] paramTypes, Object... args) throws ClassNotFoundException,
            IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(clsName);
        return ReflectUtils.invokeMethod(clazz, methodName, paramTypes, null, args);
    }
}
