/*
 * Settings backed by SharedPreferences in which every value is kept as encoded text. Transactions
 * wrap the parent transaction: booleans and numbers become String.valueOf text, and strings and
 * each element of a string set go through the StorageEncryptor. Reads decode strings and sets, and
 * the typed getters parse the decoded text. When encoding or decoding throws or returns null, the
 * text is used unchanged, so values that were written before encryption still read back. getAll
 * decodes as well, so BaseSettings backup writes decoded values and restore re-encodes them
 * through transaction().
 */
package com.zenrivio.android.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.security.AREString;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EncryptedPreferencesSettings extends PreferencesSettings {
    private static final String TAG = "EPrefSetttings";
    @NonNull
    private final StorageEncryptor mEncryptor;

    public EncryptedPreferencesSettings(@NonNull Context context, @NonNull String name,
                                        @NonNull StorageEncryptor encryptor) {
        super(context, name);
        mEncryptor = encryptor;
    }

    public EncryptedPreferencesSettings(@NonNull Context context, @NonNull String name,
                                        @NonNull SharedPreferences prefs, @NonNull StorageEncryptor encryptor) {
        super(context, name, prefs);
        mEncryptor = encryptor;
    }

    public EncryptedPreferencesSettings(@NonNull Context context, @NonNull AttributeSet attrs,
                                        @NonNull StorageEncryptor encryptor) {
        super(context, attrs);
        mEncryptor = encryptor;
    }

    /**
     * @return the value decoded using the encryptor, or the value itself on failure.
     */
    @NonNull
    private String decode(@NonNull String value) {
        try {
            // A null result from the encryptor is handled like an exception: the stored text is
            // returned as is.
            final String decoded = mEncryptor.decode(value);
            if (decoded != null) {
                return decoded;
            }
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, new AREString(new char[]{}).get(), e);
        }

        return value;
    }

    /**
     * @return encoded the value using the encryptor.
     */
    @NonNull
    private String encode(@NonNull String value) {
        try {
            // If the encryptor returns null or throws, the value is stored exactly as given.
            final String encoded = mEncryptor.encode(value);
            if (encoded != null) {
                return encoded;
            }
        } catch (Throwable e) {
            McLog.INSTANCE.e(TAG, new AREString(new char[]{}).get());
        }

        return value;
    }

    @NonNull
    private Set<String> encode(@NonNull Set<String> values) {
        // The result is a new HashSet, so the caller's set is not changed.
        final Set<String> encoded = new HashSet<>();

        for (String v : values) {
            encoded.add(encode(v));
        }

        return encoded;
    }

    @NonNull
    private Set<String> decode(@NonNull Set<String> values) {
        final Set<String> decoded = new HashSet<>();

        for (String v : values) {
            decoded.add(decode(v));
        }

        return decoded;
    }

    @NonNull
    @Override
    public Map<String, ?> getAll() {
        // The parent map holds raw stored values; anything that is neither a String nor a Set is
        // copied over without decoding.
        final Map<String, ?> base = super.getAll();
        final Map<String, Object> decoded = new HashMap<>();

        for (Map.Entry<String, ?> e : base.entrySet()) {
            final Object v = e.getValue();
            final Object dv;

            if (v instanceof String) {
                dv = decode((String) v);
            } else if (v instanceof Set) {
                @SuppressWarnings("unchecked") final Set<String> sv = (Set) v;

                dv = decode(sv);
            } else {
                dv = v;
            }

            decoded.put(e.getKey(), dv);
        }

        return decoded;
    }

    @Override
    public boolean getBoolean(@NonNull String key, boolean defValue) {
        // The default is passed as text, so a missing key gives "true" or "false" and parses back
        // to defValue; parseBoolean does not throw, and stored text such as "1" gives false.
        final String value = getString(key, String.valueOf(defValue));
        if (value != null) {
            try {
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
                /* Will go to default */
            }
        }

        return defValue;
    }

    @Override
    public float getFloat(@NonNull String key, float defValue) {
        final String value = getString(key, String.valueOf(defValue));
        if (value != null) {
            try {
                // Decoded text that is not a float, such as "abc", throws here and the default is
                // returned.
                return Float.parseFloat(value);
            } catch (Exception e) {
                /* Will go to default */
            }
        }

        return defValue;
    }

    @Override
    public int getInt(@NonNull String key, int defValue) {
        final String value = getString(key, String.valueOf(defValue));
        if (value != null) {
            try {
                // Text such as "3.0" or a number beyond int range fails parseInt and returns the
                // default.
                return Integer.parseInt(value);
            } catch (Exception e) {
                /* Will go to default */
            }
        }

        return defValue;
    }

    @Override
    public long getLong(@NonNull String key, long defValue) {
        final String value = getString(key, String.valueOf(defValue));
        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
                /* Will go to default */
            }
        }

        return defValue;
    }

    @Nullable
    @Override
    public String getString(@NonNull String key, String defValue) {
        // Checking contains first means a missing key returns defValue as given, without passing
        // it through decode.
        if (super.contains(key)) {
            final String v = super.getString(key, defValue);

            if (v != null) {
                return decode(v);
            }
        }

        return defValue;
    }

    @Nullable
    @Override
    public Set<String> getStringSet(@NonNull String key, Set<String> defValues) {
        // Missing key or null set returns defValues unchanged; otherwise each element is decoded
        // into a new set.
        if (super.contains(key)) {
            final Set<String> v = super.getStringSet(key, defValues);

            if (v != null) {
                return decode(v);
            }
        }

        return defValues;
    }

    @NonNull
    @Override
    public Transaction transaction() {
        // Each call gets a fresh wrapper around a fresh parent transaction, so every put below is
        // encoded before it reaches SharedPreferences.
        return new PreferencesSettingsTransaction(super.transaction());
    }

    /**
     * Encryptor Interface
     */
    public interface Encryptor {
        /**
         * Returns Encoded data of the value.
         *
         * @param input the value to encode
         *
         * @return encoded value
         */
        @NonNull
        byte[] encode(@NonNull byte[] input)
                throws StorageException;

        /**
         * Returns Decoded data of the value.
         *
         * @param encoded the value to decode
         *
         * @return decoded value
         */
        @NonNull
        byte[] decode(@NonNull byte[] encoded)
                throws StorageException;
    }

    /**
     * Wraps the parent transaction: every value written is turned into text and encoded, while
     * clear, remove, apply and commit are passed through.
     */
    public class PreferencesSettingsTransaction implements Transaction {
        private final Transaction mTransaction;

        public PreferencesSettingsTransaction(Transaction transaction) {
            mTransaction = transaction;
        }

        @Override
        public void apply() {
            mTransaction.apply();
        }

        @NonNull
        @Override
        public Transaction clear() {
            mTransaction.clear();

            return this;
        }

        @Override
        public boolean commit() {
            return mTransaction.commit();
        }

        @NonNull
        @Override
        public SettingsStorage owner() {
            return EncryptedPreferencesSettings.this;
        }

        @NonNull
        @Override
        public Transaction putBoolean(@NonNull String key, boolean value) {
            // Booleans, floats, ints and longs are all stored as String.valueOf text, so
            // putInt("n", 42) stores the encoded form of "42" and getInt parses it back.
            putString(key, String.valueOf(value));

            return this;
        }

        @NonNull
        @Override
        public Transaction putFloat(@NonNull String key, float value) {
            putString(key, String.valueOf(value));

            return this;
        }

        @NonNull
        @Override
        public Transaction putInt(@NonNull String key, int value) {
            putString(key, String.valueOf(value));

            return this;
        }

        @NonNull
        @Override
        public Transaction putLong(@NonNull String key, long value) {
            putString(key, String.valueOf(value));

            return this;
        }

        @NonNull
        @Override
        public Transaction putString(@NonNull String key, @NonNull String value) {
            mTransaction.putString(key, encode(value));

            return this;
        }

        @NonNull
        @Override
        public Transaction putStringSet(@NonNull String key, @NonNull Set<String> value) {
            // Each element is encoded on its own into a new set before it is handed to the parent.
            mTransaction.putStringSet(key, encode(value));

            return this;
        }

        @NonNull
        @Override
        public Transaction remove(@NonNull String key) {
            // Keys are never encoded; only values are, so key names stay as given.
            mTransaction.remove(key);

            return this;
        }
    }
}
