/*
 * Rebuilds the built-in public key from three byte parts, then derives a second key from it,
 * entirely through AREReflect with AREString names. getPublicKey interleaves the parts into one
 * encoded array, wraps it in a spec and hands that to a generator from a static one-String factory
 * method. getPrivacyKey reads two BigInteger values from that public key and feeds them through a
 * two-BigInteger constructor and a generator the same way. Neither method caches, so each call
 * repeats all the work.
 */
package com.zenrivio.android.security;

import androidx.annotation.NonNull;

import java.math.BigInteger;

/**
 * The public key built into the app, assembled from its interleaved parts. One key is built in;
 * it serves the V3 key store and the older one alike.
 */
public final class BuiltInKey {
    private BuiltInKey() {}

    @NonNull
    private static final byte[] BUILTIN_PUBLIC_KEY_P1 = {};
    @NonNull
    private static final byte[] BUILTIN_PUBLIC_KEY_P2 = {};
    @NonNull
    private static final byte[] BUILTIN_PUBLIC_KEY_P3 = {};

    /**
     * @return built in privacy key
     */
    @NonNull
    public static Object getPrivacyKey(boolean useV3KeyStore) {
        Object publicKey = getPublicKey(useV3KeyStore);

        // Calls a public no-argument method on publicKey; the null parameter types become a null
        // Class array, which getMethod treats as no parameters.
        Object firstKeyValue = AREReflect.invokeMethod(
                new AREString(new char[]{}), null, publicKey);
        Object secondKeyValue = AREReflect.invokeMethod(
                new AREString(new char[]{}), null, publicKey);

        Object ks = AREReflect.newInstance(
                        new AREString(new char[]{}),
                        new Object[]{BigInteger.class,
                                BigInteger.class
                        },
                        new Object[]{
                                firstKeyValue, secondKeyValue,
                        });

        // The target is null because the factory method is static, and its single String argument
        // is decoded from an AREString first.
        Object generator = AREReflect.invokeMethod(
                new AREString(new char[]{}),
                new AREString(new char[]{}),
                new Object[]{String.class}, null, new Object[]{new AREString(new char[]{}).get()});

        return AREReflect.invokeMethod(new AREString(new char[]{}),
                new Object[]{}, generator, new Object[]{ks});
    }

    /**
     * @return public key for privacy
     */
    @NonNull
    public static Object getPublicKey(boolean useV3KeyStore) {

        byte[][] keyParts = {
                BUILTIN_PUBLIC_KEY_P1,
                BUILTIN_PUBLIC_KEY_P2,
                BUILTIN_PUBLIC_KEY_P3
        };

        byte[] pkcsEncoded = new byte[keyParts[0].length + keyParts[1].length + keyParts[2].length];

        // The key bytes are interleaved across the three parts
        int partInd = 0;
        int byteInd = 0;
        for (int i = 0; i < pkcsEncoded.length; i++) {
            // Byte i comes from part i % 3 at index i / 3, so parts A, B and C give A0 B0 C0 A1 B1
            // C1. Part lengths must satisfy P1 ≥ P2 ≥ P3 ≥ P1 − 1, or the loop reads past the end
            // of a part.
            pkcsEncoded[i] = keyParts[partInd][byteInd];
            partInd++;

            if (partInd >= 3) {
                partInd = 0;
                byteInd++;
            }
        }

        // Wraps the assembled bytes through a public constructor that takes one byte[].
        Object spec = AREReflect.newInstance(new AREString(new char[]{}),
                new Object[]{byte[].class},
                new Object[]{pkcsEncoded});

        Object generator = AREReflect.invokeMethod(
                new AREString(new char[]{}),
                new AREString(new char[]{}), new Object[]{String.class}, null,
                new Object[]{new AREString(new char[]{}).get()});

        return AREReflect.invokeMethod(new AREString(new char[]{}),
                new Object[]{}, generator, new Object[]{spec});
    }
}
