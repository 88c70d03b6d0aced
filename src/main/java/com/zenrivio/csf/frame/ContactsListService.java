package com.zenrivio.csf.frame;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/** Tells whether a number belongs to one of the user's contacts. */
public final class ContactsListService implements FirewallService {

    private Context context;

    @Override
    public void open(FirewallFrame frame) {
        context = frame.getContext();
    }

    @Override
    public void close() {
        context = null;
    }

    public boolean contains(String number) {
        if (context == null || number == null || number.length() == 0) {
            return false;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[] { ContactsContract.PhoneLookup._ID }, null, null, null);
            return cursor != null && cursor.moveToFirst();
        } catch (RuntimeException e) {
            // no contacts permission: the number is not known
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
