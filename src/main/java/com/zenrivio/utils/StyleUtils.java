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
