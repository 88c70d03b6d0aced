package com.minonia.android.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 helpers for credentials sent in request headers.
 */
public class Base64Util {

    public Base64Util() {
    }

    /**
     * The UTF-8 bytes of the text in Base64 on one line; null gives an empty string.
     */
    public String safeEncodeToBase64String(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The bytes in Base64 on one line; null gives an empty string.
     */
    public String safeEncodeToBase64String(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
