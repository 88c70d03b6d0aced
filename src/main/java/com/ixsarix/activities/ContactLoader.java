package com.ixsarix.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zenrivio.android.logging.Logger;

import java.util.ArrayList;

/**
 * Reads the device's contacts that have a phone number (one item per number, sorted by name).
 */
public class ContactLoader {

    /** Told when contacts start loading, when they are loaded and when the shown list changes. */
    public interface Observer {

        void showLoading();

        void onDataLoaded();

        void onContactsChanged();
    }

    private static final String TAG = "ContactLoader";

    private final Context context;

    public ContactLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Runs the query on the calling thread; an unreadable provider gives an empty list. */
    public ArrayList<ContactItem> load() {
        ArrayList<ContactItem> items = new ArrayList<ContactItem>();
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(1);
                    if (number != null && number.length() > 0) {
                        String name = cursor.getString(0);
                        items.add(new ContactItem(name != null ? name : number, number));
                    }
                }
            }
        } catch (RuntimeException e) {
            Logger.warn(TAG, "contacts query failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }
}
