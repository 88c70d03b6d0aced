package com.zenrivio.encryption;

import com.zenrivio.encryption.algorithm.RijndaelApi;

/**
 * The reference Rijndael API (makeKey, cipherInit, blockEncrypt, blockDecrypt) in the form that
 * {@link AESEncryption} calls it; the work is done by {@link RijndaelApi}. Lengths are in bits,
 * key material and IV are ASCII hex, data is not padded.
 */
final class AesNative {

    /** The key instance; blockLen is set by the caller before makeKey. */
    static final class KeyMaterial {
        int blockLen = 128;
        final RijndaelApi.Companion.keyInstance instance = new RijndaelApi.Companion.keyInstance();
    }

    /** The cipher instance; blockLen is set by the caller before cipherInit. */
    static final class CipherContext {
        int blockLen = 128;
        final RijndaelApi.Companion.cipherInstance instance = new RijndaelApi.Companion.cipherInstance();
    }

    private AesNative() {
    }

    static int makeKey(KeyMaterial key, byte direction, int keyLen, String keyMaterial) throws Exception {
        key.instance.setBlockLen(key.blockLen);
        return RijndaelApi.Companion.makeKey(key.instance, direction, keyLen, keyMaterial);
    }

    static int cipherInit(CipherContext cipher, byte mode, byte[] iv) {
        cipher.instance.setBlockLen(cipher.blockLen);
        return RijndaelApi.Companion.cipherInit(cipher.instance, mode, iv);
    }

    static int blockEncrypt(CipherContext cipher, KeyMaterial key, byte[] input, int inputBits, byte[] out)
            throws Exception {
        return RijndaelApi.Companion.blockEncrypt(cipher.instance, key.instance, input, inputBits, out);
    }

    static int blockDecrypt(CipherContext cipher, KeyMaterial key, byte[] input, int inputBits, byte[] out)
            throws Exception {
        return RijndaelApi.Companion.blockDecrypt(cipher.instance, key.instance, input, inputBits, out);
    }
}
