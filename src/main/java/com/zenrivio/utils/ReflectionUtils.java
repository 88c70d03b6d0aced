package com.zenrivio.utils;

import java.lang.reflect.Method;

/**
 * Calls methods that a class may lack on older platforms (such as WebView.onResume/onPause) by
 * reflection; a missing or failing method is skipped.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * Calls the public method of that name whose parameter count matches args (null = no
     * arguments) and returns its result, or null when there is no such method or it failed.
     */
    public static Object invokeMethod(Object target, String methodName, Object[] args) {
        if (target == null) {
            return null;
        }
        int count = args == null ? 0 : args.length;
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                try {
                    return method.invoke(target, args == null ? new Object[0] : args);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
