/*
 * Decodes Base64 input with the platform Base64 class, either to raw bytes with flags the caller
 * chooses or, in the one-argument form, to a UTF-8 string.
 */
package com.minonia.mockable.android.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Base64Util {

    public String decode(String value) {
        // Malformed input throws IllegalArgumentException from Base64.decode, and the catch below
        // does not handle that case; it covers only an unknown charset name.
        try {
            return new String(Base64.decode(value, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public byte[] decode(byte[] value, int flags) {
        return Base64.decode(value, flags);
    }

    public byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }

    @Inject
    public Base64Util() {
        // Required for dagger
    }
}
