package com.zenrivio.verizon.notifications;

import android.content.Context;

import com.quavevex.suite.R;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Tells the user that the licence type changed; a tap opens the licence information screen.
 */
public class LicenseTypeNotifier extends ReminderNotifier {

    private static final int NOTIFICATION_ID = 50104;

    public LicenseTypeNotifier(Context context) {
        super(context, false, QuaveVexIntents.LICENSE_INFO_PAGE, NOTIFICATION_ID);
    }

    public void sendNotification() {
        postNotification(context.getString(R.string.vzw_license_type_ntf_title),
                context.getString(R.string.vzw_license_type_ntf_text),
                QuaveVexIntents.LICENSE_INFO_PAGE);
    }
}
