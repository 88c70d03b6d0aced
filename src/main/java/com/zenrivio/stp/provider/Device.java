package com.zenrivio.stp.provider;

import android.content.Context;

import androidx.annotation.Keep;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.annotation.FindBugsSuppressWarnings;
import com.zenrivio.stp.storage.StorageManagerDelegate;

import java.lang.reflect.Method;
import java.util.HashMap;

import unnamed.ComposeUtils;

/**
 * A provider which participates in provide device properties to STP SDK.
 */
public final class Device {

    /**
     * Name under which the device provider storage is looked up.
     */
    public static final String PROVIDER_STORAGE = "provider.device";

    public static final String PROPERTY_PLACE_HOLDER = "place_holder";

    private static final String TAG = "Device";

    /**
     * Fallback getters by property key, used when the provider storage lacks the key.
     */
    private static final HashMap<String, Method> UNDERLINE_PROPERTY_METHODS = new HashMap<>();

    static {
        // Each fallback method must be a static method taking only a Context; a missing name is
        // skipped and that key has no fallback.
        HashMap<String, String> map = new HashMap<>();
        map.put(PROPERTY_PLACE_HOLDER, "getEmptyString");

        for (HashMap.Entry<String, String> entry : map.entrySet()) {
            try {
                UNDERLINE_PROPERTY_METHODS.put(entry.getKey(), Device.class.getDeclaredMethod(
                        entry.getValue(), Context.class));
            } catch (NoSuchMethodException e) {
                // No operation.
            }
        }
    }

    private  Device() {
        // No instance, this class only provides constants and data methods.
    }

    /**
     * Kept because it is reached only through reflection.
     */
    @Keep
    @FindBugsSuppressWarnings("UPM_UNCALLED_PRIVATE_METHOD")
    private static String getEmptyString(Context context) {
        return "";
    }

    /**
     * Get boolean value with the indicated key from Provider Storage
     *
     * @param context Current context.
     * @param key the key of data.
     * @return the data got from Provider Storage, or getter method's return if the value doesn't
     * exist in {@link #PROVIDER_STORAGE}. If the Provider Storage isn't implemented and there's
     * no implementation in getter method, it will return {@code false}.
     */
    public static boolean getBoolean(Context context, String key) {
        try {
            BaseProvider provider =
                    (BaseProvider) (new StorageManagerDelegate(context)).getStorage(PROVIDER_STORAGE);

            // Provider storage wins; the reflective fallback is used only when it does not contain
            // the key.
            if (provider.contains(key))
                return provider.getBoolean(key, false);

            // A key with no fallback makes the map lookup null and throws, landing in the catch
            // with false.
            return (Boolean) invokeUnderlineMethod(context, key);

        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, ComposeUtils.concatThreeStrings("getBoolean(", key, ")"), e);
            return false;
        }
    }

    /**
     * Get int value with the indicated key from Provider Storage
     *
     * @param context Current context.
     * @param key the key of data.
     * @return the data got from Provider Storage, or getter method's return if the value doesn't
     * exist in {@link #PROVIDER_STORAGE}. If the Provider Storage isn't implemented and there's
     * no implementation in getter method, it will return {@code -1}.
     */
    public static int getInt(Context context, String key) {
        try {
            BaseProvider provider =
                    (BaseProvider) (new StorageManagerDelegate(context)).getStorage(PROVIDER_STORAGE);

            if (provider.contains(key))
                return provider.getInt(key, -1);

            // A fallback returning another type fails the cast and yields -1.
            return (Integer) invokeUnderlineMethod(context, key);

        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, ComposeUtils.concatThreeStrings("getInt(", key, ")"), e);
            return -1;
        }
    }

    /**
     * Get String value with the indicated key from Provider Storage
     *
     * @param context Current context.
     * @param key the key of data.
     * @return the data got from Provider Storage, or getter method's return if the value doesn't
     * exist in {@link #PROVIDER_STORAGE}. If the Provider Storage isn't implemented and there's
     * no implementation in getter method, it will return empty String.
     */
    public static String getString(Context context, String key) {
        try {
            BaseProvider provider =
                    (BaseProvider) (new StorageManagerDelegate(context)).getStorage(PROVIDER_STORAGE);

            if (provider.contains(key))
                return provider.getString(key, "");

            // Unknown keys reach the catch and return an empty string.
            return (String) invokeUnderlineMethod(context, key);

        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, ComposeUtils.concatThreeStrings("getString(", key, ")"), e);
            return "";
        }
    }

    /**
     * Get long value with the indicated key from Provider Storage
     *
     * @param context Current context.
     * @param key the key of data.
     * @return the data got from Provider Storage, or getter method's return if the value doesn't
     * exist in {@link #PROVIDER_STORAGE}. If the Provider Storage isn't implemented and there's
     * no implementation in getter method, it will return {@code -1}.
     */
    public static long getLong(Context context, String key) {
        try {
            BaseProvider provider =
                    (BaseProvider) (new StorageManagerDelegate(context)).getStorage(PROVIDER_STORAGE);

            if (provider.contains(key))
                return provider.getLong(key, -1);

            return (Long) invokeUnderlineMethod(context, key);

        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, ComposeUtils.concatThreeStrings("getLong(", key, ")"), e);
            return -1;
        }
    }

    private static Object invokeUnderlineMethod(Context context, String key)
            throws IllegalAccessException, java.lang.reflect.InvocationTargetException {
        // Static methods are invoked with a null target; a missing key throws
        // NullPointerException.
        return UNDERLINE_PROPERTY_METHODS.get(key).invoke(null, context);
    }

}
