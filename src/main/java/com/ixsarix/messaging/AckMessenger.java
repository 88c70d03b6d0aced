package com.ixsarix.messaging;

import android.content.Context;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;

import java.util.ArrayList;

/**
 * Sends the suite's text messages (command acknowledgements and notices to the user's stored
 * numbers) by SMS.
 */
public final class AckMessenger {
    private static final String TAG = "AckMessenger";

    private AckMessenger() {
    }

    /** Sends the message to the number, with the user's notice (see sendMessage). */
    public static boolean send(String message, String number, Context context, boolean storeOnFailure) {
        return sendMessage(message, number, context, storeOnFailure, false);
    }

    /**
     * Sends the message to the number; a long message goes as one multipart SMS. Returns false when
     * there is nothing to send or the device refuses it.
     *
     * @param storeOnFailure whether the caller keeps the message to retry later (logged only here)
     * @param silent whether the message is sent without the user's notice (logged only here)
     */
    public static boolean sendMessage(String message, String number, Context context,
            boolean storeOnFailure, boolean silent) {
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(number)) {
            return false;
        }
        try {
            SmsManager sms = context.getSystemService(SmsManager.class);
            if (sms == null) {
                sms = SmsManager.getDefault();
            }
            ArrayList<String> parts = sms.divideMessage(message);
            if (parts.size() > 1) {
                sms.sendMultipartTextMessage(number, null, parts, null, null);
            } else {
                sms.sendTextMessage(number, null, message, null, null);
            }
            return true;
        } catch (RuntimeException e) {
            Logger.w(TAG, "message to " + number + " not sent (retry later: " + storeOnFailure
                    + ", silent: " + silent + ")", e);
            return false;
        }
    }

    /** Sends the SMS the intent carries (com.ixsarix.sms.address / .body) once more. */
    public static boolean sendAck(Context context, android.content.Intent intent, boolean storeOnFailure) {
        return sendMessage(intent.getStringExtra("com.ixsarix.sms.body"),
                intent.getStringExtra("com.ixsarix.sms.address"), context, storeOnFailure, false);
    }
}
