package com.zenrivio.utils.phone.calllog;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

/** Facts about the phone's call log. */
public class CallLogInfo {

    private final Context context;

    public CallLogInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether the call log holds no call (or can't be read). */
    public boolean isEmpty() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[] { CallLog.Calls._ID }, null, null, null);
            return cursor == null || cursor.getCount() <= 0;
        } catch (RuntimeException e) {
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
