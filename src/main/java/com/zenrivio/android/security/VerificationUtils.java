/*
 * Thin wrappers over MessageDigest and Signature that work on a slice of a byte array and look up
 * the algorithm by name. A fresh engine object is made on every call, so no state is shared
 * between calls. The short sign and verify overloads fill in the non-v3 built-in keys and
 * SHA256withRSA.
 */
package com.zenrivio.android.security;

import com.google.android.gms.internal.mlkit_vision_text_common.a_2;

public final class VerificationUtils
{
    /**
     * Hashes only data from offset to offset + length and returns the digest.
     */
    public static byte[] digest(
        byte[] data, int offset, int length, String digestAlgorithm
        ) {
        Object messageDigest
            = AREReflect.invokeMethod(
                    new AREString("java.security.MessageDigest"),
                    new AREString("getInstance"),
                    new Object[]{String.class},
                    null,
                    new Object[]{digestAlgorithm}
                    );
        AREReflect.invokeMethod(
                new AREString("update"),
                new Object[]{byte[].class, int.class, int.class},
                messageDigest, data, Integer.valueOf(offset), Integer.valueOf(length)
                );
        return (byte[]) AREReflect.invokeMethod(
                new AREString("digest"),
                null,
                messageDigest
                );
    }

    /**
     * initSign is looked up with the PrivateKey type, so key must be a private key. Only the given
     * slice of data is signed.
     */
    public static byte[] sign(
        byte[] data, int offset, int length, Object key, String signatureAlgorithm
        ) {
        Object signature = AREReflect.invokeMethod(
                new AREString("java.security.Signature"),
                new AREString("getInstance"),
                new Object[]{String.class},
                null,
                new Object[]{signatureAlgorithm}
                );

        AREReflect.invokeMethod(
                new AREString("initSign"),
                new Object[]{a_2.h("java.security.PrivateKey")},
                signature,
                key
                );

        AREReflect.invokeMethod(
                new AREString("update"),
                new Object[]{byte[].class, int.class, int.class},
                signature, data, Integer.valueOf(offset), Integer.valueOf(length)
        );

        return (byte[]) AREReflect.invokeMethod(
                new AREString("sign"),
                null,
                signature
        );
    }

    /**
     * Checks sign from signOffset for signLength bytes against data from offset for length bytes.
     * publicKey must be a PublicKey, since initVerify is looked up with that type. Data comes
     * first and the signature second, the order CipherAttributes.extract uses.
     */
    public static boolean verify(
        byte[] data,
        int offset,
        int length,
        byte[] sign,
        int signOffset,
        int signLength,
        Object publicKey,
        String signatureAlgorithm
    ) {
        Object signature = AREReflect.invokeMethod(
                new AREString("java.security.Signature"),
                new AREString("getInstance"),
                new Object[]{String.class},
                null,
                new Object[]{signatureAlgorithm}
            );

        AREReflect.invokeMethod(
                new AREString("initVerify"),
                new Object[]{a_2.h("java.security.PublicKey")},
                signature,
                publicKey
            );

        AREReflect.invokeMethod(
                new AREString("update"),
                new Object[]{byte[].class, int.class, int.class},
                signature,
                data,
                Integer.valueOf(offset),
                Integer.valueOf(length)
            );

        // The reflective result is a Boolean and is unboxed here.
        return (Boolean) AREReflect.invokeMethod(
                new AREString("verify"),
                new Object[]{byte[].class, int.class, int.class},
                signature,
                sign,
                Integer.valueOf(signOffset),
                Integer.valueOf(signLength)
        );
    }

    /**
     * Signs with getPrivacyKey(false), the non-v3 built-in key, which fits the SHA256withRSA
     * pairing CipherAttributes uses for its non-v3 key algorithms.
     */
    public static byte[] sign(byte[] data, int offset, int length)
    {
        // Use default sign algorithm.
        return sign(data,
                    offset,
                    length,
                    BuiltInKey.getPrivacyKey(false),
                    new AREString("SHA256withRSA").get());
    }

    /**
     * Counterpart of the short sign: uses getPublicKey(false) with the same algorithm.
     */
    public static boolean verify(
        byte[] data, int offset, int length, byte[] sign, int signOffset, int signLength
        )
    {
        // Use default verify algorithm.
        return verify(data,
                      offset,
                      length,
                      sign,
                      signOffset,
                      signLength,
                      BuiltInKey.getPublicKey(false),
                      new AREString("SHA256withRSA").get());
    }
}
