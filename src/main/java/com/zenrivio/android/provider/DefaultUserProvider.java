/*
 * Supplies user facts for the keys id, aaid and region, and a matching string resource overrides
 * each one. The user id is the same value DeviceIdInjector gives for the device, the advertising
 * id is always empty here, and the region comes from telephony data, with the default locale as a
 * fallback.
 */
package com.zenrivio.android.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.zenrivio.android.debug.McLog;

import java.util.Locale;
import java.util.UUID;

public class DefaultUserProvider extends ContextualProvider {
    private static final String TAG = "DefaultUserProvider";
    public DefaultUserProvider(final Context context) {
        super(context);
    }

    @WorkerThread
    public String getAdvertisingId() {
        return "";
    }

    @Override
    public String getName() {
        return "provider.user";
    }

    @WorkerThread
    public String getRegion() {
        // Read up front, so it serves both when telephony gives nothing and when the lookup
        // throws.
        final String defaultIso = Locale.getDefault().getCountry();

        try {
            final TelephonyManager tm = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // SIM country is tried before network country; an empty result from either moves
                // on, and the locale country is used last.
                String iso = tm.getSimCountryIso();
                if (!TextUtils.isEmpty(iso)) {
                    return iso;
                }

                iso = tm.getNetworkCountryIso();
                if (!TextUtils.isEmpty(iso)) {
                    return iso;
                }
            }
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e, "getRegion()");
        }

        return defaultIso;
    }

    @Override
    public String getString(final String key, final String defaultValue) {
        final String value = getResourceString(key);
        if (value != null) {
            return value;
        } else {
            switch (key) {
                case "id":
                    return getUserId();
                case "aaid":
                    return getAdvertisingId();
                case "region":
                    return getRegion();
            }
        }
        return defaultValue;
    }

    @SuppressLint("HardwareIds")
    public String getUserId() {
        final String id = DeviceIdInjector.getInstance()
                .getDeviceId(mContext);
        if (id != null && id.length() > 0)
        {
            return id;
        }
        // Without any id from DeviceIdInjector, a new random UUID is returned on each call and is
        // not saved.
        final UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }
}
