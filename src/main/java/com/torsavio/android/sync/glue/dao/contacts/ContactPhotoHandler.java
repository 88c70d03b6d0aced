/*
 * Reads a raw contact's photo with one Data-table query restricted to that raw id and the photo
 * MIME type, returning the first row's blob.
 */
package com.torsavio.android.sync.glue.dao.contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.minonia.android.util.Log;

final class ContactPhotoHandler {
    private static final String LOG_TAG = "ContactPhotoHandler";

    private ContactPhotoHandler() {
    }

    /**
     * Open the photo for the given raw contact Id
     *
     * @param rawContactId    the id of the raw contact
     * @return the photo bytes or null if photo not available
     */
    public static byte[] openPhoto(String rawContactId, ContentResolver contentResolver, Log log) {
        // The raw id is bound as a selection argument, while the MIME type is inlined as a quoted
        // constant.
        Cursor cursor = contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                new String[] { ContactsContract.CommonDataKinds.Photo.PHOTO },
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "='"
                        + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'",
                new String[] { String.valueOf(rawContactId) }, null);
        if (cursor == null) {
            return null;
        }
        // Gives null when no row matches, the blob is null or reading fails; failures are logged,
        // and the cursor is closed on every path after the query.
        try {
            if (cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(0);
                if (data != null) {
                    return data;
                }
            }
        } catch (Exception e) {
            log.e(LOG_TAG, "Exception at openPhoto: ", e);
        } finally {
            cursor.close();
        }
        return null;
    }
}
