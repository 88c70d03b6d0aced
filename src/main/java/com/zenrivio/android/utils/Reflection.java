/*
 * Wraps java.lang.reflect lookups in static overloads that read and write fields, invoke methods
 * and create instances. Each operation comes in forms keyed by a Class, by a live object (its
 * runtime class is searched and it becomes the receiver) or by a class name resolved through
 * Class.forName; forms with no receiver pass null, which only works for static members. The
 * Declared variants search the class and then each superclass for a member of any visibility and
 * make it accessible, while the other variants use the public lookups getField and getMethod.
 * Partial instances come from private ObjectStreamClass methods reached through the same invoke
 * helper.
 */
package com.zenrivio.android.utils;

import android.annotation.TargetApi;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Provide convenient strategy to invoke private or protected members via reflection.
 */
public final class Reflection {

    /**
     * Passes a null receiver, so only static fields can be read this way; the field may be
     * declared on clazz or on any superclass.
     */
    public static Object getDeclaredField(Class<?> clazz, String name)
            throws IllegalAccessException {
        return getDeclaredField(clazz, name, null);
    }

    /**
     * Public lookup only, which also finds public fields inherited from superclasses and
     * interfaces; read with a null receiver.
     */
    public static Object getField(Class<?> clazz, String name)
            throws IllegalAccessException, NoSuchFieldException {
        return getField(clazz, name, null);
    }

    /**
     * Resolves through getDeclaredMethodRecursive, so a private or protected method declared on a
     * superclass is found too; a missing method surfaces as an undeclared NoSuchMethodException
     * rather than a checked one.
     */
    public static Object invokeDeclaredMethod(final Class<?> clazz, final String name,
                                              final Class<?>[] paramTypes,
                                              final Object target, final Object... args)
            throws IllegalAccessException, InvocationTargetException {
        return getDeclaredMethodRecursive(clazz, name, paramTypes).invoke(target, args);
    }

