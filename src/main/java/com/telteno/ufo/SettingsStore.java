/*
 * Keeps one process-wide store of typed settings in a private SharedPreferences file named
 * "UltralightPrefs". The defaults map serves both as a whitelist of keys and as the type each key
 * may be read as. Every String value passes through a StringCipher on write and on read. Each put
 * that actually changes a value commits it synchronously and then notifies the listeners
 * registered for that key. On first construction, any plaintext strings left from before are
 * encrypted once, and the encrypted values are checked to be readable.
 */
package com.telteno.ufo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.telteno.ufo.util.StringCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsStore {
    private final SharedPreferences prefs;
    private final Map<String, Object> defaults;
    /**
     * Per-key lists of callbacks, filled by addListener and read by notifyListeners.
     */
    private final Map<String, List<SettingChangeListener>> listeners;
    private static SettingsStore instance;
    /**
     * Created once in the constructor; every String read and write goes through it.
     */
    private StringCipher cipher = null;
    /**
     * These are exactly the keys whose defaults are Strings; the constructor migrates them and
     * verifyEncrypted checks them.
     */
    private static final String[] ENCRYPTED_KEYS = {
        "ULSETT_z13",
        "ULSETT_z14",
        "ULSETT_z16",
        "ULSETT_z18",
        "ULSETT_z19",
        "ULSETT_z23",
        "ULSETT_z26",
        "ULSETT_z28",
        "ULSETT_z36",
        "ULSETT_z37",
        "ULSETT_z39"};

    /**
     * Takes its context from FsAccessibilityService.getAppContext(). Because both getters are
     * synchronized, only one instance is ever created, and the context passed after the first call
     * is ignored.
     */
    public synchronized static SettingsStore getInstance() {
        return getInstance(FsAccessibilityService.getAppContext());
    }

    public synchronized static SettingsStore getInstance(final Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    @SuppressLint("HardwareIds")
    private SettingsStore(final Context context) {
        prefs = context.getSharedPreferences("UltralightPrefs", Context.MODE_PRIVATE);
        // cipher is set up from the device's Android ID and the package name
        cipher = new StringCipher(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), context.getPackageName());
        // The class of each default decides which getter accepts the key: ULSETT_z38 maps to
        // Integer 0, so only getInt reads it, while getInt("ULSETT_z17") throws because that
        // default is the Long 0L.
        defaults = new HashMap<String, Object>();
        defaults.put("ULSETT_a1", false);
        defaults.put("ULSETT_a2", false);
        defaults.put("ULSETT_a3", true);
        defaults.put("ULSETT_a4", false);
        defaults.put("ULSETT_a10", true);
        defaults.put("ULSETT_a8", false);
        defaults.put("ULSETT_a7", true);
        defaults.put("ULSETT_a9", true);
        defaults.put("ULSETT_a5", true);
        defaults.put("ULSETT_a6", true);
        defaults.put("ULSETT_a11", false);
        defaults.put("ULSETT_a12", false);
        defaults.put("ULSETT_a13", false);
        defaults.put("ULSETT_a14", true);
        defaults.put("ULSETT_a15", false);
        defaults.put("ULSETT_a16", false);
        defaults.put("ULSETT_a17", true);
        defaults.put("ULSETT_a18", true);
        defaults.put("ULSETT_a19", false);
        defaults.put("ULSETT_a20", false);
        defaults.put("ULSETT_a21", false);
        defaults.put("ULSETT_a22", true);
        defaults.put("ULSETT_a23", false);
        defaults.put("ULSETT_a24", false);
        defaults.put("ULSETT_z1", true);
        defaults.put("ULSETT_z2", true);
        defaults.put("ULSETT_z13", "");
        defaults.put("ULSETT_z14", "");
        defaults.put("ULSETT_z16", "");
        defaults.put("ULSETT_z17", 0L);
        defaults.put("ULSETT_z20", 0L);
        defaults.put("ULSETT_z18", "{ }");
        defaults.put("ULSETT_z19", "");
        defaults.put("ULSETT_z21", true);
        defaults.put("ULSETT_z22", 0L);
        defaults.put("ULSETT_z23", "{ }");
        defaults.put("ULSETT_z26", "");
        defaults.put("ULSETT_z27", 0L);
        defaults.put("ULSETT_z28", "");
        defaults.put("ULSETT_z29", 0L);
        defaults.put("ULSETT_z30", 0L);
        defaults.put("ULSETT_z31", 0L);
        defaults.put("ULSETT_z32", 5L);
        defaults.put("ULSETT_z33", false);
        defaults.put("ULSETT_z36", "");
        defaults.put("ULSETT_z37", "");
        defaults.put("ULSETT_z38", 0);
        defaults.put("ULSETT_z39", "");
        defaults.put("ULSETT_z40", true);
        defaults.put("ULSETT_z41", 0L);
        listeners = new HashMap<String, List<SettingChangeListener>>();

        /* encrypt values stored in plain form, then mark the store as version 2 */
        final long settingsVersion = prefs.getLong("ULSETT_z24", -1);
        if (settingsVersion != 2) {
            for (int i = 0; i < ENCRYPTED_KEYS.length; i++) {
                if(prefs.contains(ENCRYPTED_KEYS[i])) {
                    final String k = ENCRYPTED_KEYS[i];
                    // Each migrated key is encrypted from its stored plaintext and committed on
                    // its own before the version marker is set.
                    String data = prefs.getString(k, (String)defaults.get(k));
                    if(data != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(ENCRYPTED_KEYS[i], cipher.encrypt(data));
                        editor.commit();
                    }
                }
            }
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("ULSETT_z24", 2);
            editor.commit();
        }

        // If decrypting any listed value throws, all listed keys are removed, so their getters
        // fall back to the defaults.
        if(!verifyEncrypted()) {
            /* since we can't decrypt the old value, can't do it anymore */
            final SharedPreferences.Editor editor = prefs.edit();
            for (int i = 0; i < ENCRYPTED_KEYS.length; i++) {
                editor.remove(ENCRYPTED_KEYS[i]);
            }
            editor.commit();
        }
    }

    /** True when the key is a known setting that has a stored value. */
    public boolean contains(final String key) {
        // A stored value for a key that is not in defaults still reports false.
        return key != null && defaults.containsKey(key) && prefs.contains(key);
    }

    public boolean getBoolean(final String key) {
        // A null or unknown key, or a key whose default is not a Boolean, throws instead of
        // returning a value.
        if (!defaults.containsKey(key) || !(defaults.get(key) instanceof Boolean)) {
            throw new SettingException("Unknown setting " + key);
        }
        return readBoolean(key, (Boolean) defaults.get(key));
    }

    /**
     * Unknown keys return false, but a known key with a non-Boolean default reaches getBoolean and
     * throws a SettingException.
     */
    public boolean putBoolean(final String key, final boolean value) {
        if(key == null || !defaults.containsKey(key)) {
            return false;
        }
        // Writing the value already in effect, including the default, skips the commit and the
        // listeners and returns true.
        if(getBoolean(key) != value) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            // commit writes synchronously and reports success, and listeners run only when the
            // write succeeded.
            boolean success = editor.commit();
            if (success) {
                notifyListeners(key, value);
            }
            return success;
        }
        return true;
    }

    public int getInt(final String key) {
        if (!defaults.containsKey(key) || !(defaults.get(key) instanceof Integer)) {
            throw new SettingException("Unknown setting " + key);
        }
        return readInt(key, (Integer) defaults.get(key));
    }

    public boolean putInt(final String key, final int value) {
        if (!defaults.containsKey(key)) {
            return false;
        }
        if(getInt(key) != value) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            boolean success = editor.commit();
            if (success) {
                notifyListeners(key, value);
            }
            return success;
        }
        return true;
    }

    public long getLong(final String key) {
        if (!defaults.containsKey(key) || !(defaults.get(key) instanceof Long)) {
            throw new SettingException("Unknown setting " + key);
        }
        return readLong(key, (Long) defaults.get(key));
    }

    public boolean putLong(final String key, final long value) {
        if (!defaults.containsKey(key)) {
            return false;
        }

        if(getLong(key) != value) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            boolean success = editor.commit();
            if(success) {
                notifyListeners(key, value);
            }
            return success;
        }
        return true;
    }

    public String getString(final String key) {
        if (!defaults.containsKey(key) || !(defaults.get(key) instanceof String)) {
            throw new SettingException("Unknown setting " + key);
        }
        return readString(key, (String) defaults.get(key));
    }

    public boolean putString(final String key, final String value) {
        if(!defaults.containsKey(key)) {
            return false;
        }

        // The new value is encrypted first and compared with the raw stored string; a write
        // happens only when they differ, and listeners receive the plaintext, not the ciphertext.
        String encrypted = cipher.encrypt(value);
        if(!encrypted.equals(prefs.getString(key, null))) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, encrypted);
            boolean success = editor.commit();
            if (success) {
                notifyListeners(key, value);
            }
            return success;
        }
        return true;
    }

    /**
     * A ClassCastException means a value of another type is stored under the key; the read then
     * returns the default instead of failing.
     */
    private boolean readBoolean(final String key, final boolean defaultValue) {
        boolean value = defaultValue;
        try {
            value = prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException ignore) {
        }
        return value;
    }

    private long readLong(final String key, long defaultValue) {
        long value = defaultValue;
        try {
            value = prefs.getLong(key, defaultValue);
        } catch (ClassCastException ignore) {
        }
        return value;
    }

    private int readInt(final String key, int defaultValue) {
        int value = defaultValue;
        try {
            value = prefs.getInt(key, defaultValue);
        } catch (ClassCastException ignore) {
        }
        return value;
    }

    private String readString(final String key, final String defaultValue) {
        String value = defaultValue;
        try {
            // An absent key returns the default without calling the cipher, so default strings
            // such as "{ }" are never decrypted.
            if(prefs.contains(key)) {
                String obtained = prefs.getString(key, defaultValue);
                if (obtained != defaultValue) {
                    value = cipher.decrypt(obtained);
                }
            }
        } catch (ClassCastException ignore) {
        }
        return value;
    }

    // false if any stored encrypted value cannot be read back
    private boolean verifyEncrypted() {
        for (int i = 0; i < ENCRYPTED_KEYS.length; i++) {
             try {
                 readString(ENCRYPTED_KEYS[i], "");
             } catch (Exception e) {
                 e.getMessage();
                 return false;
             }
         }
         return true;
    }

    /**
     * A listener added twice for the same key is called twice per change.
     */
    synchronized public void addListener(final String key, final SettingChangeListener listener) {
        if (listeners.containsKey(key)) {
            listeners.get(key).add(listener);
        } else {
            final List<SettingChangeListener> keyListeners = new ArrayList<SettingChangeListener>();
            keyListeners.add(listener);
            listeners.put(key, keyListeners);
        }
    }

    /**
     * Runs on the thread that made the put, right after its commit succeeded.
     */
    private void notifyListeners(final String key, final Object value) {
        if (listeners.containsKey(key)) {
            for (SettingChangeListener listener : listeners.get(key)) {
                listener.settingChanged(key, value);
            }
        }
    }

    public interface SettingChangeListener {
        void settingChanged(String key, Object value);
    }
}
