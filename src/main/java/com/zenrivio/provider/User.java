/*
 * Reads user properties by name, first from "provider.user" storage and otherwise from a
 * reflectively bound private fallback. The fallbacks give fixed defaults for the registration,
 * flex and EULA values. They also give the SIM or locale country and an email picked from the
 * device's accounts. Errors in lookup or fallback are logged and turned into the getter's type
 * default.
 */
package com.zenrivio.provider;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bea.xml.stream.AppKeyTypes;
import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ComposeUtils;

@FindBugsSuppressWarnings("UPM_UNCALLED_PRIVATE_METHOD")
public final class User {

    private static final String TAG = "User";

    public static final String PROVIDER_STORAGE = "provider.user";

    public static final String PROPERTY_USER_ID = "user_id";
    public static final String PROPERTY_USER_COUNTRY = "user_country";
    public static final String PROPERTY_USER_EMAIL = "user_email";
    public static final String PROPERTY_USER_REGISTERED = "user_registered";
    public static final String PROPERTY_USER_REGISTRATION_TIME = "user_reg_time";
    public static final String PROPERTY_USER_FLEX = "user_flex";
    public static final String PROPERTY_USER_ACCEPTED_EULA = "user_accepted_eula";
    public static final String PROPERTY_AFID = "afid";
    public static final String PROPERTY_GAID = "gaid";

    // Property name -> private method that supplies the value when storage has none
    private static final Map<String, Method> UNDERLINE_PROPERTY_METHODS;

    /**
     * Preferred account type when choosing among accounts whose names look like email addresses.
     */
    private static final String ACCOUNT_TYPE_GMAIL = "com.google";
    private static final String EMAIL_REGULAR =
        "^[a-zA-Z0-9_/']+([\\.\\'-][\\..\\'-]?\\w+)*(\\-)?@\\w+([\\.\\'-]?\\w+)*" +
            "\\.(\\w{2}|(com|net|org|edu|int|mil|gov|arpa|biz|aero|name|coop|info|pro|museum" +
            "|mobi|asia|jobs|cat))$";

    static {
        // user_id and user_email both map to getUserEmail, so with neither stored they return the
        // same account name; user_reg_time defaults to 0.
        Map<String, String> properties = AppKeyTypes.hashMapOf(PROPERTY_USER_ACCEPTED_EULA, "getFalse",
            PROPERTY_USER_REGISTERED, "getFalse");
        properties.put(PROPERTY_USER_REGISTRATION_TIME, "getZero");
        properties.put(PROPERTY_USER_ID, "getUserEmail");
        properties.put(PROPERTY_USER_COUNTRY, "getUserCountry");
        properties.put(PROPERTY_USER_EMAIL, "getUserEmail");
        properties.put(PROPERTY_USER_FLEX, "getFalse");
        properties.put(PROPERTY_AFID, "getAfid");
        properties.put(PROPERTY_GAID, "getGaid");

        UNDERLINE_PROPERTY_METHODS = new HashMap<>();
        for (Map.Entry<String, String> item : properties.entrySet()) {
            try {
                // A listed name with no one-Context method is skipped, leaving that property to
                // storage or the getter's default.
                UNDERLINE_PROPERTY_METHODS.put(item.getKey(),
                    User.class.getDeclaredMethod(item.getValue(), new Class[] {Context.class}));
            } catch (NoSuchMethodException ignored) {
            }
        }
    }

    public static final String getString(Context ctx, String property) {
        try {
            SettingsStorage storage = (SettingsStorage) new StorageManagerDelegate(ctx)
                .getStorage(PROVIDER_STORAGE);
            if (storage.contains(property)) {
                return storage.getString(property, null);
            }
            return (String) invokeUnderlineMethod(ctx, property);
        } catch (Exception ex) {
            McLog.INSTANCE.w(TAG, ex, ComposeUtils.concatThreeStrings("getString(", property, ")"));
        }
        return "";
    }

    public static final int getInt(Context ctx, String property) {
        try {
            SettingsStorage storage = (SettingsStorage) new StorageManagerDelegate(ctx)
                .getStorage(PROVIDER_STORAGE);
            if (storage.contains(property)) {
                return storage.getInt(property, -1);
            }
            return (Integer) invokeUnderlineMethod(ctx, property);
        } catch (Exception ex) {
            McLog.INSTANCE.w(TAG, ex, ComposeUtils.concatThreeStrings("getInt(", property, ")"));
        }
        return -1;
    }

    public static final long getLong(Context ctx, String property) {
        try {
            SettingsStorage storage = (SettingsStorage) new StorageManagerDelegate(ctx)
                .getStorage(PROVIDER_STORAGE);
            if (storage.contains(property)) {
                return storage.getLong(property, -1L);
            }
            // user_reg_time is the only property with a long fallback, so an unset registration
            // time reads 0 here, while other unstored keys give -1.
            return (Long) invokeUnderlineMethod(ctx, property);
        } catch (Exception ex) {
            McLog.INSTANCE.w(TAG, ex, ComposeUtils.concatThreeStrings("getLong(", property, ")"));
        }
        return -1;
    }

    public static final boolean getBoolean(Context ctx, String property) {
        try {
            SettingsStorage storage = (SettingsStorage) new StorageManagerDelegate(ctx)
                .getStorage(PROVIDER_STORAGE);
            if (storage.contains(property)) {
                return storage.getBoolean(property, false);
            }
            // Properties whose fallback is getFalse read false when unset; a non-boolean fallback
            // fails the cast and also gives false.
            return (Boolean) invokeUnderlineMethod(ctx, property);
        } catch (Exception ex) {
            McLog.INSTANCE.w(TAG, ex, ComposeUtils.concatThreeStrings("getBoolean(", property, ")"));
        }
        return false;
    }

    private static final boolean getFalse(Context ctx) {
        return false;
    }

    private static final long getZero(Context ctx) {
        return 0;
    }

    /**
     * Prefers the SIM's country code, and falls back to the default locale's country when there is
     * no telephony service or the SIM code is null or empty. The locale value may itself be "", so
     * the result is never null but can be empty.
     */
    private static final String getUserCountry(Context ctx) {
        TelephonyManager telephonyManager = (TelephonyManager)
            ctx.getSystemService(Context.TELEPHONY_SERVICE);

        String code = null;
        if (telephonyManager != null) {
            code = telephonyManager.getSimCountryIso();
        }

        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }

        return code;
    }

    private static final String getUserEmail(Context ctx) {
        String email = null;
        try {
            Pattern emailPattern = Pattern.compile(EMAIL_REGULAR, Pattern.CASE_INSENSITIVE);
            AccountManager accountManager = AccountManager.get(ctx);
            Account[] accounts = accountManager.getAccounts();
            for (Account account : accounts) {
                if (!emailPattern.matcher(account.name).matches()) {
                    continue;
                }

                if (ACCOUNT_TYPE_GMAIL.equals(account.type)) {
                    return account.name;
                } else {
                    if (email == null)
                        email = account.name;
                }
            }
        } catch (IllegalArgumentException e) {
            // Logs and returns whatever candidate was kept so far. Other exceptions, such as a
            // SecurityException when account access is denied, reach the getter through reflection
            // and become its default.
            McLog.INSTANCE.w(TAG, "Error retrieving email");
        }
        return email;
    }

    private static Object invokeUnderlineMethod(Context ctx, String property)
        throws IllegalAccessException, InvocationTargetException {
        // Unlike the device provider, a permission failure here is not turned into null; it
        // reaches the getter's catch.
        return UNDERLINE_PROPERTY_METHODS.get(property).invoke(null, ctx);
    }
}
