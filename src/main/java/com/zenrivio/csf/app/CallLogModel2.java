package com.zenrivio.csf.app;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.zenrivio.csf.frame.FirewallFrame;

/** The filter log of the call log screen, which can put a blocked message back in the inbox. */
public class CallLogModel2 extends LogModel {

    private static final Uri INBOX = Uri.parse("content://sms/inbox");

    public CallLogModel2(Context context, FirewallFrame.Service service, int key) {
        super(context, service, key);
    }

    /** Writes the blocked message to the SMS inbox and takes it off the log. */
    public void restoreMessage(final CallLogItem item) {
        runChange(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("address", item.getNumber());
                values.put("body", item.getRecord().details[1]);
                values.put("date", item.getRecord().time);
                values.put("read", 0);
                try {
                    context.getContentResolver().insert(INBOX, values);
                } catch (RuntimeException e) {
                    // only the default SMS app may write the inbox: the entry stays in the log
                    return;
                }
                onRemoveItem(item);
            }
        });
    }
}
