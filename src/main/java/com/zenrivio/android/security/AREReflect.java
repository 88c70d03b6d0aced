package com.zenrivio.android.security;

import androidx.annotation.Nullable;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Reflection helpers whose class, method and field names are passed as AREString values.
 */
public final class AREReflect {

    /**
     * Obtains the Field object of the specified name from the class hierarchy of targetInstance, and
     * returns the field value of targetInstance.
     */
    public static Object getDeclaredField(final AREString className, final Object targetInstance) {
        return getDeclaredField(targetInstance.getClass(), className, targetInstance);
    }

    /**
     * Obtains the public Field object of the specified name from the class of targetInstance, and
     * returns the field value of targetInstance.
     */
    public static Object getField(final AREString className, final Object targetInstance) {
        return getField(targetInstance.getClass(), className, targetInstance);
    }
    
    /**
     * Loads the class called className, looks up the declared method in its class hierarchy and
     * executes it on the targetInstance with the method parameters if any.
     */
    public static Object invokeDeclaredMethod(final AREString className, final AREString methodName,
            @Nullable final Object[] methodParameterTypes, @Nullable final Object targetInstance, final Object... methodParameters) {
        final Object clazz = callClassForName(className);
        return invokeDeclaredMethod(clazz, methodName, methodParameterTypes, targetInstance, methodParameters); 
    }

    /**
     * Loads the class called className, looks up the public method and executes it on the
     * targetInstance with the method parameters if any.
     */
    public static Object invokeMethod(final AREString className, final AREString methodName,
            @Nullable final Object[] methodParameterTypes, @Nullable final Object targetInstance, final Object... methodParameters) {
        final Object clazz = callClassForName(className);
        return invokeMethod(clazz, methodName, methodParameterTypes, targetInstance, methodParameters); 
    }

    /**
     * Obtains the declared constructor of the className with parameterTypes and returns a workable
     * instance with the parameterValues.
     */
    public static Object newDeclaredInstance(final AREString className, @Nullable final Object[] parameterTypes, final Object... parameterValues) {
        final Object clazz = callClassForName(className);
        return newDeclaredInstance(clazz, parameterTypes, parameterValues);
    }

    /**
     * Obtains the public constructor of the className with parameterTypes and returns a working
     * instance with the parameterValues which will be passed to the constructor.
     */
    public static Object newInstance(final AREString className, @Nullable final Object[] parameterTypes, final Object... parameterValues) {
        final Object clazz = callClassForName(className);
        return newInstance(clazz, parameterTypes, parameterValues);
    }

    /**
     * Obtains the Field object of the target instance with the given name from its class hierarchy
     * and sets the fieldValue to the targetInstance.
     */
    public static void setDeclaredField(final AREString className, final Object targetInstance, final Object fieldValue) {
        setDeclaredField(targetInstance.getClass(), className, targetInstance, fieldValue);
    }

    /**
     * Obtains the public Field object of the target instance with the given name and sets the
     * fieldValue to the target instance.
     */
    public static void setField(final AREString className, final Object targetInstance, final Object fieldValue) {
        setField(targetInstance.getClass(), className, targetInstance, fieldValue);
    }
    
    /**
     * Obtains the Field object of the specified name from the class hierarchy of targetClass, and
     * returns the field value of the instance on which it is invoked.
     */
    public static Object getDeclaredField(final Object targetClass, final AREString fieldName,  @Nullable final Object targetInstance) {
        final Object field = getDeclaredFieldRecursive(targetClass, fieldName);
        return callFieldGet(field, targetInstance);
    }

    /**
     * Obtains the public Field object of the specified name from targetClass, and
     * returns the field value of the instance on which it is invoked.
     */
    public static Object getField(final Object targetClass, final AREString fieldName,  @Nullable final Object targetInstance) {
        final Object field = callClassGetField(targetClass, fieldName);
        return callFieldGet(field, targetInstance);
    }
    
    /**
     * Looks up the declared method in the class hierarchy of targetInstance and invokes it on targetInstance.
     * @param methodName the method name.
     * @param methodParameterTypes the method parameter types.
     * @param targetInstance the instance the method is invoked on.
     * @param methodParameters the parameter value to pass.
     * @return the relection result
     * @throws IllegalAccessException when the access to the reflect method is prohibited
     * @throws NoSuchMethodException the exception will be thrown by reflection when the method or class doesn't exist
     * @throws InvocationTargetException the exception will be thrown by reflection when it fails to excute the method
     */
    public static Object invokeDeclaredMethod(final AREString methodName, @Nullable final Object[] methodParameterTypes, final Object targetInstance,
            final Object... methodParameters) {
        return invokeDeclaredMethod(targetInstance.getClass(), methodName, methodParameterTypes, targetInstance, methodParameters);
    }
    
