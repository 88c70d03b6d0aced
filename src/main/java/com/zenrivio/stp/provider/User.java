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
 * A provider which participates in provide user properties to STP SDK.
 */
public final class User {

    /**
     * Name under which the user provider storage is looked up.
     */
    public static final String PROVIDER_STORAGE = "provider.user";

    public static final String PROPERTY_USER_ACCEPTED_EULA = "user_accepted_eula";

    public static final String PROPERTY_USER_ID = "user_id";

    private static final String TAG = "User";

    private static final HashMap<String, Method> UNDERLINE_PROPERTY_METHODS = new HashMap<>();

    static {
        // EULA acceptance defaults to false and user id to an empty string when the provider lacks
        // them.
        HashMap<String, String> map = new HashMap<>();
        map.put(PROPERTY_USER_ACCEPTED_EULA, "getFalse");
        map.put(PROPERTY_USER_ID, "getEmptyString");

        for (HashMap.Entry<String, String> entry : map.entrySet()) {
            try {
                UNDERLINE_PROPERTY_METHODS.put(entry.getKey(), User.class.getDeclaredMethod(
                        entry.getValue(), Context.class));
            } catch (NoSuchMethodException e) {
                // No operation.
            }
        }
    }

    private  User() {
        // No instance, this class only provides constants and data methods.
    }

    /**
     * Kept because it is reached only through reflection.
     */
    @Keep
    @FindBugsSuppressWarnings("UPM_UNCALLED_PRIVATE_METHOD")
    private static boolean getFalse(Context context) {
        return false;
    }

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

            // Provider storage wins; the fallback is used only when it lacks the key.
            if (provider.contains(key))
                return provider.getBoolean(key, false);

            // Unboxes the fallback; user_accepted_eula yields false here, other keys fail and
            // return false.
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

            // Keys without an Integer fallback end in the catch with -1.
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

            // Asking for user_accepted_eula as a String fails the cast and returns an empty
            // string.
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
