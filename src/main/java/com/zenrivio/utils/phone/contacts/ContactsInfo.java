package com.zenrivio.utils.phone.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

/** Facts about the phone's contacts. */
public class ContactsInfo {

    private final Context context;

    ContactsInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether no contact has a phone number (or the contacts can't be read). */
    public boolean isEmpty() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] { ContactsContract.CommonDataKinds.Phone._ID }, null, null, null);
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
