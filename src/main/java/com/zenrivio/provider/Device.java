/*
 * Reads device and telephony properties by name. Each typed getter first looks in the
 * "provider.device" settings storage and returns the stored value when the key is present.
 * Otherwise it uses reflection to invoke a private static method that the static initializer bound
 * to that property name. Those fallback methods query the telephony service, package manager,
 * screen configuration or the device-id injector. Every getter catches exceptions, logs a warning
 * and returns a per-type default ("", -1 or false), so callers never see a failure.
 */
package com.zenrivio.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import com.bea.xml.stream.AppKeyTypes;
import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.provider.DeviceIdInjector;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.ComposeUtils;

/**
 * The suppression covers the private fallback methods, which are reached only through reflection
 * from the lookup table and so look uncalled to static analysis.
 */
@FindBugsSuppressWarnings("UPM_UNCALLED_PRIVATE_METHOD")
public final class Device {
    private static final String TAG = "Device";

    /**
     * A key stored under this name overrides the computed value, even when the platform would
     * report something else.
     */
    public static final String PROVIDER_STORAGE = "provider.device";

    public static final String PROPERTY_CSP_ID = "csp_id";
    public static final String PROPERTY_DEVICE_ID = "device_id";
    public static final String PROPERTY_IS_TABLET = "is_tablet";
    public static final String PROPERTY_PHONE_TYPE = "phone_type";
    public static final String PROPERTY_PHONE_NUMBER = "phone_number";
    public static final String PROPERTY_PHONE_SUBSCRIBER = "phone_subscriber";
    public static final String PROPERTY_SIM_SERIAL = "sim_serial";
    public static final String PROPERTY_SIM_OP_ID = "sim_op_id";
    public static final String PROPERTY_SIM_OP_NAME = "sim_op_name";
    public static final String PROPERTY_SIM_OP_CONUNTRY = "sim_op_conuntry";
    public static final String PROPERTY_NET_OP_ID = "net_op_id";
    public static final String PROPERTY_NET_OP_NAME = "net_op_name";
    public static final String PROPERTY_NET_OP_CONUNTRY = "net_op_conuntry";
    public static final String PROPERTY_DEVICE_STATUS = "device_status";

    // Property name -> private method that supplies the value when storage has none
    private static final Map<String, Method> UNDERLINE_PROPERTY_METHODS;

    static {
        // Maps each property to the name of a private static method taking only a Context; csp_id
        // and device_status both fall back to an empty string.
        Map<String, String> properties = AppKeyTypes.hashMapOf(PROPERTY_CSP_ID, "getEmptyString",
            PROPERTY_DEVICE_ID, "getDeviceId");
        properties.put(PROPERTY_IS_TABLET, "isTabletDevice");
        properties.put(PROPERTY_PHONE_TYPE, "getPhoneType");
        properties.put(PROPERTY_PHONE_NUMBER, "getPhoneNumber");
        properties.put(PROPERTY_PHONE_SUBSCRIBER, "getPhoneSubscriberId");
        properties.put(PROPERTY_SIM_SERIAL, "getSimSerial");
        properties.put(PROPERTY_SIM_OP_ID, "getSimOperatorId");
        properties.put(PROPERTY_SIM_OP_NAME, "getSimOperatorName");
        properties.put(PROPERTY_SIM_OP_CONUNTRY, "getSimOperatorCountry");
        properties.put(PROPERTY_NET_OP_ID, "getNetworkOperatorId");
        properties.put(PROPERTY_NET_OP_NAME, "getNetworkOperatorName");
        properties.put(PROPERTY_NET_OP_CONUNTRY, "getNetworkOperatorCountry");
        properties.put(PROPERTY_DEVICE_STATUS, "getEmptyString");

        UNDERLINE_PROPERTY_METHODS = new HashMap<>();
        for (Map.Entry<String, String> item : properties.entrySet()) {
            try {
                // getDeclaredMethod also finds private methods. A name with no matching
                // one-Context method is skipped silently, which leaves that property without an
                // entry. Any later lookup of it then gets a null Method, throws
                // NullPointerException and ends in the getter's default.
                UNDERLINE_PROPERTY_METHODS.put(item.getKey(),
                    Device.class.getDeclaredMethod(item.getValue(), new Class[] {Context.class}));
            } catch (NoSuchMethodException ignored) {}
        }
    }

    /**
     * Returns the stored string, else the fallback's result. That result can be null when the
     * telephony service is absent, the platform returns null or permission is missing. A property
     * whose fallback is not a String, such as is_tablet, fails the cast and yields "" after
     * logging.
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
        // Reached only after a logged exception; an unknown property name ends here too, because
        // the table has no entry for it.
        return "";
    }

    public static final int getInt(Context ctx, String property) {
        try {
            SettingsStorage storage = (SettingsStorage) new StorageManagerDelegate(ctx)
                .getStorage(PROVIDER_STORAGE);
            if (storage.contains(property)) {
                return storage.getInt(property, -1);
            }
            // Unboxing a null fallback result, as after a permission failure, throws
            // NullPointerException and becomes -1; phone_type is the only property here with an
            // int fallback.
            return (Integer) invokeUnderlineMethod(ctx, property);
        } catch (Exception ex) {
            McLog.INSTANCE.w(TAG, ex, ComposeUtils.concatThreeStrings("getInt(", property, ")"));
        }
        return -1;
    }

    /**
     * No fallback in this class returns a long, so for keys missing from storage the cast fails
     * and -1 is returned.
     */
    public static final long getLong(Context ctx, String property) {
        try {
            SettingsStorage storage = (SettingsStorage) new StorageManagerDelegate(ctx)
                .getStorage(PROVIDER_STORAGE);
            if (storage.contains(property)) {
                return storage.getLong(property, -1L);
            }
            return (Long) invokeUnderlineMethod(ctx, property);
        } catch (Exception ex) {
            McLog.INSTANCE.w(TAG, ex, ComposeUtils.concatThreeStrings("getLong(", property, ")"));
        }
        return -1;
    }

