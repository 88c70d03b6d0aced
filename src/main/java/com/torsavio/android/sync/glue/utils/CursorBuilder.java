/*
 * Builds SQL selection strings and runs queries against the Android contacts provider for the sync
 * code. Account filters are built as quoted literals by appendAccountToSelection. Ids, ranges,
 * titles and account types in the query methods go through "?" placeholders, and the caller or the
 * method supplies their arguments in matching order. Each query method returns the resolver's
 * cursor directly, so the caller owns it and must close it.
 */
package com.torsavio.android.sync.glue.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.torsavio.android.sync.glue.dao.AccountToSync;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.minonia.android.settings.provider.dataclasses.Dataclasses;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class CursorBuilder {

    private CursorBuilder() {

    }

    public static String appendAccountToSelection(String accountName, String accountType) {

        if (accountName != null) {
            if (accountType != null) {
                return createSelectionWithAccountNameAndType(accountName, accountType);
            }

            return createSelectionWithOnlyAccountName(accountName);
        } else {
            if (accountType != null) {
                return createSelectionWithOnlyAccountType(accountType);
            }

            return "(account_type is null and account_name is null)";
        }
    }

    /**
     * Returns only the _id column of every aggregate contact, ordered by _id ascending.
     */
    public static Cursor createContactsCursor(ContentResolver contentResolver)
    {
        String projection[] ={ContactsContract.Contacts._ID};
        String selection = "_id is not null";
        return contentResolver.query(ContactsContract.Contacts.CONTENT_URI, projection, selection, null,ContactsContract.Contacts._ID);
    }

    public static String createSelectionWithAccountNameAndType(String accountName, String accountType) {

        // Both values go through escapeQuotes, so a name such as O'Neil becomes 'O''Neil' inside
        // the literal.
        return ("(account_type='" + escapeQuotes(accountType) + "' and account_name='" + escapeQuotes(accountName) + "')");
    }


    public static String createSelectionWithOnlyAccountName(String accountName) {

        return ("account_name='" + escapeQuotes(accountName) + '\'');
    }

   public static String createSelectionWithOnlyAccountType(String accountType) {

        return ("account_type='" + escapeQuotes(accountType) + '\'');
   }

    // doubles single quotes so a value cannot end the quoted SQL literal
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

   public static Cursor createTempDataCursorForGroupAssociation(ContentResolver resolver)
   {
       // group membership rows of all non-deleted Google raw contacts
       String selection = CursorBuilder.getSelection();
       // Fills the two placeholders of getSelection in order: account type, then mimetype.
       String[] selectionArgs = {"com.google", "vnd.android.cursor.item/group_membership"};
       String[] projection = {ContactsContract.RawContactsEntity._ID,ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID};
       Cursor tempDataCursor = resolver.query(ContactsContract.RawContactsEntity.CONTENT_URI, projection,
               selection, selectionArgs,
               ContactsContract.RawContactsEntity._ID+ " ASC");
       return tempDataCursor;
   }
    /**
     * rangeValues must hold exactly two strings, the lower and the upper contact id, both
     * inclusive. For example, {"100","199"} pages contacts 100 through 199.
     */
    public static Cursor getActiveContactPageCursor(String rangeValues[],ContentResolver resolver)
    {
        String[] contactProjection = new String[]{ContactsContract.Contacts._ID};
        String selection =getSelectionForContactsPage();
        return resolver.query(ContactsContract.Contacts.CONTENT_URI, contactProjection, selection, rangeValues,
                ContactsContract.Contacts._ID);
    }


    /**
     * serverSelection must have one placeholder per entry of the id array. Ordering by contact id
     * and then raw contact id keeps the rows of one contact adjacent.
     */
    public static Cursor getActiveDataCursor(String rawContactIdsWithCommonAccount[], String[] dataProjection,ContentResolver resolver, String serverSelection)
    {

        return resolver.query(ContactsContract.Data.CONTENT_URI, dataProjection, serverSelection
                ,rawContactIdsWithCommonAccount, ContactsContract.Data.CONTACT_ID+" ASC, "+ContactsContract.Data.RAW_CONTACT_ID+ " ASC");

    }

    /**
     * Same contract as getActiveDataCursor, applied to raw contact rows sorted by contact id and
     * then raw contact _id.
     */
    public static Cursor getActiveRawContactCursor(String rawContactIdsWithCommonAccount[], String[] rawContactProjection, ContentResolver resolver, String serverSelection)
    {
        return resolver.query(ContactsContract.RawContacts.CONTENT_URI, rawContactProjection
                ,serverSelection, rawContactIdsWithCommonAccount,ContactsContract.RawContacts.CONTACT_ID+ " ASC, "+ContactsContract.RawContacts._ID+" ASC");
    }

    /**
     * Returns one unsorted row per raw contact of the given account type, so a contact id repeats
     * when its contact has several such raw contacts.
     */
    public static Cursor getContactIdsOfCloudContacts(ContentResolver resolver, String finalAccountType) {

        String[] activeContactsProjection = new String[]{ContactsContract.RawContacts.CONTACT_ID};
        String selection = ContactsContract.RawContacts.ACCOUNT_TYPE
                + "=?";
        String[] selectionArgs = new String[]{finalAccountType};

        Cursor resultCursor=resolver.query(ContactsContract.RawContacts.CONTENT_URI, activeContactsProjection, selection, selectionArgs, null);

        return resultCursor;
    }

    public static String getContactsWhereStatement(Map<String, String> supportedAccounts) {
        final StringBuilder where = getQueryWithAllSupportedAccounts(supportedAccounts);
        if (where.length() > 0) {
            where.append("and ");
        }
        where.append("contact_id is not null");
        return where.toString();
    }


    /**
     * There are three cases for the raw contact id. With no id and an existing account, the
     * builder adds a back reference to the result of operation 0 in the same batch. With an id, it
     * uses that value. With no id and a new account, it adds nothing beyond the given values.
     */
    public static ContentProviderOperation.Builder getContentProviderOperationForInsert(Uri uri, ContentValues content
            , String rawContactId, boolean isAccountToSyncNew) {

        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(uri);

        builder.withValues(content);

        if ((rawContactId == null) && !isAccountToSyncNew) {
            builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0);
        } else if (rawContactId != null) {
            builder.withValue(ContactsContract.Data.RAW_CONTACT_ID,
                    rawContactId);
        }
        return builder;

    }

    /**
     * The projection comes from the mapping processor, and rows are sorted by raw contact id even
     * though the filter fixes a single one.
     */
    public static Cursor getDataCursor(String nativeRawContactId,
                                       MappingProcessor mappingProcessor,ContentResolver resolver) {

        String selection = ContactsContract.Data.RAW_CONTACT_ID + "=?";
        String[] selectionArgs = new String[]{nativeRawContactId};
        String[] dataProjection = mappingProcessor.getDataProjection();
        String sortOrder = ContactsContract.Data.RAW_CONTACT_ID;


        Cursor resultCursor = resolver.query(ContactsContract.Data.CONTENT_URI,dataProjection,selection,selectionArgs,sortOrder);
        return resultCursor;
    }


    public static Cursor getGroupCursorForGroupName(ContentResolver resolver,String groupName) {

        // addIDtoProjection on an empty array yields just {"_id"}.
        String[] GROUPS_PROJECTION = Utils.addIDtoProjection(new String[]{});
        String WHERE_GROUP_NAME = ContactsContract.Groups.TITLE + "=?";
        String[] NATIVE_GROUP_NAME = { groupName };

        // Titles are matched exactly and need not be unique, so the cursor can hold several
        // groups.
        Cursor groupCursor = resolver.query(ContactsContract.Groups.CONTENT_URI, GROUPS_PROJECTION, WHERE_GROUP_NAME,
                NATIVE_GROUP_NAME, null);
        return groupCursor;
    }

    /**
     * For two accounts this gives "((...) or (...)) and deleted=1", which selects rows of any
     * listed account that are flagged deleted.
     */
    public static String getNativeContactsDeleteQuery(AccountToSync[] accountsToSync) {
        StringBuilder where = new StringBuilder(64);
        if (accountsToSync != null) {
            where.append('(');
            for (int cntr = 0; cntr < accountsToSync.length; cntr++) {
                if (cntr > 0) {
                    where.append(" or ");
                }
                where.append(appendAccountToSelection(accountsToSync[cntr].getName(), accountsToSync[cntr].getType()));
            }
            where.append(')');
        }

        where.append(" and deleted=1");

        return where.toString();
    }

    public static Cursor getPendingCountCursor(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // Reads only the pending_items_count column, from a URI that depends on the context.
        String[] projection = {"pending_items_count"};

        Cursor cursor =
                contentResolver.query(Dataclasses.DataclassStatistics
                                .getContentUri(context), projection, null,
                        null, null);
        return cursor;
    }

    /**
     * Returns the builder rather than a string so callers can append more conditions. Clauses
     * follow the map's iteration order, with each key used as account name and each value as
     * account type.
     */
    public static StringBuilder getQueryWithAllSupportedAccounts(Map<String, String> supportedAccounts) {
        final StringBuilder where = new StringBuilder(128);
        if (supportedAccounts != null && !supportedAccounts.isEmpty()) {
            where.append('(');
            Iterator<Entry<String, String>> iterator = supportedAccounts.entrySet().iterator();
            boolean isFirst = true;
            while (iterator.hasNext()) {
                Map.Entry<String,String> accountToSyncMap = iterator.next();
                if (!isFirst) {
                    where.append(" or ");
                }

                where.append(appendAccountToSelection(accountToSyncMap.getKey(), accountToSyncMap.getValue()));
                isFirst = false;
            }
            where.append(')');
        }
        return where;
    }

    /**
     * Returns the _id of every raw contact joined to the contact, with no account filter.
     */
    public static Cursor getRawContactIdsWithCloud(ContentResolver resolver, String contactId) {

        String[] activeRawContactProjection = new String[]{ContactsContract.RawContacts._ID};
        String selection = "contact_id=?";
        String[] selectionArgs = {contactId};

        Cursor resultCursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI,
                activeRawContactProjection, selection, selectionArgs, null);
        return resultCursor;

    }

    public static String getSelection() {
        // Excludes rows flagged deleted. Its two placeholders take the account type and then the
        // mimetype.
        return "account_type =? and mimetype =? and deleted=0";
    }

    private static String getSelectionForContactsPage() {
        // Both bounds are inclusive; the two placeholders take the lower id and then the upper id.
        return ContactsContract.Contacts._ID + ">=? and "
                + ContactsContract.Contacts._ID + "<=? ";
    }

    public static String getSelectionForRange(String selection) {

        // The argument array must end with the lower and upper contact id, after any arguments the
        // incoming selection already needs.
        return selection + " and contact_id>=? and contact_id<=? ";
    }

    public static Uri rawContactDeleteUri() {
            // With caller_is_syncadapter=true, the contacts provider removes raw contacts outright
            // instead of only setting deleted=1.
            return ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                    .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER,
                            Boolean.TRUE.toString()).build();

    }

}
