/*
 * Reads product and build properties by name with the same storage-first lookup as the device
 * provider, but against "provider.product". A missing key falls back to a reflectively bound
 * private method. That method gives the package name, label or version from the package manager,
 * one of two resource values, or a fixed default (empty string, false or 0). Every exception from
 * a fallback, including lookup failures, reaches the getter's catch, is logged and becomes the
 * per-type default.
 */
package com.zenrivio.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bea.xml.stream.AppKeyTypes;
import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.foundation.resources.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.ComposeUtils;

/**
 * The private fallbacks are only invoked reflectively, which is why the uncalled-method warning is
 * suppressed.
 */
@FindBugsSuppressWarnings("UPM_UNCALLED_PRIVATE_METHOD")
public final class Product {
    private static final String TAG = "Product";

    /**
     * Stored keys override computed values; for example, a stored product_verName replaces the
     * installed package's versionName.
     */
    public static final String PROVIDER_STORAGE = "provider.product";

    public static final String PROPERTY_PRODUCT_ID = "product_id";
    public static final String PROPERTY_PRODUCT_AFFID = "product_affid";
    public static final String PROPERTY_PRODUCT_ALIAS = "product_alias";
    public static final String PROPERTY_PRODUCT_VERSION_NAME = "product_verName";
    public static final String PROPERTY_PRODUCT_VERSION_CODE = "product_verCode";
    public static final String PROPERTY_PRODUCT_SKU = "product_sku";
    public static final String PROPERTY_PRODUCT_NAME = "product_name";
    public static final String PROPERTY_PRODUCT_IS_FLEX = "is_flex";
    public static final String PROPERTY_PRODUCT_FORCE_REGISTRATION = "force_registration";
    public static final String PROPERTY_PRODUCT_FORCE_TABLET = "force_tablet";
    public static final String PROPERTY_PRODUCT_FORCE_PHONE = "force_phone";
    public static final String PROPERTY_PRODUCT_ACTIVATION_CODE = "activation_code";
    public static final String PROPERTY_PRODUCT_INSTALL_ID = "install_id";
    public static final String PROPERTY_PRODUCT_PROVISIONING_ID = "provisioning_id";
    public static final String PROPERTY_PRODUCT_IS_FULLVERSION = "is_fullVersion";
    public static final String PROPERTY_PRODUCT_ENCRYPTED_KEY = "product_encrypted_key";
    public static final String PROPERTY_PRODUCT_ACCOUNT_SUBSCRIPTION =
        "product_account_subscription";
    public static final String PROPERTY_PRODUCT_FULL_VERSION = "product_fullVersion";

    // Property name -> private method that supplies the value when storage has none
    private static final Map<String, Method> UNDERLINE_PROPERTY_METHODS;

    static {
        // Pairs are given as key then method name. Most identifiers default to "". The is_flex and
        // force_* flags default to false, so an unset flag reads as off.
        Map<String, String> properties = AppKeyTypes.hashMapOf(PROPERTY_PRODUCT_VERSION_CODE,
            "getProductVersionCode",
            PROPERTY_PRODUCT_VERSION_NAME, "getProductVersionName");
        properties.put(PROPERTY_PRODUCT_NAME, "getProductName");
        properties.put(PROPERTY_PRODUCT_ALIAS, "getProductAlias");
        properties.put(PROPERTY_PRODUCT_ID, "getEmptyString");
        properties.put(PROPERTY_PRODUCT_AFFID, "getEmptyString");
        properties.put(PROPERTY_PRODUCT_SKU, "getEmptyString");
        properties.put(PROPERTY_PRODUCT_IS_FLEX, "getFalse");
        properties.put(PROPERTY_PRODUCT_FORCE_REGISTRATION, "getFalse");
        properties.put(PROPERTY_PRODUCT_FORCE_TABLET, "getFalse");
        properties.put(PROPERTY_PRODUCT_FORCE_PHONE, "getFalse");
        properties.put(PROPERTY_PRODUCT_ACTIVATION_CODE, "getEmptyString");
        properties.put(PROPERTY_PRODUCT_INSTALL_ID, "getEmptyString");
        properties.put(PROPERTY_PRODUCT_PROVISIONING_ID, "getEmptyString");
        properties.put(PROPERTY_PRODUCT_ENCRYPTED_KEY, "getEmptyString");
        properties.put(PROPERTY_PRODUCT_ACCOUNT_SUBSCRIPTION,
            "getDefaultValueAccountSubscription");
        properties.put(PROPERTY_PRODUCT_FULL_VERSION,
            "getClientFullVersion");
        properties.put(PROPERTY_PRODUCT_IS_FULLVERSION, "isFullVersion");

        UNDERLINE_PROPERTY_METHODS = new HashMap<>();
        for (Map.Entry<String, String> item : properties.entrySet()) {
            try {
                // Only methods with a single Context parameter are found; a misspelled name drops
                // the property from the table, after which every getter returns its default for
                // it.
                UNDERLINE_PROPERTY_METHODS.put(item.getKey(),
                    Product.class.getDeclaredMethod(item.getValue(), new Class[] {Context.class}));
            } catch (NoSuchMethodException ignored) {}
        }
    }

    /**
     * A property whose fallback returns int or boolean, such as product_verCode or is_flex, fails
     * the String cast here and yields "".
     */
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
            // product_verCode and product_account_subscription are the int-backed properties; the
            // latter reads 0 when unset, against -1 for any error.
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
            // No fallback here returns a long, so unstored keys read through getLong give -1.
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
            // The boolean fallbacks are the four false-returning flags and is_fullVersion, which
            // is read from a resource.
            return (Boolean) invokeUnderlineMethod(ctx, property);
        } catch (Exception ex) {
            McLog.INSTANCE.w(TAG, ex, ComposeUtils.concatThreeStrings("getBoolean(", property, ")"));
        }
        return false;
    }

    private static Object invokeUnderlineMethod(Context ctx, String property)
        throws IllegalAccessException, InvocationTargetException {
        // There is no permission handling here: an exception thrown by the fallback arrives
        // wrapped in InvocationTargetException and is logged by the getter.
        return UNDERLINE_PROPERTY_METHODS.get(property).invoke(null, ctx);
    }

    private static final String getEmptyString(Context ctx) {
        return "";
    }

    private static final int getDefaultValueAccountSubscription(Context ctx) {
        return 0;
    }

    private static final boolean getFalse(Context ctx) {
        return false;
    }

    private static final String getProductName(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo ai = ctx.getApplicationInfo();
        // Uses the application label as resolved by the package manager; toString flattens any
        // styled CharSequence into plain text.
        return ai.loadLabel(pm).toString();
    }

    private static final String getProductAlias(Context ctx) {
        return ctx.getPackageName();
    }

    private static final String getProductVersionName(Context ctx)
        throws PackageManager.NameNotFoundException {
        // Looks up the running app's own package with no flags; a NameNotFoundException propagates
        // through reflection and ends as "" in getString.
        return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
    }

    private static final int getProductVersionCode(Context ctx)
        throws PackageManager.NameNotFoundException {
        return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
    }

    private static final String getClientFullVersion(Context ctx) {
        // Comes from the build_version string resource, not from the package manager's
        // versionName, so the two can differ.
        return ctx.getResources().getString(R.string.build_version);
    }

    private static final boolean isFullVersion(Context ctx) {
        return ctx.getResources().getBoolean(R.bool.show_full_version);
    }
}
