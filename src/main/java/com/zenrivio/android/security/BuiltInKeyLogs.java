package com.zenrivio.android.security;

import java.lang.reflect.InvocationTargetException;

/**
 * The public key that seals the keys of the encrypted log files: the built-in public key.
 */
public final class BuiltInKeyLogs {

    private BuiltInKeyLogs() {
    }

    public static Object getPublicKey()
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return BuiltInKey.getPublicKey(false);
    }
}
