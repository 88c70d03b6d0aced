package com.ixsarix.core;

import android.content.Context;

import com.ixsarix.sms.SmsResponder;

/**
 * Work to do when the network comes back: the replies kept while sending failed are sent again.
 */
public final class ConnectivityHandler {

    private ConnectivityHandler() {
    }

    public static void onConnectivityRestored(Context context) {
        SmsResponder.resendStoredSms(context, true);
    }
}
