package com.ixsarix.commands;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Reads the words of a plain-text (SMS) command, e.g. "SECURE LOCK 1234": a word is taken as the
 * command name it spells, trimmed and in upper case; an empty word gives null.
 */
public final class CommandTokenCodec {
    private static CommandTokenCodec instance;

    private CommandTokenCodec() {
    }

    public static synchronized CommandTokenCodec getInstance(Context context) {
        if (instance == null) {
            instance = new CommandTokenCodec();
        }
        return instance;
    }

    /** The command name of an SMS word, or null when the word is empty. */
    public String decode(String token) {
        if (token == null || TextUtils.isEmpty(token.trim())) {
            return null;
        }
        return token.trim().toUpperCase(Locale.US);
    }
}
