/*
 * Builds content URIs for three provider tables (dataclasses, dataclass_settings, dataclass_stats)
 * and turns cursor rows into value objects. Each nested type pairs a column-name interface with a
 * class that holds the table's directory name, MIME types, projection and a private authority
 * suffix. getContentUri joins the string-resource authority, a slash and that suffix. The
 * getByDataclassName methods query through a ContentResolver, build an object from the first
 * matching row only, and close the cursor in a finally block. scheduleRefresh registers an
 * observer on the stats URI, then fires a query flagged with refresh_data.
 */
package com.minonia.android.settings.provider.dataclasses;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;

import com.minonia.android.settings.R;
import com.minonia.mockable.android.net.UriUtils;

public final class Dataclasses {

    private Dataclasses() {
        // Empty constructor for avoid instantiate this class
    }

    private static String getAuthority(final Context context, final String path) {
        return context.getString(R.string.chdataclasses_authority).concat("/").concat(path);
    }

    /**
     * Reads dataclass_name from the cursor's current row by column name; a cursor without that
     * column gives null rather than an exception.
     */
    public static String getDataclassName(final Cursor cursor) {
        return safeGetString(cursor, DataclassSettingsColumns.DATACLASS_NAME);
    }

    /**
     * Public entry to getAuthority, used by the nested classes to build their content URIs.
     */
    public static String getAuthorityPath(final Context context, final String path) {
        return getAuthority(context, path);
    }

    public static int getColumnInt(final Cursor cursor, final String columnName) {
        return safeGetInt(cursor, columnName);
    }

    public static long getColumnLong(final Cursor cursor, final String columnName) {
        return safeGetLong(cursor, columnName);
    }

    /**
     * getColumnIndex returns -1 for a column the cursor does not have; that case yields -1 here
     * instead of reading an invalid index. The cursor must already sit on a row.
     */
    private static int safeGetInt(final Cursor cursor, final String columnName) {
        int i = cursor.getColumnIndex(columnName);

        return -1 != i ? cursor.getInt(i) : -1;
    }

    private static long safeGetLong(final Cursor cursor, final String columnName) {
        int i = cursor.getColumnIndex(columnName);

        return -1 != i ? cursor.getLong(i) : -1;
    }

    /**
     * Same lookup as safeGetInt, but a missing column yields null.
     */
    private static String safeGetString(final Cursor cursor, final String columnName) {
        int i = cursor.getColumnIndex(columnName);

        return -1 != i ? cursor.getString(i) : null;
    }

    public interface DataclassColumns {
        String NAME = "name";
    }

    public static final class Dataclass implements DataclassColumns, BaseColumns {

        private long fId;
        private String fName;

        public static final String DATACLASS_CONTACTS = "contacts";
        public static final String CONTENT_DIRECTORY = "dataclasses";
        /**
         * The MIME types follow the Android cursor convention: dir for a set of rows, item for a
         * single row.
         */
        public static final String CONTENT_TYPE =
                "vnd.torsavio.cursor.dir/" + CONTENT_DIRECTORY;
        public static final String CONTENT_ITEM_TYPE =
                "vnd.torsavio.cursor.item/" + CONTENT_DIRECTORY;
        /**
         * Here the URI suffix equals the directory name; the settings and stats classes use
         * shorter suffixes.
         */
        private static final String AUTHORITY_SUFFIX = CONTENT_DIRECTORY;

        public static final String[] PROJECTION = {_ID, NAME };

        private Dataclass() {
        }

        public String getName() {
            return fName;
        }

        /**
         * Returns null when context is null, because the authority is read from a string resource.
         */
        public static Uri getContentUri(final Context context) {
            return context != null ? Uri.parse("content://".concat(getAuthorityPath(context,
                    AUTHORITY_SUFFIX))) : null;
        }
    }

    public interface DataclassSettingsColumns {
        String DATACLASS_NAME = "dataclass_name";
        String SYNC_SCHEDULE_RULE = "sync_schedule_rule";
        String SYNC_URL = "sync_url";
        String SYNC_AUTO = "sync_auto";
        String ENABLED = "enabled";
        String ACCOUNT_NAME = "account_name";
        String DIRTY = "dirty";
    }

    /**
     * Holds one dataclass_settings row; PROJECTION has no account_name or dirty column, so neither
     * is read from the cursor.
     */
    public static final class DataclassSettings implements DataclassSettingsColumns, BaseColumns {
        private long fId;
        private String fDataclassName;
        private String fSyncScheduleRule;
        private String fSyncUrl;
        private int fSyncAuto;
        private int fEnabled;
        private String fAccountName;

