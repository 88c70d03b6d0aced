/*
 * Keeps an encrypted marker in a private preferences file and checks it. checkVersion writes the
 * marker on first use, reads it back, decrypts it with the given cipher and compares it to the
 * expected value.
 */
package com.telteno.ucf.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telteno.crypto.cipher.StringCipher;

public final class VersionChecker {
    private static final String CREDS_FILE_NAME = "04112016_001";
    private static final String KEY_ID = "VersionId";
    private static final String ENCODED_VALUE = "1";

    private final Context context;
    private final StringCipher cipher;

    public VersionChecker(Context context, StringCipher cipher) {
        this.context = context;
        this.cipher = cipher;
    }

    public final boolean checkVersion() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CREDS_FILE_NAME, Context.MODE_PRIVATE);
        String version = sharedPreferences.getString(KEY_ID, null);

        if (version == null) {
            storeVersion();
        }
        // The value is read again after storeVersion so that a first run sees the marker just
        // written, not the earlier null.
        version = context.getSharedPreferences(CREDS_FILE_NAME, Context.MODE_PRIVATE).getString(KEY_ID, null);

        if (version == null) {
            return false;
        } else {
            version = cipher.decrypt(version);
            // Any decrypted text other than the marker makes the check return false.
            return ENCODED_VALUE.equals(version);
        }
    }

    public final void storeVersion() {
        String encodedValue = cipher.encrypt(ENCODED_VALUE);
        SharedPreferences.Editor editor = context.getSharedPreferences(CREDS_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_ID, encodedValue);
        // commit writes synchronously, so the value is already stored when checkVersion reads it
        // again.
        editor.commit();
    }
}