    /**
     * is_tablet is the only property with a boolean fallback; any other unstored key fails the
     * cast and gives false.
     */
    public static final boolean getBoolean(Context ctx, String property) {
        try {
            SettingsStorage storage = (SettingsStorage) new StorageManagerDelegate(ctx)
                .getStorage(PROVIDER_STORAGE);
            if (storage.contains(property)) {
                return storage.getBoolean(property, false);
            }
            return (Boolean) invokeUnderlineMethod(ctx, property);
        } catch (Exception ex) {
            McLog.INSTANCE.w(TAG, ex, ComposeUtils.concatThreeStrings("getBoolean(", property, ")"));
        }
        return false;
    }

    private static Object invokeUnderlineMethod(Context ctx,
        String property) throws IllegalAccessException, InvocationTargetException {
        try {
            // The fallbacks are static, so the receiver is null.
            return UNDERLINE_PROPERTY_METHODS.get(property).invoke(null, ctx);
        } catch (InvocationTargetException e) {
            // A SecurityException raised inside the fallback is downgraded to a specific warning
            // and a null result, rather than the getter's generic warning. Telephony reads raise
            // it when the app lacks the phone permission they need.
            if (e.getCause() instanceof SecurityException) {
                McLog.INSTANCE.w(TAG, ComposeUtils.concatThreeStrings(
                    "Insufficient permission to read property '", property, "'."));
                return null;
            } else {
                // Any other failure is rethrown still wrapped, so the calling getter logs it and
                // returns its own default.
                throw e;
            }
        }
    }

    private static final String getEmptyString(Context ctx) {
        return "";
    }

    private static final String getDeviceId(Context ctx) {
        return DeviceIdInjector.getInstance().getDeviceId(ctx);
    }

    /**
     * Lint's API-level check on smallestScreenWidthDp is silenced. A device without the telephony
     * feature counts as a tablet. Otherwise a 600dp smallest width decides, so a phone reporting
     * 411dp gives false and one reporting 600dp or more gives true.
     */
    @SuppressLint("NewApi")
    private static final boolean isTabletDevice(Context ctx) {
        if (!ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return true;
        }
        final Configuration conf = ctx.getResources().getConfiguration();
        return conf.smallestScreenWidthDp >= 600;
    }

    /**
     * Each telephony fallback fetches TelephonyManager anew and guards against a null service.
     * Here an absent service maps to PHONE_TYPE_NONE rather than null, so getInt can unbox it.
     */
    private static final int getPhoneType(Context ctx) {
        final TelephonyManager manager = (TelephonyManager)
            ctx.getSystemService(Context.TELEPHONY_SERVICE);

        if (manager != null) {
            return manager.getPhoneType();
        }
        return TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * This and the string telephony fallbacks below return null when the service is unavailable,
     * and getString hands that null to the caller instead of "".
     */
    private static final String getPhoneNumber(Context ctx) {
        final TelephonyManager manager = (TelephonyManager)
            ctx.getSystemService(Context.TELEPHONY_SERVICE);

        if (manager != null) {
            return manager.getLine1Number();
        }
        return null;
    }

    private static final String getPhoneSubscriberId(Context ctx) {
        final TelephonyManager manager = (TelephonyManager)
            ctx.getSystemService(Context.TELEPHONY_SERVICE);

        if (manager != null) {
            return manager.getSubscriberId();
        }
        return null;
    }

    private static final String getSimSerial(Context ctx) {
        final TelephonyManager manager = (TelephonyManager)
            ctx.getSystemService(Context.TELEPHONY_SERVICE);

        if (manager != null) {
            return manager.getSimSerialNumber();
        }
        return null;
    }

    private static final String getSimOperatorId(Context ctx) {
        final TelephonyManager manager = (TelephonyManager)
            ctx.getSystemService(Context.TELEPHONY_SERVICE);

        if (manager != null) {
            return manager.getSimOperator();
        }
        return null;
    }

    private static final String getSimOperatorName(Context ctx) {
        final TelephonyManager manager = (TelephonyManager)
            ctx.getSystemService(Context.TELEPHONY_SERVICE);

        if (manager != null) {
            return manager.getSimOperatorName();
        }
        return null;
    }

    private static final String getSimOperatorCountry(Context ctx) {
        final TelephonyManager manager = (TelephonyManager)
            ctx.getSystemService(Context.TELEPHONY_SERVICE);

        if (manager != null) {
            return manager.getSimCountryIso();
        }
        return null;
    }

    private static final String getNetworkOperatorId(Context ctx) {
        final TelephonyManager manager = (TelephonyManager)
            ctx.getSystemService(Context.TELEPHONY_SERVICE);

        if (manager != null) {
            return manager.getNetworkOperator();
        }
        return null;
    }

    private static final String getNetworkOperatorName(Context ctx) {
        final TelephonyManager manager = (TelephonyManager)
            ctx.getSystemService(Context.TELEPHONY_SERVICE);

        if (manager != null) {
            return manager.getNetworkOperatorName();
        }
        return null;
    }

    private static final String getNetworkOperatorCountry(Context ctx) {
        final TelephonyManager manager = (TelephonyManager)
            ctx.getSystemService(Context.TELEPHONY_SERVICE);

        if (manager != null) {
            return manager.getNetworkCountryIso();
        }
        return null;
    }
}