        public static final String CONTENT_DIRECTORY = "dataclass_settings";
        public static final String CONTENT_TYPE =
                "vnd.torsavio.cursor.dir/" + CONTENT_DIRECTORY;
        public static final String CONTENT_ITEM_TYPE =
                "vnd.torsavio.cursor.item/" + CONTENT_DIRECTORY;
        private static final String AUTHORITY_SUFFIX = "settings";

        public static final String[] PROJECTION =
                { _ID,
                        DATACLASS_NAME,
                        SYNC_SCHEDULE_RULE,
                        SYNC_URL,
                        SYNC_AUTO,
                        ENABLED };

        public long getId() {
            return fId;
        }

        public void setId(long id) {
            this.fId = id;
        }

        /**
         * With a non-null limitedAccountName, both the dataclass name and the account must match;
         * with null, only the name is filtered, so a row of any account can be returned. Only the
         * first row the provider returns is used; no rows or a null cursor give null.
         */
        public static DataclassSettings getByDataclassName(String limitedAccountName,
                ContentResolver contentResolver, String dataclassName, Context context) {
            String selection;
            String[] selectionArgs;
            if (limitedAccountName != null) {
                selection = DataclassSettingsColumns.DATACLASS_NAME + "=? and " +
                        DataclassSettingsColumns.ACCOUNT_NAME + "=?";
                selectionArgs = new String[] { dataclassName, limitedAccountName };
            }
            else {
                selection = DataclassSettingsColumns.DATACLASS_NAME + "=? ";
                selectionArgs = new String[] { dataclassName };
            }

            Cursor cursor = contentResolver.query(getContentUri(context),
                    PROJECTION, selection, selectionArgs, null);

            if (null != cursor) {
                try {
                    // Reads columns by index without the -1 fallback of the helpers above, so
                    // every column read here must be in PROJECTION.
                    if (cursor.moveToFirst()) {
                        DataclassSettings dataclassSettings = new DataclassSettings();
                        dataclassSettings.fId = cursor.getLong(cursor.getColumnIndex(_ID));
                        dataclassSettings.fDataclassName = cursor.getString(cursor.getColumnIndex
                                (DATACLASS_NAME));
                        dataclassSettings.fSyncScheduleRule =
                                cursor.getString(cursor.getColumnIndex(SYNC_SCHEDULE_RULE));
                        dataclassSettings.fSyncUrl =
                                cursor.getString(cursor.getColumnIndex(SYNC_URL));
                        dataclassSettings.fSyncAuto =
                                cursor.getInt(cursor.getColumnIndex(SYNC_AUTO));
                        dataclassSettings.fEnabled =
                                cursor.getInt(cursor.getColumnIndex(ENABLED));
                        // account_name is not in PROJECTION, so it is copied from the argument and
                        // stays null when no account was given.
                        dataclassSettings.fAccountName = limitedAccountName;
                        return dataclassSettings;
                    }
                } finally {
                    // Runs on both the return path and the no-row path, so the cursor is closed
                    // either way.
                    if (null != cursor) {
                        cursor.close();
                    }
                }
            }

            return null;
        }

        public static Uri getContentUri(Context context) {
            return context != null ? Uri.parse("content://".concat(getAuthorityPath(context,
                    AUTHORITY_SUFFIX))) : null;
        }
    }

    public interface DataclassStatisticsColumns {
        String DATACLASS_NAME = "dataclass_name";
        String LAST_SYNC_STATUS = "last_sync_status";
        String LAST_SYNC_TIME = "last_sync_time";
        String LAST_SUCCESS_SYNC_TIME = "last_success_sync_time";
        String TOTAL_ITEMS_COUNT = "total_items_count";
        String SYNCED_ITEMS_COUNT = "synced_items_count";
        String PENDING_ITEMS_COUNT = "pending_items_count";
        String LAST_UPDATE_TIME = "last_update_time";
        String ACCOUNT_NAME = "account_name";
    }

