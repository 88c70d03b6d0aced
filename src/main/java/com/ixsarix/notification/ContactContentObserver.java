package com.ixsarix.notification;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.zenrivio.android.logging.Logger;

/**
 * Watches the device's contacts and tells its listener when their number grew (a contact was
 * added); other changes (edits, deletions) only update the count.
 */
public class ContactContentObserver extends ContentObserver {

    private static final String TAG = "ContactContentObserver";

    private final Context context;
    private final ContactEventListener listener;
    private int lastCount;

    public ContactContentObserver(Context context, ContactEventListener listener) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.lastCount = countContacts();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int count = countContacts();
        boolean added = lastCount >= 0 && count > lastCount;
        lastCount = count;
        if (added && listener != null) {
            listener.onContactAdded(context);
        }
    }

    /** The number of contacts, -1 when they cannot be read. */
    private int countContacts() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts._ID}, null, null, null);
            return cursor != null ? cursor.getCount() : -1;
        } catch (Exception e) {
            Logger.warn(TAG, "contacts not readable: " + e.getMessage());
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
