/*
 * Static factories that turn prepared ContentValues or ids into ContentProviderOperation objects
 * for raw contacts and groups, ready to be applied in a batch. Inserts target the provider's
 * content URIs directly. Updates build a path under the contacts authority and select one row by
 * _id, and the group delete is flagged as coming from a sync adapter.
 */
package com.torsavio.android.sync.glue.dao;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Class that containes helpers to build the contact operations
 */
public final class OpsBuilder {

    private OpsBuilder() {
    }

    public static ContentProviderOperation buildAddOpForContacts(ContentValues contactsValues) {
        final ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI);
        builder.withValues(contactsValues);
        return builder.build();
    }

    public static ContentProviderOperation buildAddOpForGroups(ContentValues groupContentValues) {

        final ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Groups.CONTENT_URI);
        builder.withValues(groupContentValues);
        return builder.build();
    }
    
    /**
     * The caller_is_syncadapter=true parameter tells the contacts provider the delete comes from a
     * sync adapter, which makes it remove the group row instead of only marking it deleted.
     */
    public static ContentProviderOperation buildDeleteOpForGroups(String groupId) {
        Uri endPoint = ContactsContract.Groups.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, Boolean.TRUE.toString()).build();
        final ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(endPoint);
        final String selection = ContactsContract.Groups._ID + " = ? ";
        final String[] selectionArgs = new String[] {groupId};
        builder.withSelection(selection, selectionArgs);
        return builder.build();
    }

    /**
     * selectPlaceHolder is appended as a path segment under the contacts authority, so it chooses
     * the target table; rawContactId is bound to the single _id placeholder.
     */
    public static ContentProviderOperation buildUpdateOpForContacts(ContentValues contactsValues, String rawContactId, String selectPlaceHolder) {

        final String selection = "_id=?";
        final String[] selectionArgs = new String[] {rawContactId};
        Uri uri = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, selectPlaceHolder);

        return ContentProviderOperation.newUpdate(uri).withSelection(selection, selectionArgs).withValues(contactsValues).build();
    }

    public static ContentProviderOperation buildUpdateOpForGroups(ContentValues groupContentValues, String groupId) {

        final String selection = ContactsContract.Groups._ID + "=?";
        final String[] selectionArgs = new String[] {groupId};

        // Groups are updated through the "groups" path under the contacts authority, with groupId
        // bound to the one _id placeholder.
        Uri uri = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "groups");

        return ContentProviderOperation.newUpdate(uri).withSelection(selection, selectionArgs).withValues(groupContentValues).build();
    }
}