    /**
     * Looks up the public method in the class of targetInstance and invokes it on targetInstance.
     * @param methodName the method name.
     * @param methodParameterTypes the method parameter types.
     * @param targetInstance the instance the method is invoked on.
     * @param methodParameters the parameter value to pass.
     * @return the relection result
     * @throws IllegalAccessException when the access to the reflect method is prohibited
     * @throws NoSuchMethodException the exception will be thrown by reflection when the method or class doesn't exist
     * @throws InvocationTargetException the exception will be thrown by reflection when it fails to excute the method
     */
    public static Object invokeMethod(final AREString methodName, @Nullable final Object[] methodParameterTypes, final Object targetInstance,
            final Object... methodParameters) {
        return invokeMethod(targetInstance.getClass(), methodName, methodParameterTypes, targetInstance, methodParameters);
    }
    
    /**
     * Obtains the declared constructor of clazz with parameterTypes, makes it accessible and returns
     * a working instance with the parameterValues which will be passed to the constructor.
     */
    public static Object newDeclaredInstance(final  Object clazz, @Nullable final Object[] parameterTypes, final Object... parameterValues) {
        final Object constructor = callClassGetDeclaredConstructor(clazz, parameterTypes);
        // allow use of a non-public constructor
        callAccessibleObjectSetAccessible(constructor);
        return callConstructorNewInstance(constructor, parameterValues);
    }

    /**
     * Obtains the public constructor of clazz with parameterTypes and returns a workable
     * instance with the parameterValues
     */
    public static Object newInstance(final Object clazz, @Nullable final Object[] parameterTypes, final Object... parameterValues) {
        final Object constructor = callClassGetConstructor(clazz, parameterTypes);
        return callConstructorNewInstance(constructor, parameterValues);
    }
    
    /**
     * Obtains the Field object with the fieldName from the class hierarchy of targetClass and sets
     * the fieldValue to the targetInstance.
     */
    public static void setDeclaredField(final  Object targetClass, final AREString fieldName, final Object targetInstance,
        final Object fieldValue) {
        final Object field = getDeclaredFieldRecursive(targetClass, fieldName);
        callFieldSet(field, targetInstance, fieldValue);
    }

    /**
     * Obtains the public field with the given name from targetClass and sets it.
     * @param targetClass the class that holds the field.
     * @param fieldName the field name.
     * @param targetInstance optinional instance value to pass. This can be left null for static field types.
     * @param fieldValue field value to set.
     * @throws IllegalAccessException when the access to the reflect method is prohibited
     * @throws NoSuchMethodException the exception will be thrown by reflection when the method or class doesn't exist
     * @throws InvocationTargetException the exception will be thrown by reflection when it fails to excute the method
     */
    public static void setField(final Object targetClass, final AREString fieldName, @Nullable final Object targetInstance,
            final Object fieldValue) {
        final Object field = callClassGetField(targetClass, fieldName);
        callFieldSet(field, targetInstance, fieldValue);
    }

    /**
     * Looks up the declared method in the class hierarchy of targetClass and invokes it.
     * @param targetClass the class to start the lookup from.
     * @param methodName the method name.
     * @param methodParameterTypes the method parameter types.
     * @param targetInstance the instance the method is invoked on, null for static methods.
     * @param methodParameters method parameters if any.
     * @return the relection result
     * @throws IllegalAccessException when the access to the reflect method is prohibited
     * @throws NoSuchMethodException the exception will be thrown by reflection when the method or class doesn't exist
     * @throws InvocationTargetException the exception will be thrown by reflection when it fails to excute the method
     */
    public static Object invokeDeclaredMethod(final Object targetClass, final AREString methodName, @Nullable final Object[] methodParameterTypes,
            @Nullable final Object targetInstance, final Object... methodParameters) {
            final Object method = getDeclaredMethodRecursive(targetClass, methodName, methodParameterTypes);
            return callMethodInvoke(method, targetInstance, methodParameters);
    }
    
