package com.zenrivio.utils.phone.contacts;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.InputStream;

/** Reads the phone's contacts: their photos by contact id or by phone number. */
public class ContactsHelper {

    /** One phone number of a contact. */
    public static class ContactEntry {
        public String id;
        public String name;
        public String number;
        public int numberType;
    }

    private final Context context;

    ContactsHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public Bitmap getPhotoById(String id) {
        if (id == null) {
            return null;
        }
        try {
            Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
            InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contact);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap getPhotoByNumber(String number) {
        if (number == null || number.length() == 0) {
            return null;
        }
        Cursor cursor = null;
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            cursor = context.getContentResolver().query(uri,
                    new String[] { ContactsContract.PhoneLookup._ID }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return getPhotoById(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // no contacts permission: no photo
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
