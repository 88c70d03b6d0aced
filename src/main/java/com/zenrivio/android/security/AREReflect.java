package com.zenrivio.android.security;

import androidx.annotation.Nullable;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Reflection helpers whose class, method and field names are passed as AREString values.
 */
public final class AREReflect {

    final private static AREString JAVA_LANG_CLASS = new AREString(new char[]{});

    /**
     * Obtains the Field object of the specified name from the class hierarchy of targetInstance, and
     * returns the field value of targetInstance.
     */
    public static Object getDeclaredField(final AREString className, final Object targetInstance)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return getDeclaredField(targetInstance.getClass(), className, targetInstance);
    }

    /**
     * Obtains the public Field object of the specified name from the class of targetInstance, and
     * returns the field value of targetInstance.
     */
    public static Object getField(final AREString className, final Object targetInstance)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return getField(targetInstance.getClass(), className, targetInstance);
    }
    
    /**
     * Loads the class called className, looks up the declared method in its class hierarchy and
     * executes it on the targetInstance with the method parameters if any.
     */
    public static Object invokeDeclaredMethod(final AREString className, final AREString methodName,
            @Nullable final Object[] methodParameterTypes, @Nullable final Object targetInstance, final Object... methodParameters)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Object clazz = callClassForName(className);
        return invokeDeclaredMethod(clazz, methodName, methodParameterTypes, targetInstance, methodParameters); 
    }

    /**
     * Loads the class called className, looks up the public method and executes it on the
     * targetInstance with the method parameters if any.
     */
    public static Object invokeMethod(final AREString className, final AREString methodName,
            @Nullable final Object[] methodParameterTypes, @Nullable final Object targetInstance, final Object... methodParameters)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Object clazz = callClassForName(className);
        return invokeMethod(clazz, methodName, methodParameterTypes, targetInstance, methodParameters); 
    }

    /**
     * Obtains the declared constructor of the className with parameterTypes and returns a workable
     * instance with the parameterValues.
     */
    public static Object newDeclaredInstance(final AREString className, @Nullable final Object[] parameterTypes, final Object... parameterValues)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Object clazz = callClassForName(className);
        return newDeclaredInstance(clazz, parameterTypes, parameterValues);
    }

    /**
     * Obtains the public constructor of the className with parameterTypes and returns a working
     * instance with the parameterValues which will be passed to the constructor.
     */
    public static Object newInstance(final AREString className, @Nullable final Object[] parameterTypes, final Object... parameterValues)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Object clazz = callClassForName(className);
        return newInstance(clazz, parameterTypes, parameterValues);
    }

    /**
     * Obtains the Field object of the target instance with the given name from its class hierarchy
     * and sets the fieldValue to the targetInstance.
     */
    public static void setDeclaredField(final AREString className, final Object targetInstance, final Object fieldValue)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        setDeclaredField(targetInstance.getClass(), className, targetInstance, fieldValue);
    }

    /**
     * Obtains the public Field object of the target instance with the given name and sets the
     * fieldValue to the target instance.
     */
    public static void setField(final AREString className, final Object targetInstance, final Object fieldValue)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        setField(targetInstance.getClass(), className, targetInstance, fieldValue);
    }
    
    /**
     * Obtains the Field object of the specified name from the class hierarchy of targetClass, and
     * returns the field value of the instance on which it is invoked.
     */
    public static Object getDeclaredField(final Object targetClass, final AREString fieldName,  @Nullable final Object targetInstance)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Object field = getDeclaredFieldRecursive(targetClass, fieldName);
        return callFieldGet(field, targetInstance);
    }

    /**
     * Obtains the public Field object of the specified name from targetClass, and
     * returns the field value of the instance on which it is invoked.
     */
    public static Object getField(final Object targetClass, final AREString fieldName,  @Nullable final Object targetInstance)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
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
            final Object... methodParameters)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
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
            final Object... methodParameters)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeMethod(targetInstance.getClass(), methodName, methodParameterTypes, targetInstance, methodParameters);
    }
    
    /**
     * Obtains the declared constructor of clazz with parameterTypes, makes it accessible and returns
     * a working instance with the parameterValues which will be passed to the constructor.
     */
    public static Object newDeclaredInstance(final  Object clazz, @Nullable final Object[] parameterTypes, final Object... parameterValues)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Object constructor = callClassGetDeclaredConstructor(clazz, parameterTypes);
        // allow use of a non-public constructor
        callAccessibleObjectSetAccessible(constructor);
        return callConstructorNewInstance(constructor, parameterValues);
    }

    /**
     * Obtains the public constructor of clazz with parameterTypes and returns a workable
     * instance with the parameterValues
     */
    public static Object newInstance(final Object clazz, @Nullable final Object[] parameterTypes, final Object... parameterValues)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Object constructor = callClassGetConstructor(clazz, parameterTypes);
        return callConstructorNewInstance(constructor, parameterValues);
    }
    
    /**
     * Obtains the Field object with the fieldName from the class hierarchy of targetClass and sets
     * the fieldValue to the targetInstance.
     */
    public static void setDeclaredField(final  Object targetClass, final AREString fieldName, final Object targetInstance,
        final Object fieldValue)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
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
            final Object fieldValue)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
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
            @Nullable final Object targetInstance, final Object... methodParameters)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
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
            @Nullable final Object targetInstance, final Object... methodParameters)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            final Object method = callClassGetMethod(targetClass, methodName, methodParameterTypes);
            return callMethodInvoke(method, targetInstance, methodParameters);
    }
    

    private AREReflect() {
        // nothing to do.
    }

    ///////////////////////////
    // Helper method section //
    ///////////////////////////

    private static void callAccessibleObjectSetAccessible(Object accessibleObject)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Object m = callClassGetMethod(accessibleObject.getClass(), new AREString(new char[]{}), boolean.class);
        callMethodInvoke(m, accessibleObject, true);
    }

    private static Object callClassForName(final AREString className)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final AREString name = new AREString(new char[]{});
        final Object m = callClassGetMethod(Class.class, name, String.class, boolean.class, ClassLoader.class);
        return callMethodInvoke(m, null, className.get(), true, AREReflect.class.getClassLoader());
    }

    private static Object callClassGetConstructor(final Object clazz, final Object[] parameterTypes)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final AREString name = new AREString(new char[]{});
        final Object m = callClassGetMethod(callClassForName(JAVA_LANG_CLASS), name, Class[].class);
        return callMethodInvoke(m, clazz, (Object) objectArrayToClassArray(parameterTypes));
    }

    private static Object callClassGetDeclaredConstructor(final Object clazz, final Object[] parameterTypes)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final AREString name  = new AREString(new char[]{});
        final Object m = callClassGetMethod(callClassForName(JAVA_LANG_CLASS), name, Class[].class);
        return callMethodInvoke(m, clazz, (Object) objectArrayToClassArray(parameterTypes));
    }

    private static Object callClassGetDeclaredField(final Object clazz, final AREString fieldName)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final AREString name  = new AREString(new char[]{});
        final Object m = callClassGetMethod(callClassForName(JAVA_LANG_CLASS), name, String.class);
        return callMethodInvoke(m, clazz, fieldName.get());
    }
    
    private static Object callClassGetDeclaredMethod(final Object clazz, final AREString methodName, Object... methodParameterTypes)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final AREString name  = new AREString(new char[]{});
        final Object m = callClassGetMethod(callClassForName(JAVA_LANG_CLASS), name, String.class, Class[].class);
        return callMethodInvoke(m, clazz, methodName.get(), objectArrayToClassArray(methodParameterTypes));
    }

    private static Object callClassGetField(final Object clazz, final AREString fieldName)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final AREString name  = new AREString(new char[]{});
        final Object m = callClassGetMethod(callClassForName(JAVA_LANG_CLASS), name, String.class);
        return callMethodInvoke(m, clazz, fieldName.get());
    }

    private static Object callClassGetMethod(final Object clazz, final AREString methodName, Object... parameterTypes)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final String getMethod = new AREString(new char[]{}).get();
        final Class[] clist = {String.class, Class[].class};
        return Class.class.getMethod(getMethod, clist).invoke(clazz, methodName.get(), objectArrayToClassArray(parameterTypes));
    }

    private static Object callClassGetSuperclass(final Object clazz)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final AREString name  = new AREString(new char[]{});
        final Object m = callClassGetMethod(callClassForName(JAVA_LANG_CLASS), name);
        return callMethodInvoke(m, clazz);
    }

    private static Object callConstructorNewInstance(final Object constructor, final Object... parameterValues)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final AREString name  = new AREString(new char[]{});
        final Object m = callClassGetMethod(constructor.getClass(), name, Object[].class);
        return callMethodInvoke(m, constructor, (Object) parameterValues);
    }
    
    private static Object callFieldGet(final Object field, final Object targetInstance)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final AREString name  = new AREString(new char[]{});
        final Object m = callClassGetMethod(field.getClass(), name, Object.class);
        return callMethodInvoke(m, field, targetInstance);
    }

    private static void callFieldSet(final Object field, final Object targetInstance, Object value)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final AREString name  = new AREString(new char[]{});
        final Object m = callClassGetMethod(field.getClass(), name, Object.class, Object.class);
        callMethodInvoke(m, field, targetInstance, value);
    }

    private static Object callMethodInvoke(final Object method, @Nullable final Object targetInstance, Object... values)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final AREString name = new AREString(new char[]{});
        return ((Method)callClassGetMethod(method.getClass(), name, Object.class, Object[].class)).invoke(method, targetInstance, values);
    }
    
    /**
     * Loads the class whose name is given as an AREString.
     * @param className the class name.
     * @return the reflection result
     * @throws IllegalAccessException when the access to the reflect method is prohibited
     * @throws NoSuchMethodException the exception will be thrown by reflection when the method or class doesn't exist
     * @throws InvocationTargetException the exception will be thrown by reflection when it fails to excute the method
     */
    public static Object classForName(AREString className)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return callClassForName(className);
    }

    private static Object getDeclaredFieldRecursive(final Object clazz, final AREString fieldName)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        //First getDeclaredField
        Object currentTargetClass = clazz;
        ReflectiveOperationException firstException = null;
        Object result = null;
        while (currentTargetClass != null) {
            try {
                final Object field = callClassGetDeclaredField(currentTargetClass, fieldName);
                callAccessibleObjectSetAccessible(field);
                result = field;
                break;
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                if (firstException == null) {
                    firstException = e;
                }
                currentTargetClass = callClassGetSuperclass(currentTargetClass);
            }
        }
        if (result != null) {
            return result;
        } else {
            if (firstException instanceof NoSuchMethodException) {
                throw (NoSuchMethodException) firstException;
            } else if (firstException instanceof IllegalAccessException) {
                throw (IllegalAccessException) firstException;
            } else if (firstException instanceof InvocationTargetException) {
                throw (InvocationTargetException) firstException;
            } else {
                throw new NoSuchMethodException();
            }
        }
    }

    private static Object getDeclaredMethodRecursive(final Object clazz, final AREString methodName, @Nullable final Object[] methodParameterTypes)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        //First getDeclaredMethod
        Object currentTargetClass = clazz;
        ReflectiveOperationException firstException = null;
        Object result = null;
        while (currentTargetClass != null) {
            try {
                final Object method = callClassGetDeclaredMethod(currentTargetClass, methodName, methodParameterTypes);
                callAccessibleObjectSetAccessible(method);
                result = method;
                break;
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                if (firstException == null) {
                    firstException = e;
                }
                currentTargetClass = callClassGetSuperclass(currentTargetClass);
            }
        }
        if (result != null) {
            return result;
        } else {
            if (firstException instanceof NoSuchMethodException) {
                throw (NoSuchMethodException) firstException;
            } else if (firstException instanceof IllegalAccessException) {
                throw (IllegalAccessException) firstException;
            } else if (firstException instanceof InvocationTargetException) {
                throw (InvocationTargetException) firstException;
            } else {
                throw new NoSuchMethodException();
            }
        }
    }

    @FindBugsSuppressWarnings("PZLA_PREFER_ZERO_LENGTH_ARRAYS")
    private static Class[] objectArrayToClassArray(final Object[] oArray) {
        if (oArray == null) {
            return null;
        }
        return Arrays.copyOf(oArray, oArray.length, Class[].class);
    }
}
