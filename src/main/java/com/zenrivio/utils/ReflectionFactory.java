/*
 * Creates instances of a class through private newInstance methods of ObjectInputStream or
 * ObjectStreamClass, reached by reflection, and copies instance fields from one object to another.
 * The static initializer looks up each candidate method once and leaves a handle null when its
 * lookup or setAccessible fails. newInstance then takes the first usable path in a fixed order.
 * copy does not use these handles.
 */
package com.zenrivio.utils;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.McLog;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

@FindBugsSuppressWarnings("DP_DO_INSIDE_DO_PRIVILEGED")
public final class ReflectionFactory {
    private static final String TAG = "ReflectionFactory";

    /**
     * Handle for ObjectInputStream.newInstance(Class, Class). It is null when lookup fails, and
     * newInstance then falls through to the ObjectStreamClass paths.
     */
    private static Method METHOD_OBJECTINPUTSTREAM_NEWINSTANCE;
    
    /**
     * This pair is set inside one try, newInstance first. If getConstructorId is not found,
     * newInstance can be non-null while this handle stays null, so only this handle is tested.
     */
    private static Method METHOD_OBJECTSTREAMCLASS_GETCONSTRUCTORIDE;
    private static Method METHOD_OBJECTSTREAMCLASS_NEWINSTANCE;
    
    /**
     * Same pair, but taking a long constructor id. getConstructorId is looked up by the same
     * signature as in the pair above.
     */
    private static Method METHOD_OBJECTSTREAMCLASS_GETCONSTRUCTORIDE_V18;
    private static Method METHOD_OBJECTSTREAMCLASS_NEWINSTANCE_V18;
    
    static {
        // Each lookup sits in its own try block, so one failing lookup does not stop the others.
        // Exceptions are discarded.
        try {
            METHOD_OBJECTINPUTSTREAM_NEWINSTANCE = 
                ObjectInputStream.class.getDeclaredMethod(
                        "newInstance", Class.class, Class.class);
            
            METHOD_OBJECTINPUTSTREAM_NEWINSTANCE.setAccessible(true);
        } catch (Exception e) {
            
        }
        
        try {
            METHOD_OBJECTSTREAMCLASS_NEWINSTANCE = 
                ObjectStreamClass.class.getDeclaredMethod(
                        "newInstance", Class.class, int.class);
            
            METHOD_OBJECTSTREAMCLASS_NEWINSTANCE.setAccessible(true);
            
            METHOD_OBJECTSTREAMCLASS_GETCONSTRUCTORIDE = 
                ObjectStreamClass.class.getDeclaredMethod(
                        "getConstructorId", Class.class);
            
            METHOD_OBJECTSTREAMCLASS_GETCONSTRUCTORIDE.setAccessible(true);
        } catch (Exception e) {
            
        }
        
        try {
            METHOD_OBJECTSTREAMCLASS_NEWINSTANCE_V18 = 
                ObjectStreamClass.class.getDeclaredMethod(
                        "newInstance", Class.class, long.class);
            
            METHOD_OBJECTSTREAMCLASS_NEWINSTANCE_V18.setAccessible(true);
            
            METHOD_OBJECTSTREAMCLASS_GETCONSTRUCTORIDE_V18 = 
                ObjectStreamClass.class.getDeclaredMethod(
                        "getConstructorId", Class.class);
            
            METHOD_OBJECTSTREAMCLASS_GETCONSTRUCTORIDE_V18.setAccessible(true);
        } catch (Exception e) {
            
        }
    }

    /**
     * Copies every non-static field declared directly on klass from source to target. Superclass
     * fields are not visited, so pass the class that declares the fields. A field that can't be
     * read or written is logged, and the loop moves on to the next field.
     */
    public static <T> void copy(
            final T target, final T source, final Class<T> klass) {
        for (final Field field : klass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    field.setAccessible(true);
                    field.set(target, field.get(source));
                } catch (Exception e) {
                    McLog.INSTANCE.w(
                            TAG, e, "copy(" 
                                    + target + ", " 
                                    + source + ", " 
                                    + klass + ")");
                }
            }
        }
    }

    /**
     * Uses the ObjectInputStream handle when present, passing clazz and initClass. Otherwise it
     * asks getConstructorId for the id belonging to Object and passes that id with clazz to
     * ObjectStreamClass.newInstance. The int-id pair is used when its getConstructorId was found,
     * and the long-id pair otherwise. initClass is used only on the first path, and exceptions
     * thrown by the invoked method arrive wrapped in InvocationTargetException.
     */
    public static <T> T newInstance(
            Class<T> clazz, Class<? super T> initClass)
                    throws IllegalAccessException, InvocationTargetException {
        if (METHOD_OBJECTINPUTSTREAM_NEWINSTANCE != null) {
            // The casts are unchecked, so a wrongly typed result surfaces as a ClassCastException
            // at the caller.
            return (T) METHOD_OBJECTINPUTSTREAM_NEWINSTANCE.invoke(
                    null, clazz, initClass);
        } else {
            if (METHOD_OBJECTSTREAMCLASS_GETCONSTRUCTORIDE != null) {
                return (T) METHOD_OBJECTSTREAMCLASS_NEWINSTANCE.invoke(
                        null, clazz, METHOD_OBJECTSTREAMCLASS_GETCONSTRUCTORIDE
                            .invoke(null, Object.class));
            } else {
                return (T) METHOD_OBJECTSTREAMCLASS_NEWINSTANCE_V18.invoke(
                        null, clazz, METHOD_OBJECTSTREAMCLASS_GETCONSTRUCTORIDE_V18
                            .invoke(null, Object.class));
            }
        }
    }
}
