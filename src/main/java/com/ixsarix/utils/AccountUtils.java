package com.ixsarix.utils;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.messaging.AckMessenger;

/**
 * Messages to the user's buddies (the numbers of DataStorage.getSmsRecipients, confirmed and
 * pending).
 */
public final class AccountUtils {
    private static final String TAG = "AccountUtils";

    private AccountUtils() {
    }

    /** Sends the text by SMS to every buddy; returns how many messages went out. */
    public static int sendToBuddies(Context context, String message) {
        int sent = 0;
        for (String number : DataStorage.getInstance(context).getSmsRecipients()) {
            if (AckMessenger.sendMessage(message, number, context, false, false)) {
                sent++;
            }
        }
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "sent to " + sent + " buddies");
        }
        return sent;
    }
}