    /**
     * Finds only public methods, matched by exact parameter types; anything the invoked method
     * throws arrives wrapped in InvocationTargetException.
     */
    public static Object invokeMethod(final Class<?> clazz, final String name,
                                      final Class<?>[] paramTypes,
                                      final Object target, final Object... args)
            throws  IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return clazz.getMethod(name, paramTypes).invoke(target, args);
    }

    /**
     * Considers only constructors declared by clazz itself and makes the chosen one accessible, so
     * a private constructor can be called.
     */
    public static <T> T newInstance(Class<T> clazz, Class<?>[] parameterTypes, Object... args)
            throws  IllegalAccessException, InstantiationException,
                    NoSuchMethodException, InvocationTargetException {

        final Constructor<T> c = clazz.getDeclaredConstructor(parameterTypes);
        c.setAccessible(true);
        return c.newInstance(args);
    }

    /**
     * Writes a static field located by the same superclass walk that getDeclaredField uses.
     */
    public static void setDeclaredField(Class<?> clazz, String name, Object value)
            throws IllegalAccessException {
        setDeclaredField(clazz, name, null, value);
    }

    public static void setField(Class<?> clazz, String name, Object value)
            throws IllegalAccessException, NoSuchFieldException {
        setField(clazz, name, null, value);
    }

    /**
     * Walks from clazz up through getSuperclass until some class declares the field, so a field
     * redeclared in a subclass hides the one above it. If no class declares it, the exception from
     * the first lookup, on clazz itself, is rethrown unchecked.
     */
    private static Field getDeclaredFieldRecursive(final Class<?> clazz, final String name) {
        Class<?> curr = clazz;
        NoSuchFieldException nsfe = null;
        while (curr != null) {
            try {
                final Field f = curr.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                if (nsfe == null) {
                    nsfe = e;
                }
                curr = curr.getSuperclass();
            }
        }
        throw sneakyThrow(nsfe);
    }

    /**
     * Same walk as for fields, matching name and exact parameter types; a subclass method with
     * other parameter types does not stop the search up the chain.
     */
    private static Method getDeclaredMethodRecursive(final Class<?> clazz, final String name,
                                                     final Class<?>[] paramTypes) {
        Class<?> curr = clazz;
        NoSuchMethodException nsfe = null;
        while (curr != null) {
            try {
                final Method m = curr.getDeclaredMethod(name, paramTypes);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                if (nsfe == null) {
                    nsfe = e;
                }
                curr = curr.getSuperclass();
            }
        }
        throw sneakyThrow(nsfe);
    }

    /**
     * Throws the given checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The unchecked cast to E is erased, so the exception leaves exactly as thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler accepts the method's end.
        throw (E) thrown;
    }

    public static Object getDeclaredField(Class<?> clazz, String name, Object target)
            throws IllegalAccessException {
        // The superclass walk runs before get, so a missing field fails before any receiver check.
        return getDeclaredFieldRecursive(clazz, name).get(target);
    }

    public static Object getField(Class<?> clazz, String name, Object target)
            throws IllegalAccessException, NoSuchFieldException {
        return clazz.getField(name).get(target);
    }

    public static Object invokeDeclaredMethod(Class<?> clazz, String name,
                                              Class<?>[] paramTypes, Object... args)
            throws IllegalAccessException, InvocationTargetException {
        return invokeDeclaredMethod(clazz, name, paramTypes, null, args);
    }

    public static Object invokeMethod(Class<?> clazz, String name,
                                      Class<?>[] paramTypes, Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeMethod(clazz, name, paramTypes, null, args);
    }

    /**
     * Builds an instance of target through ObjectStreamClass, using a constructor id obtained for
     * the constructor class, which must be a supertype of target.
     */
    public static <C, T extends C> T newPartialInstance(Class<T> target, Class<C> constructor)
            throws IllegalAccessException, InvocationTargetException {
        return newPartialInstance_V18(target, constructor);
    }

    @TargetApi(18)
    @SuppressWarnings("unchecked")
    private static <T extends C, C> T newPartialInstance_V18(Class<T> target, Class<C> constructor)
            throws IllegalAccessException, InvocationTargetException {
        // Passing an Object[] as the fourth argument selects the overload without a receiver, so
        // both calls are static invocations; this one returns the id as a Long.
        final Long id = (Long) invokeDeclaredMethod(ObjectStreamClass.class,
                "getConstructorId", new Class<?>[]{Class.class}, new Object[]{constructor});
        // Hands target and the unboxed id to the private newInstance(Class, long).
        return (T) invokeDeclaredMethod(ObjectStreamClass.class,
                "newInstance", new Class<?>[]{Class.class, long.class},
                new Object[]{target, id.longValue()});
    }

    @TargetApi(11)
    @SuppressWarnings("unchecked")
    private static <T extends C, C> T newPartialInstance_V11(Class<T> target, Class<C> constructor)
            throws IllegalAccessException, InvocationTargetException {
        final Integer id = (Integer) invokeDeclaredMethod(ObjectStreamClass.class,
                "getConstructorId", new Class<?>[]{Class.class}, new Object[]{constructor});
        return (T) invokeDeclaredMethod(ObjectStreamClass.class,
                "newInstance", new Class<?>[]{Class.class, int.class},
                new Object[]{target, id.intValue()});
    }

    @SuppressWarnings("unchecked")
    private static <T extends C, C> T newPartialInstance_V9(Class<T> target, Class<C> constructor)
            throws IllegalAccessException, InvocationTargetException {
        return (T) invokeDeclaredMethod(ObjectInputStream.class,
                "newInstance", new Class<?>[]{Class.class, Class.class},
                new Object[]{target, constructor});
    }

    /**
     * Class.forName with one argument uses the loader of Reflection and initializes the named
     * class before the constructor lookup.
     */
    public static Object newInstance(String className, Class<?>[] parameterTypes, Object... args)
            throws  ClassNotFoundException, IllegalAccessException, InstantiationException,
                    NoSuchMethodException, InvocationTargetException {
        return newInstance(Class.forName(className), parameterTypes, args);
    }

    public static void setDeclaredField(Class<?> clazz, String name, Object target, Object value)
            throws IllegalAccessException {
        // Field.set fails on a final field or when a null target is given for an instance field.
        getDeclaredFieldRecursive(clazz, name).set(target, value);
    }

    public static void setField(final Class<?> clazz, final String name,
                                final Object target, final Object value)
            throws IllegalAccessException, NoSuchFieldException {
        clazz.getField(name).set(target, value);
    }

    /**
     * Starts the search at the runtime class of target, so a subclass field hides one of the same
     * name above it; a null target fails in getClass before any lookup.
     */
    public static Object getDeclaredField(Object target, String name)
            throws IllegalAccessException {
        return getDeclaredField(target.getClass(), name, target);
    }

    public static Object getField(Object target, String name)
            throws IllegalAccessException, NoSuchFieldException {
        return getField(target.getClass(), name, target);
    }

    public static Object invokeDeclaredMethod(Object target, String name,
                                              Class<?>[] paramTypes, Object... args)
            throws IllegalAccessException, InvocationTargetException {
        return invokeDeclaredMethod(target.getClass(), name, paramTypes, target, args);
    }

    /**
     * Looks up on the runtime class, which may offer public methods that the caller's declared
     * type does not.
     */
    public static Object invokeMethod(Object target, String name,
                                      Class<?>[] paramTypes, Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeMethod(target.getClass(), name, paramTypes, target, args);
    }

    public static void setDeclaredField(Object target, String name, Object value)
            throws IllegalAccessException {
        setDeclaredField(target.getClass(), name, target, value);
    }

    public static void setField(Object target, String name, Object value)
            throws IllegalAccessException, NoSuchFieldException {
        setField(target.getClass(), name, target, value);
    }

    /**
     * Resolves the class by name, then reads a static field through the superclass walk.
     */
    public static Object getDeclaredField(String className, String name)
            throws ClassNotFoundException, IllegalAccessException {
        return getDeclaredField(Class.forName(className), name);
    }

    public static Object getField(String className, String name)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        return getField(Class.forName(className), name);
    }

    public static Object invokeDeclaredMethod(String className, String name,
                                              Class<?>[] paramTypes, Object... args)
            throws ClassNotFoundException, IllegalAccessException, InvocationTargetException {
        return invokeDeclaredMethod(Class.forName(className), name, paramTypes, args);
    }

    /**
     * Resolves the class by name and invokes a public static method with no receiver.
     */
    public static Object invokeMethod(String className, String name,
                                      Class<?>[] paramTypes, Object... args)
            throws ClassNotFoundException, IllegalAccessException,
                    NoSuchMethodException, InvocationTargetException {
        return invokeMethod(Class.forName(className), name, paramTypes, args);
    }

    public static void setDeclaredField(String className, String name, Object value)
            throws ClassNotFoundException, IllegalAccessException {
        setDeclaredField(Class.forName(className), name, value);
    }

    public static void setField(String className, String name, Object value)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        setField(Class.forName(className), name, value);
    }
}
