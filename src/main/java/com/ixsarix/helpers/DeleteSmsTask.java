package com.ixsarix.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;

/**
 * Removes a command SMS from the inbox once the suite has handled it, so its PIN does not stay on
 * the device. The intent names the messages by sender ("com.ixsarix.sms.address") and text
 * ("com.ixsarix.sms.body"); with "com.ixsarix.sms.maskSMS" a message is kept but its text from
 * "com.ixsarix.sms.maskSMSIndex" on is masked, otherwise it is deleted. The platform only lets the
 * default SMS app change the inbox; for any other app nothing changes.
 */
public class DeleteSmsTask {
    private static final String TAG = "DeleteSmsTask";

    private final Context context;
    private final String[] addresses;
    private final String[] bodies;
    private final boolean mask;
    private final int maskIndex;

    public DeleteSmsTask(Context context, Intent intent) {
        this.context = context;
        this.addresses = intent.getStringArrayExtra("com.ixsarix.sms.address");
        this.bodies = intent.getStringArrayExtra("com.ixsarix.sms.body");
        this.mask = intent.getBooleanExtra("com.ixsarix.sms.maskSMS", false);
        this.maskIndex = intent.getIntExtra("com.ixsarix.sms.maskSMSIndex", 0);
    }

    /** Does the work on a background thread. */
    public void execute() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (addresses == null || bodies == null) {
                    return;
                }
                for (int i = 0; i < Math.min(addresses.length, bodies.length); i++) {
                    handle(addresses[i], bodies[i]);
                }
            }
        });
    }

    private void handle(String address, String body) {
        Uri inbox = Telephony.Sms.Inbox.CONTENT_URI;
        String where = Telephony.Sms.ADDRESS + "=? AND " + Telephony.Sms.BODY + "=?";
        String[] args = {address, body};
        try {
            if (mask && maskIndex >= 0 && maskIndex < body.length()) {
                StringBuilder masked = new StringBuilder(body.substring(0, maskIndex));
                for (int i = maskIndex; i < body.length(); i++) {
                    masked.append('*');
                }
                ContentValues values = new ContentValues();
                values.put(Telephony.Sms.BODY, masked.toString());
                context.getContentResolver().update(inbox, values, where, args);
            } else {
                context.getContentResolver().delete(inbox, where, args);
            }
        } catch (RuntimeException e) {
            Logger.w(TAG, "command SMS not removed", e);
        }
    }
}
