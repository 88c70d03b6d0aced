package com.zenrivio.csf.frame;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.utils.feature.FeatureSwitches;

/**
 * Deletes a newly arrived MMS from a blocked number while its feature switch is on: it watches
 * the MMS store and checks the sender of the newest inbox message.
 */
public final class InMmsFilterService implements FirewallService {

    private static final Uri MMS = Uri.parse("content://mms");
    private static final Uri MMS_INBOX = Uri.parse("content://mms/inbox");
    /** Address type of the sender ("from") of an MMS. */
    private static final int PDU_FROM = 137;

    private FirewallFrame frame;
    private ContentObserver observer;
    private long lastChecked = -1;

    @Override
    public void open(FirewallFrame frame) {
        this.frame = frame;
        observer = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                checkNewest();
            }
        };
        frame.getContext().getContentResolver().registerContentObserver(MMS, true, observer);
    }

    @Override
    public void close() {
        if (observer != null) {
            frame.getContext().getContentResolver().unregisterContentObserver(observer);
        }
        observer = null;
        frame = null;
    }

    private void checkNewest() {
        if (frame == null
                || !FeatureSwitches.getInstance().isEnabled(FirewallFrame.Service.InMMSFilter.getUri())) {
            return;
        }
        ContentResolver resolver = frame.getContext().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(MMS_INBOX, new String[] { "_id" }, null, null, "date DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            long id = cursor.getLong(0);
            cursor.close();
            cursor = null;
            if (id == lastChecked) {
                return;
            }
            lastChecked = id;
            String number = null;
            cursor = resolver.query(Uri.parse("content://mms/" + id + "/addr"), new String[] { "address" },
                    "type=?", new String[] { String.valueOf(PDU_FROM) }, null);
            if (cursor != null && cursor.moveToFirst()) {
                number = cursor.getString(0);
            }
            if (number != null && FilterRules.isBlocked(frame, number, null)) {
                resolver.delete(Uri.parse("content://mms/" + id), null, null);
                FilterRules.log(frame, number, CallLogList.TYPE_MMS);
            }
        } catch (RuntimeException e) {
            Logger.warn("InMmsFilterService", "checkNewest", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