    /**
     * Snapshot of one dataclass_stats row; instances come only from the getByDataclassName
     * factories, because the constructor is private.
     */
    public static final class DataclassStatistics
            implements DataclassStatisticsColumns, BaseColumns {
        private long fId;
        private String fDataclassName;
        private int fLastSyncStatus;
        private long fLastSuccessSyncTime;
        private int fTotalItemCount;
        private int fPendingItemsCount;
        private int fSyncedItemsCount;

        public static final String CONTENT_DIRECTORY = "dataclass_stats";
        public static final String CONTENT_TYPE =
                "vnd.torsavio.cursor.dir/" + CONTENT_DIRECTORY;
        public static final String CONTENT_ITEM_TYPE =
                "vnd.torsavio.cursor.item/" + CONTENT_DIRECTORY;
        /**
         * Query parameter that scheduleRefresh adds to the stats URI with the value true.
         */
        public static final String REFRESH_DATA = "refresh_data";
        private static final String AUTHORITY_SUFFIX = "stats";

        public static final String[] PROJECTION =
                { _ID,
                        DATACLASS_NAME,
                        LAST_SYNC_TIME,
                        LAST_SYNC_STATUS,
                        LAST_SUCCESS_SYNC_TIME,
                        TOTAL_ITEMS_COUNT,
                        SYNCED_ITEMS_COUNT,
                        PENDING_ITEMS_COUNT,
                        SYNCED_ITEMS_COUNT,
                        LAST_UPDATE_TIME,
                        ACCOUNT_NAME };

        private DataclassStatistics() {
        }

        /**
         * Filters by dataclass name only, across all accounts. Fills id, name, last status, last
         * success time and pending count through the -1-fallback helpers; the synced and total
         * counts are left at 0.
         */
        public static DataclassStatistics getByDataclassName(String dataclassName,
                Context context) {
            ContentResolver contentResolver = context.getContentResolver();

            Cursor cursor = contentResolver.query(getContentUri(context),
                    PROJECTION, "dataclass_name=?", new String[] { dataclassName }, null);

            if (null != cursor) {
                try {
                    if (cursor.moveToFirst()) {
                        DataclassStatistics dataclassStatistics = new DataclassStatistics();
                        dataclassStatistics.fId = Dataclasses.getColumnLong(cursor, _ID);
                        dataclassStatistics.fDataclassName =
                                Dataclasses.getDataclassName(cursor);
                        dataclassStatistics.fLastSyncStatus =
                                Dataclasses.getColumnInt(cursor, LAST_SYNC_STATUS);
                        dataclassStatistics.fLastSuccessSyncTime =
                                Dataclasses.getColumnLong(cursor, LAST_SUCCESS_SYNC_TIME);
                        dataclassStatistics.fPendingItemsCount =
                                Dataclasses.getColumnInt(cursor, PENDING_ITEMS_COUNT);
                        return dataclassStatistics;
                    }
                } finally {
                    closeCursor(cursor);
                }
            }

            return null;
        }

        /**
         * The caller supplies the URI. Unlike the two-argument form, this one also fills the
         * synced count, and the total count comes from a separate contacts query rather than from
         * the stats row.
         */
        public static DataclassStatistics getByDataclassName(ContentResolver contentResolver,
                Uri uri, String dataclassName, String limitedAccountName) {
            String selection;
            String[] selectionArgs;
            if (limitedAccountName != null) {
                selection = DATACLASS_NAME + "=? and " + ACCOUNT_NAME + "=?";
                selectionArgs = new String[] { dataclassName, limitedAccountName };
            }
            else {
                selection = DATACLASS_NAME + "=? ";
                selectionArgs = new String[] { dataclassName };
            }

            Cursor cursor = contentResolver.query(uri,
                    PROJECTION, selection, selectionArgs, null);

            if (null != cursor) {
                try {
                    if (cursor.moveToFirst()) {
                        DataclassStatistics dataclassStatistics = new DataclassStatistics();
                        dataclassStatistics.fId = Dataclasses.getColumnLong(cursor, _ID);
                        dataclassStatistics.fDataclassName =
                                Dataclasses.getDataclassName(cursor);
                        dataclassStatistics.fLastSyncStatus =
                                Dataclasses.getColumnInt(cursor, LAST_SYNC_STATUS);
                        dataclassStatistics.fLastSuccessSyncTime =
                                Dataclasses.getColumnLong(cursor, LAST_SUCCESS_SYNC_TIME);
                        dataclassStatistics.fPendingItemsCount =
                                Dataclasses.getColumnInt(cursor, PENDING_ITEMS_COUNT);
                        dataclassStatistics.fSyncedItemsCount =
                                Dataclasses.getColumnInt(cursor, SYNCED_ITEMS_COUNT);
                        // Runs a second query while the stats cursor is still open; the stats
                        // cursor is closed in the finally below.
                        dataclassStatistics.fTotalItemCount = getCloudContactsCount(contentResolver);
                        return dataclassStatistics;
                    }
                } finally {
                    closeCursor(cursor);
                }
            }

            return null;
        }

        private static void closeCursor(Cursor cursor) {
            if (null != cursor) {
                cursor.close();
            }
        }

        public long getLastSuccessSyncTime() {
            return fLastSuccessSyncTime;
        }

        public int getLastSyncStatus() {
            return fLastSyncStatus;
        }

        public int getPendingItemsCount() {
            return fPendingItemsCount;
        }

        public int getSyncedItemsCount() {
            return fSyncedItemsCount;
        }

        public int getTotalItemCount() {
            return fTotalItemCount;
        }

        /**
         * Passes a null UriUtils, so the static Uri.parse builds the URI.
         */
        public static Uri getContentUri(Context context) {
            return getContentUri(context, null);
        }

        /**
         * A non-null UriUtils does the parsing in place of Uri.parse, so callers can supply their
         * own parser; a null context gives null.
         */
        public static Uri getContentUri(Context context, UriUtils uriUtils) {
            if (context != null) {
                if (uriUtils != null) {
                    return uriUtils.parse("content://".concat(getAuthorityPath(context,
                            AUTHORITY_SUFFIX)));
                } else {
                    return Uri.parse("content://".concat(getAuthorityPath(context,
                            AUTHORITY_SUFFIX)));
                }
            } else {
                return null;
            }
        }

        /**
         * The null third argument matches the UriUtils overload, not the account one, so no
         * account filter is sent.
         */
        public static void scheduleRefresh(ContentObserver contentObserver, Context context) {
            scheduleRefresh(contentObserver, context, null);
        }

        /**
         * Registers the observer with notifyForDescendants set to true, so changes under child
         * URIs of the stats URI are reported as well. Then it queries with refresh_data=true and
         * account_name equal to limitedAccountName. The result is never read; the cursor is only
         * closed.
         */
        public static void scheduleRefresh(ContentObserver contentObserver, String limitedAccountName, Context context) {
            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.registerContentObserver(getContentUri(context), true, contentObserver);
            Cursor cursor = contentResolver.query(getContentUri(context).buildUpon().
                    appendQueryParameter(REFRESH_DATA, "true").build(), null,
                    DataclassStatisticsColumns.ACCOUNT_NAME+" =?", new String[] { limitedAccountName }, null);

            if (null != cursor) {
                closeCursor(cursor);
            }
        }

        /**
         * Same as the account variant, but with no selection and with the URI parsed through
         * uriUtils when it is non-null. The URI is built twice: once for the observer and once for
         * the query.
         */
        public static void scheduleRefresh(ContentObserver contentObserver, Context context, UriUtils uriUtils) {
            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.registerContentObserver(getContentUri(context, uriUtils), true, contentObserver);
            Cursor cursor = contentResolver.query(getContentUri(context, uriUtils).buildUpon().
                    appendQueryParameter(REFRESH_DATA, "true").build(), null, null, null, null);

            if (null != cursor) {
                closeCursor(cursor);
            }
        }

        /**
         * Counts raw contacts whose account name and type match the constants and whose DELETED
         * flag is 0, meaning rows not marked as deleted. The projection asks for _COUNT, and the
         * count is read from column 0 of the first row. A null cursor or an empty result gives 0.
         */
        private static int getCloudContactsCount(final ContentResolver contentResolver) {
            final String cloudName = "Cloud";
            final String cloudType = "com.vcast.mediamanager.account";
            final String isNotDeleted = "0";

            Cursor cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts.Photo._COUNT},
                    ContactsContract.RawContacts.ACCOUNT_NAME + "=? AND "
                            + ContactsContract.RawContacts.ACCOUNT_TYPE + "=? AND " +
                            ContactsContract.RawContacts.DELETED + "=?",
                    new String[] {cloudName, cloudType, isNotDeleted}, null);

            if (null != cursor) {
                try {
                    // Checking getCount before moveToFirst makes an empty cursor fall through to
                    // return 0 instead of reading a row that does not exist.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int cloudContactsCount = cursor.getInt(0);
                        return cloudContactsCount;
                    }
                } finally {
                    closeCursor(cursor);
                }
            }

            return 0;
        }
    }
}
