package com.zenrivio.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;

/**
 * Device helpers of the carrier screens: the phone number (MDN) from the stored value, the SIM or
 * the carrier's FIDO service.
 */
public final class StyleUtils {

    private static final String TAG = "StyleUtils";

    private StyleUtils() {
    }

    /** The text in the given color (a resolved color value, not a resource id). */
    public static CharSequence applyStyle(String text, int color) {
        SpannableString styled = new SpannableString(text);
        styled.setSpan(new ForegroundColorSpan(color), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /** The MDN activation stored, else the SIM's line 1 number; "" when neither is known. */
    public static String getMdn(Context context) {
        String mdn = StorageSettings.getInstance(context).getMdn();
        if (TextUtils.isEmpty(mdn)) {
            mdn = CommonPhoneUtils.getPhoneNumber(context);
        }
        return mdn == null ? "" : mdn;
    }

    public static String getMdnNumber(Context context) {
        return getMdn(context);
    }

    /** The device id stored at activation; "" when none is known. */
    public static String getDeviceId(Context context) {
        return StorageSettings.getInstance(context).getDeviceId();
    }

    /** The screen density bucket: "ldpi", "mdpi", "hdpi", "xhdpi", "xxhdpi" or "xxxhdpi". */
    public static String getDpi(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= android.util.DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (dpi <= android.util.DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= android.util.DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= android.util.DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= android.util.DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    /** "Tablet" on a large or extra-large screen, else "Phone". */
    public static String getDeviceType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout
                & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE ? "Tablet" : "Phone";
    }

    /** Whether this install was activated (registered) by the user. */
    public static boolean isActivated(Context context) {
        return StorageSettings.getInstance(context).isActivated();
    }

    /** Records today (yyyy-MM-dd) as the start of the upgrade grace period. */
    public static void initGracePeriodStartDate(Context context) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        StorageSettings.getInstance(context).setGracePeriodStartDate(today);
    }

    /**
     * The grace period state to report: "start date|days|state", the state being "none",
     * "started" or "ended".
     */
    public static String getGracePeriodInfo(Context context) {
        String startDate = StorageSettings.getInstance(context).getGracePeriodStartDate();
        boolean running = context.getSharedPreferences("sdk_grace_period", Context.MODE_PRIVATE)
                .getBoolean("grace_period_enabled", false);
        int days = new com.zenrivio.android.config.BrandingStore(context, "grace.period.cfg").getInt("grace_period", 30);
        String state = running ? "started" : (TextUtils.isEmpty(startDate) ? "none" : "ended");
        return (startDate == null ? "" : startDate) + "|" + days + "|" + state;
    }

    /** The user's id at the carrier: the stored account id, else the MDN; "" when neither is known. */
    public static String getUserId(Context context) {
        String accountId = StorageSettings.getInstance(context).getAccountId();
        return TextUtils.isEmpty(accountId) ? getMdn(context) : accountId;
    }

    /** Asks the carrier's FIDO service for the MDN, without user interaction. */
    public static class FidoMdnRequestHelper {

        private final VzFidoSilentHelper mHelper;

        public FidoMdnRequestHelper(Activity activity) {
            mHelper = new VzFidoSilentHelper(activity);
        }

        /** The MDN FIDO returned, or null when it gave none (the result type says why). */
        public MdnWithSource requestMdn(Activity activity) {
            VzFidoSilentHelper.FidoResult result = mHelper.authenticate(VzFidoSilentHelper.AuthType.silent);
            if (result == null || TextUtils.isEmpty(result.mdn)) {
                Logger.d(TAG, "No MDN from FIDO: " + mHelper.getResultType());
                return null;
            }
            return new MdnWithSource(result.mdn, MdnWithSource.Source.FIDO);
        }
    }

    /** Resolves the MDN from FIDO first, then from the SIM. */
    public static class MdnSourceResolver {

        private final FidoMdnRequestHelper mFido;

        public MdnSourceResolver(Activity activity) {
            mFido = new FidoMdnRequestHelper(activity);
        }

        public MdnWithSource resolve(Activity activity) {
            MdnWithSource fido = mFido.requestMdn(activity);
            if (fido != null) {
                return fido;
            }
            String line1 = CommonPhoneUtils.getPhoneNumber(activity);
            if (!TextUtils.isEmpty(line1)) {
                return new MdnWithSource(line1, MdnWithSource.Source.ANDROID);
            }
            return new MdnWithSource("", MdnWithSource.Source.NO_NUMBER);
        }
    }
}
