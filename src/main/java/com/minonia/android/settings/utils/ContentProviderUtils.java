/*
 * Each write first makes sure the dataclass row exists. It then tries an update of the row matched
 * by dataclass name and account, and inserts only when the update changed no row, which gives an
 * upsert keyed on that pair. Settings and statistics use separate provider URIs but share one
 * selection, and that selection treats a null account like an empty one. The dirty-flag reset is a
 * separate update keyed only on the dataclass name.
 */
package com.minonia.android.settings.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.minonia.android.settings.provider.dataclasses.Dataclasses;

/**
 * Writes the sync settings and statistics of a dataclass (e.g. "contacts") through the
 * dataclasses provider. Statistics given as -1 are left unchanged.
 */
public final class ContentProviderUtils {

    private ContentProviderUtils() {
    }

    /**
     * Called first by both upsert methods, before their own update or insert.
     */
    private static void ensureDataclass(ContentResolver resolver, String dataclass, Context context) {
        ContentValues values = new ContentValues();
        values.put(Dataclasses.DataclassColumns.NAME, dataclass);
        // The name column replaces on conflict, so this is a no-op for a known dataclass.
        resolver.insert(Dataclasses.Dataclass.getContentUri(context), values);
    }

    /**
     * A null account becomes an empty string to match the ifnull in the selection. For example,
     * dataclass "contacts" with a null account gives {"contacts", ""}, which still finds a row
     * whose account_name is NULL.
     */
    private static String[] selectionArgs(String dataclass, String accountName) {
        return new String[]{dataclass, accountName == null ? "" : accountName};
    }

    private static final String WHERE_DATACLASS_AND_ACCOUNT =
            "dataclass_name=? AND ifnull(account_name,'')=?";

    public static void createOrUpdateDataclassSettings(ContentResolver resolver, String dataclass,
            boolean enabled, boolean syncAuto, String syncUrl, String accountName, Context context) {
        ensureDataclass(resolver, dataclass, context);
        ContentValues values = new ContentValues();
        values.put(Dataclasses.DataclassSettingsColumns.DATACLASS_NAME, dataclass);
        // The account is stored exactly as given, null included. The selection still matches a
        // null account through ifnull.
        values.put(Dataclasses.DataclassSettingsColumns.ACCOUNT_NAME, accountName);
        values.put(Dataclasses.DataclassSettingsColumns.ENABLED, enabled ? 1 : 0);
        values.put(Dataclasses.DataclassSettingsColumns.SYNC_AUTO, syncAuto ? 1 : 0);
        values.put(Dataclasses.DataclassSettingsColumns.SYNC_URL, syncUrl);
        Uri uri = Dataclasses.DataclassSettings.getContentUri(context);
        // An update count of 0 means there is no row for this dataclass and account, so the same
        // values are inserted. The first call for "contacts" inserts, and later calls update.
        if (resolver.update(uri, values, WHERE_DATACLASS_AND_ACCOUNT, selectionArgs(dataclass, accountName)) == 0) {
            resolver.insert(uri, values);
        }
    }

    public static void synchronizeDataclass(ContentResolver resolver, String dataclass,
            String accountName, int lastSyncStatus, long lastSyncTime, long lastSuccessfulSyncTime,
            int syncedItems, int totalItems, int pendingItems, Context context) {
        ensureDataclass(resolver, dataclass, context);
        ContentValues values = new ContentValues();
        values.put(Dataclasses.DataclassStatisticsColumns.DATACLASS_NAME, dataclass);
        values.put(Dataclasses.DataclassStatisticsColumns.ACCOUNT_NAME, accountName);
        // A value of -1 leaves the column out of the values. An update then keeps the stored
        // value, and an insert simply omits that column.
        if (lastSyncStatus != -1) {
            values.put(Dataclasses.DataclassStatisticsColumns.LAST_SYNC_STATUS, lastSyncStatus);
        }
        if (lastSyncTime != -1L) {
            values.put(Dataclasses.DataclassStatisticsColumns.LAST_SYNC_TIME, lastSyncTime);
        }
        if (lastSuccessfulSyncTime != -1L) {
            values.put(Dataclasses.DataclassStatisticsColumns.LAST_SUCCESS_SYNC_TIME, lastSuccessfulSyncTime);
        }
        if (syncedItems != -1) {
            values.put(Dataclasses.DataclassStatisticsColumns.SYNCED_ITEMS_COUNT, syncedItems);
        }
        if (totalItems != -1) {
            values.put(Dataclasses.DataclassStatisticsColumns.TOTAL_ITEMS_COUNT, totalItems);
        }
        if (pendingItems != -1) {
            values.put(Dataclasses.DataclassStatisticsColumns.PENDING_ITEMS_COUNT, pendingItems);
        }
        Uri uri = Dataclasses.DataclassStatistics.getContentUri(context);
        // The same update-then-insert upsert used for settings.
        if (resolver.update(uri, values, WHERE_DATACLASS_AND_ACCOUNT, selectionArgs(dataclass, accountName)) == 0) {
            resolver.insert(uri, values);
        }
    }

    /**
     * Marks the dataclass settings as sent to the server.
     */
    public static void resetDataclassDirtyFlag(ContentResolver resolver, String dataclass, Context context) {
        ContentValues values = new ContentValues();
        // Matches on dataclass name only, so the rows of every account for that dataclass are
        // reset.
        values.put(Dataclasses.DataclassSettingsColumns.DIRTY, 0);
        resolver.update(Dataclasses.DataclassSettings.getContentUri(context), values,
                "dataclass_name=?", new String[]{dataclass});
    }

    /**
     * A copy of the values without the given key.
     */
    public static ContentValues excludeCertainContentValue(ContentValues values, String key) {
        // Works on a copy, so the caller's values stay as they were. Removing a key that is not
        // present changes nothing.
        ContentValues result = new ContentValues(values);
        result.remove(key);
        return result;
    }
}
