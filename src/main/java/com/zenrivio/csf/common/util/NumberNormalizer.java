package com.zenrivio.csf.common.util;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.zenrivio.utils.phone.data.PhoneData;

/**
 * Phone number forms of the call and SMS filter: the plain form that lists store and compare, and
 * the formatted form shown to the user. A "special" number is one that can't be dialled as a phone
 * number (a sender name or a hidden caller).
 */
public final class NumberNormalizer {

    private NumberNormalizer() {
    }

    /** The number with its formatting removed (digits and a leading +). */
    public static String normalize(String number) {
        return (number == null) ? null : PhoneNumberUtils.normalizeNumber(number);
    }

    public static boolean isValidNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        String normalized = normalize(number);
        return !TextUtils.isEmpty(normalized) && PhoneNumberUtils.isGlobalPhoneNumber(normalized);
    }

    public static boolean isSpecialNumber(String number) {
        return !isValidNumber(number);
    }

    /** The number formatted for the user's country; a special number stays as it is. */
    public static String formatNumber(String number) {
        if (isSpecialNumber(number)) {
            return number;
        }
        String iso = PhoneData.getCountryIso();
        String formatted = (iso != null) ? PhoneNumberUtils.formatNumber(normalize(number), iso) : null;
        return (formatted != null) ? formatted : number;
    }

    public static CharSequence format(String number) {
        return formatNumber(number);
    }

    public static String toDisplayNumber(String number) {
        return formatNumber(number);
    }
}