    /**
     * Looks up the public method of targetClass and invokes it.
     * @param targetClass the class that holds the method.
     * @param methodName the method name.
     * @param methodParameterTypes the method parameter types.
     * @param targetInstance the instance the method is invoked on, null for static methods.
     * @param methodParameters method parameters if any.
     * @return the relection result
     * @throws IllegalAccessException when the access to the reflect method is prohibited
     * @throws NoSuchMethodException the exception will be thrown by reflection when the method or class doesn't exist
     * @throws InvocationTargetException the exception will be thrown by reflection when it fails to excute the method
     */
    public static Object invokeMethod(final Object targetClass, final AREString methodName, final Object[] methodParameterTypes,
            @Nullable final Object targetInstance, final Object... methodParameters) {
            final Object method = callClassGetMethod(targetClass, methodName, methodParameterTypes);
            return callMethodInvoke(method, targetInstance, methodParameters);
    }
    

    private AREReflect() {
        // nothing to do.
    }

    ///////////////////////////
    // Helper method section //
    ///////////////////////////

    /** Reflection failures reach the callers unchecked, with the cause kept. */
    private static RuntimeException fail(final Exception e) {
        if (e instanceof InvocationTargetException && e.getCause() instanceof RuntimeException) {
            return (RuntimeException) e.getCause();
        }
        return new IllegalStateException(e);
    }

    private static void callAccessibleObjectSetAccessible(Object accessibleObject) {
        ((AccessibleObject) accessibleObject).setAccessible(true);
    }

    private static Object callClassForName(final AREString className) {
        try {
            return Class.forName(className.get(), true, AREReflect.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw fail(e);
        }
    }

    private static Object callClassGetConstructor(final Object clazz, final Object[] parameterTypes) {
        try {
            return ((Class<?>) clazz).getConstructor(objectArrayToClassArray(parameterTypes));
        } catch (NoSuchMethodException e) {
            throw fail(e);
        }
    }

    private static Object callClassGetDeclaredConstructor(final Object clazz, final Object[] parameterTypes) {
        try {
            return ((Class<?>) clazz).getDeclaredConstructor(objectArrayToClassArray(parameterTypes));
        } catch (NoSuchMethodException e) {
            throw fail(e);
        }
    }

    private static Object callClassGetField(final Object clazz, final AREString fieldName) {
        try {
            return ((Class<?>) clazz).getField(fieldName.get());
        } catch (NoSuchFieldException e) {
            throw fail(e);
        }
    }

    private static Object callClassGetMethod(final Object clazz, final AREString methodName, Object... parameterTypes) {
        try {
            return ((Class<?>) clazz).getMethod(methodName.get(), objectArrayToClassArray(parameterTypes));
        } catch (NoSuchMethodException e) {
            throw fail(e);
        }
    }

    private static Object callConstructorNewInstance(final Object constructor, final Object... parameterValues) {
        try {
            return ((Constructor<?>) constructor).newInstance(parameterValues);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw fail(e);
        }
    }

    private static Object callFieldGet(final Object field, final Object targetInstance) {
        try {
            return ((Field) field).get(targetInstance);
        } catch (IllegalAccessException e) {
            throw fail(e);
        }
    }

    private static void callFieldSet(final Object field, final Object targetInstance, Object value) {
        try {
            ((Field) field).set(targetInstance, value);
        } catch (IllegalAccessException e) {
            throw fail(e);
        }
    }

    private static Object callMethodInvoke(final Object method, @Nullable final Object targetInstance, Object... values) {
        try {
            return ((Method) method).invoke(targetInstance, values);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw fail(e);
        }
    }

    /**
     * Loads the class whose name is given as an AREString.
     * @param className the class name.
     * @return the reflection result
     */
    public static Object classForName(AREString className) {
        return callClassForName(className);
    }

    private static Object getDeclaredFieldRecursive(final Object clazz, final AREString fieldName) {
        for (Class<?> c = (Class<?>) clazz; c != null; c = c.getSuperclass()) {
            try {
                final Field field = c.getDeclaredField(fieldName.get());
                callAccessibleObjectSetAccessible(field);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw fail(new NoSuchFieldException(fieldName.get()));
    }

    private static Object getDeclaredMethodRecursive(final Object clazz, final AREString methodName, @Nullable final Object[] methodParameterTypes) {
        for (Class<?> c = (Class<?>) clazz; c != null; c = c.getSuperclass()) {
            try {
                final Method method = c.getDeclaredMethod(methodName.get(), objectArrayToClassArray(methodParameterTypes));
                callAccessibleObjectSetAccessible(method);
                return method;
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        throw fail(new NoSuchMethodException(methodName.get()));
    }

    @FindBugsSuppressWarnings("PZLA_PREFER_ZERO_LENGTH_ARRAYS")
    private static Class[] objectArrayToClassArray(final Object[] oArray) {
        if (oArray == null) {
            return null;
        }
        return Arrays.copyOf(oArray, oArray.length, Class[].class);
    }
}
