/*
 * Declares the encode and decode contracts for byte-array transformers such as the password-based
 * AES pair.
 */
package com.minonia.android.encryption.cipher;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public interface Cipher {
    interface Decoder {
        byte[] decode(byte[] encoded) throws BadPaddingException, IllegalBlockSizeException;
    }

    interface Encoder {
        byte[] encode(byte[] data) throws BadPaddingException, IllegalBlockSizeException;
    }
}
