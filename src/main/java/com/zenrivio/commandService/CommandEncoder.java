package com.zenrivio.commandService;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a value for a command URL parameter: its UTF-8 bytes in URL-safe Base64, without
 * padding or line breaks.
 */
public final class CommandEncoder {
    private CommandEncoder() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
