package com.ixsarix.backup;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;

/**
 * Contact lookups on the contacts provider of API levels below 5 (android.provider.Contacts).
 */
@SuppressWarnings("deprecation")
public final class ContactsLegacy {

    private ContactsLegacy() {
    }

    /** The phone entries whose number matches; column 0 is the person's name. */
    public static Cursor lookupByNumber(ContentResolver resolver, String number) {
        Uri uri = Uri.withAppendedPath(Contacts.Phones.CONTENT_FILTER_URL, Uri.encode(number));
        return resolver.query(uri, new String[]{Contacts.Phones.NAME}, null, null, null);
    }
}
