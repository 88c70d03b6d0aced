package com.zenrivio.utils.phone.data;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Phone facts that number handling needs, read once: the country of the SIM (else of the network,
 * else of the locale).
 */
public final class PhoneData {

    private static volatile String sCountryIso;

    private PhoneData() {
    }

    public static void init(Context context) {
        if (sCountryIso != null) {
            return;
        }
        String iso = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            iso = tm.getSimCountryIso();
            if (iso == null || iso.length() == 0) {
                iso = tm.getNetworkCountryIso();
            }
        }
        if (iso == null || iso.length() == 0) {
            iso = Locale.getDefault().getCountry();
        }
        sCountryIso = iso.toUpperCase(Locale.US);
    }

    public static String getCountryIso() {
        return sCountryIso;
    }
}
