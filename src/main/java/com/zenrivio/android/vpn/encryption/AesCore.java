package com.zenrivio.android.vpn.encryption;

import com.zenrivio.encryption.algorithm.RijndaelApi;

/**
 * The reference Rijndael API (initKey, initCipher, blockEncrypt, blockDecrypt) in the form that
 * {@link AESEncryption} calls it; the work is done by {@link RijndaelApi}. Lengths are in bits,
 * key material and IV are ASCII hex, data is not padded.
 */
final class AesCore {

    /** The key schedule; blockLength is set by the caller before initKey. */
    final class KeyContext {
        int blockLength = 128;
        final RijndaelApi.Companion.keyInstance instance = new RijndaelApi.Companion.keyInstance();
    }

    /** The cipher state; blockLength is set by the caller before initCipher. */
    final class CipherContext {
        int blockLength = 128;
        final RijndaelApi.Companion.cipherInstance instance = new RijndaelApi.Companion.cipherInstance();
    }

    static int initKey(KeyContext key, byte direction, int keyLength, String keyMaterial) throws Exception {
        key.instance.setBlockLen(key.blockLength);
        return RijndaelApi.Companion.makeKey(key.instance, direction, keyLength, keyMaterial);
    }

    static int initCipher(CipherContext cipher, byte mode, byte[] iv) {
        cipher.instance.setBlockLen(cipher.blockLength);
        return RijndaelApi.Companion.cipherInit(cipher.instance, mode, iv);
    }

    static int blockEncrypt(CipherContext cipher, KeyContext key, byte[] input, int inputBits, byte[] out)
            throws Exception {
        return RijndaelApi.Companion.blockEncrypt(cipher.instance, key.instance, input, inputBits, out);
    }

    static int blockDecrypt(CipherContext cipher, KeyContext key, byte[] input, int inputBits, byte[] out)
            throws Exception {
        return RijndaelApi.Companion.blockDecrypt(cipher.instance, key.instance, input, inputBits, out);
    }
}
