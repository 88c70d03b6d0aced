/*
 * Provides two key objects built entirely through reflection: getPublicKey joins three built-in
 * byte arrays into one encoded key and turns it into a key object with a factory, and
 * getPrivacyKey builds a second key from two values read out of that public key. The classes and
 * methods used are named by AREString values resolved by AreReflect. getPrivacyKey depends on
 * getPublicKey, so any failure to assemble or parse the public key also fails it through the same
 * reflective exceptions.
 */
package com.zenrivio.stp.security;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;

public final class BuiltInKey {
    private BuiltInKey() {}

    /**
     * The three parts are read only by getPublicKey, which interleaves them byte by byte, so their
     * lengths must stay balanced as described there.
     */
    @NonNull
    private static final byte[] BUILTIN_PUBLIC_KEY_P1 = {};
    @NonNull
    private static final byte[] BUILTIN_PUBLIC_KEY_P2 = {};
    @NonNull
    private static final byte[] BUILTIN_PUBLIC_KEY_P3 = {};

    /**
     * @return built in privacy key
     *
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    @NonNull
    public static Object getPrivacyKey()
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The public key is rebuilt on every call, because neither method caches its result.
        Object publicKey = getPublicKey();

        // Both values are read from the public key by reflective calls with no argument array, and
        // are later passed as the two BigInteger constructor arguments below.
        Object firstKeyValue = AreReflect.invokeMethod(
                new AREString(new char[]{}), null, publicKey);
        Object secondKeyValue = AreReflect.invokeMethod(
                new AREString(new char[]{}), null, publicKey);

        // The constructor is looked up by the exact parameter types BigInteger and BigInteger, so
        // both values read above must be BigInteger instances or the lookup or call fails.
        Object ks = AreReflect.newInstance(
                        new AREString(new char[]{}),
                        new Object[]{BigInteger.class,
                                BigInteger.class
                        },
                        new Object[]{
                                firstKeyValue, secondKeyValue,
                        });

        // The factory is obtained by a call with one String parameter and no target object, and
        // its argument is the string from the last AREString.
        Object generator = AreReflect.invokeMethod(
                new AREString(new char[]{}),
                new AREString(new char[]{}),
                new Object[]{String.class}, null, new Object[]{new AREString(new char[]{}).get()});

        // The factory converts the two-value spec into the returned key object, using the same
        // factory pattern as getPublicKey.
        return AreReflect.invokeMethod(new AREString(new char[]{}),
                new Object[]{}, generator, new Object[]{ks});
    }

    /**
     * @return public key for privacy
     *
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    @NonNull
    public static Object getPublicKey()
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        byte[][] keyParts = {
                BUILTIN_PUBLIC_KEY_P1,
                BUILTIN_PUBLIC_KEY_P2,
                BUILTIN_PUBLIC_KEY_P3
        };

        // The total length is the sum of the three parts, so an empty part only shortens the
        // result.
        byte[] pkcsEncoded = new byte[keyParts[0].length + keyParts[1].length + keyParts[2].length];

        // The key bytes are interleaved across the three parts
        int partInd = 0;
        int byteInd = 0;
        // Index i reads byte i/3 of part i%3: for parts of length 2, the result is P1[0], P2[0],
        // P3[0], P1[1], P2[1], P3[1]. The parts must be equal in length, or P1 (and optionally P2)
        // exactly one byte longer, otherwise the read goes past the end of a shorter part and
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pkcsEncoded.length; i++) {
            pkcsEncoded[i] = keyParts[partInd][byteInd];
            partInd++;

            if (partInd >= 3) {
                partInd = 0;
                byteInd++;
            }
        }

        // The assembled bytes are wrapped in a spec object whose constructor is looked up by a
        // single byte[] parameter.
        Object spec = AreReflect.newInstance(new AREString(new char[]{}),
                new Object[]{byte[].class},
                new Object[]{pkcsEncoded});

        // The factory is obtained the same way as in getPrivacyKey, through a call with one String
        // parameter and no target.
        Object generator = AreReflect.invokeMethod(
                new AREString(new char[]{}),
                new AREString(new char[]{}), new Object[]{String.class}, null,
                new Object[]{new AREString(new char[]{}).get()});

        return AreReflect.invokeMethod(new AREString(new char[]{}),
                new Object[]{}, generator, new Object[]{spec});
    }
}
