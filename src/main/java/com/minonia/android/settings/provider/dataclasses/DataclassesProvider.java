/*
 * A content provider serves three SQLite tables, dataclasses, dataclass_settings and
 * dataclass_stats, each through a list URI and a single-item URI. Every data method and getType
 * first calls initIfNecessary, which injects the dependencies and registers the URI patterns. The
 * match code then picks the table and the row filter for the call. Writes use the helper's
 * writable database and notify observers of the URI. Queries attach that URI to the cursor they
 * return. Updates from callers that fail the signed-and-self check lose one column, and their
 * settings rows are forced dirty; stats updates get a fresh timestamp.
 */
package com.minonia.android.settings.provider.dataclasses;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import androidx.compose.material.a_2;

import com.minonia.android.common.injection.InjectedContentProvider;
import com.minonia.android.settings.R;
import com.minonia.android.settings.langutils.LangUtils;
import com.minonia.android.settings.security.Permissions;
import com.minonia.android.settings.utils.ContentProviderUtils;
import com.minonia.android.util.Log;

import java.util.List;

import javax.inject.Inject;

public class DataclassesProvider extends InjectedContentProvider {

    /**
     * Match codes returned by URIMATCHER; each list code is paired with the item code one above it
     * (1/2, 3/4, 5/6).
     */
    private static final int DATACLASSES = 1;
    private static final int DATACLASSES_NAME = 2;
    private static final int DATACLASS_SETTINGS = 3;
    private static final int DATACLASS_SETTINGS_ID = 4;
    private static final int DATACLASS_STATS = 5;
    private static final int DATACLASS_STATS_ID = 6;
    private static final String LOG_TAG = DataclassesProvider.class.getSimpleName();
    /**
     * Static, so all instances share one matcher, and it also serves as the lock in
     * initIfNecessary.
     */
    private static final UriMatcher URIMATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    @Inject
    Log log;
    @Inject
    DataClassStats dataClassStats;
    @Inject
    DataclassesDatabaseHelper dataclassesDatabaseHelper;

    /**
     * Written only inside the synchronized block, so injection and pattern registration run once
     * per instance.
     */
    private boolean mInitialized;

    /**
     * Setup happens on first use instead of in onCreate, so every method that reads an injected
     * field or URIMATCHER must call this first; otherwise the fields are still null and match
     * would find no patterns.
     */
    private void initIfNecessary() {
        synchronized (URIMATCHER) {
            if(!mInitialized) {
                inject();
                // The authority comes from a string resource, so only URIs carrying that authority
                // match; any other URI falls to the default branches, which throw
                // IllegalArgumentException.
                initUriMatcher(getContext().getString(R.string.chdataclasses_authority));
                mInitialized = true;
            }
        }
    }

    private void initUriMatcher(String authority) {
        URIMATCHER.addURI(authority, "dataclasses", DATACLASSES);
        // "*" accepts any text in the second segment and "#" only digits: settings/12 matches
        // DATACLASS_SETTINGS_ID, but settings/abc matches nothing and is rejected.
        URIMATCHER.addURI(authority, "dataclasses/*", DATACLASSES_NAME);
        URIMATCHER.addURI(authority, "settings", DATACLASS_SETTINGS);
        URIMATCHER.addURI(authority, "settings/#", DATACLASS_SETTINGS_ID);
        URIMATCHER.addURI(authority, "stats", DATACLASS_STATS);
        URIMATCHER.addURI(authority, "stats/#", DATACLASS_STATS_ID);
    }

    /**
     * Returns the second path segment, so dataclasses/wifi yields wifi; it is called only for
     * DATACLASSES_NAME, whose URIs always have two segments.
     */
    private String getDataClassName(Uri uri) {
        List<String> stringList = uri.getPathSegments();
        return stringList.get(1);
    }

    /**
     * Changes the passed ContentValues in place, setting last_update_time to the current epoch
     * milliseconds, and returns the same object.
     */
    private ContentValues updateLastUpdateTime(ContentValues values) {
        values.put("last_update_time", System.currentTimeMillis());
        return values;
    }

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {
        initIfNecessary();
        // The permission check runs before the database is opened or any row is touched.
        Permissions.checkPermission(getContext(), Permissions.getReadWriteProviders(getContext()));
        int ret;
        SQLiteDatabase db = dataclassesDatabaseHelper.getWritableDatabase();
        String dataClassName;
        switch (URIMATCHER.match(uri)) {
        case DATACLASSES:
            ret = db.delete("dataclasses", where, selectionArgs);
            break;
        case DATACLASSES_NAME:
            // The name is escaped as an SQL string literal; a non-empty caller clause is handed to
            // a_2.k with " AND(" and ')' and appended, so the name filter is always kept.
            dataClassName = getDataClassName(uri);
            where = "name=" + DatabaseUtils.sqlEscapeString(dataClassName) +
                (!LangUtils.isEmpty(where) ? a_2.k(')', " AND(", where) : "");
            ret = db.delete("dataclasses", where, selectionArgs);
            break;
        case DATACLASS_SETTINGS:
            ret = db.delete("dataclass_settings", where, selectionArgs);
            break;
        case DATACLASS_SETTINGS_ID:
            // The "#" pattern limits this segment to digits, which is why it is concatenated into
            // the clause without quoting.
            String id = uri.getPathSegments().get(1);
            where = "_id=" + id +
                (!LangUtils.isEmpty(where) ? a_2.k(')', " AND(", where) : "");
                ret = db.delete("dataclass_settings", where, selectionArgs);
            break;
        case DATACLASS_STATS:
            ret = db.delete("dataclass_stats", where, selectionArgs);
            break;
        case DATACLASS_STATS_ID:
            id = uri.getPathSegments().get(1);
            where = "_id=" + id +
                (!LangUtils.isEmpty(where) ? a_2.k(')', " AND(", where) : "");
            ret = db.delete("dataclass_stats", where, selectionArgs);
            break;
        default:
            throw new IllegalArgumentException(unnamed.ComposeUtils.concatUri("Unknown URI ", uri));
        }
        // Observers of the incoming URI are notified even when ret is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return ret;
    }

    @Override
    public String getType(Uri uri) {
        initIfNecessary();
        switch (URIMATCHER.match(uri)) {
            case DATACLASSES:
                return "vnd.torsavio.cursor.dir/dataclasses";
            case DATACLASSES_NAME:
                return "vnd.torsavio.cursor.item/dataclasses";
            case DATACLASS_SETTINGS:
                return "vnd.torsavio.cursor.dir/dataclass_settings";
            case DATACLASS_SETTINGS_ID:
                return "vnd.torsavio.cursor.item/dataclass_settings";
            case DATACLASS_STATS:
                return "vnd.torsavio.cursor.dir/dataclass_stats";
            case DATACLASS_STATS_ID:
                return "vnd.torsavio.cursor.item/dataclass_stats";
        }
        throw new IllegalArgumentException(unnamed.ComposeUtils.concatUri("Unsupported URI: ", uri));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        initIfNecessary();
        Permissions.checkPermission(getContext(), Permissions.getReadWriteProviders(getContext()));
        SQLiteDatabase db = dataclassesDatabaseHelper.getWritableDatabase();
        // Stays null when the insert fails, so the caller gets null and no notification is sent.
        Uri content_uri = null;
        long ID;
        // Only list URIs are accepted here; item URIs fall through to the throw.
        switch (URIMATCHER.match(uri)) {
        case DATACLASSES:
            ID = db.insert("dataclasses", "", values);
            // SQLiteDatabase.insert returns -1 on failure, and real row ids start at 1, hence the
            // test for a positive id.
            if(0 < ID) {
                // The returned URI is built from the table's content URI plus the new row id, not
                // from the incoming uri.
                content_uri = ContentUris.withAppendedId(Dataclasses.Dataclass.getContentUri(getContext()), ID);
                getContext().getContentResolver().notifyChange(content_uri, null);
            }
            return content_uri;
        case DATACLASS_SETTINGS:
            ID = db.insert("dataclass_settings", "", values);
            if(0 < ID) {
                content_uri = ContentUris.withAppendedId(Dataclasses.DataclassSettings.getContentUri(getContext()), ID);
                getContext().getContentResolver().notifyChange(content_uri, null);
            }
            return content_uri;
        case DATACLASS_STATS:
            ID = db.insert("dataclass_stats", "", values);
            if(0 < ID) {
                content_uri = ContentUris.withAppendedId(Dataclasses.DataclassStatistics.getContentUri(getContext()), ID);
                getContext().getContentResolver().notifyChange(content_uri, null);
            }
            return content_uri;
        }
        throw new IllegalArgumentException(unnamed.ComposeUtils.concatUri("Unsupported URI: ", uri));
    }

    @Override
    public boolean onCreate() {
        // Reports success without any work; all setup waits for initIfNecessary.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] selectionArgs, String sortField) {
        Cursor result;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String default_projection[];
        String default_where = null;
        String id;
        String[] whereArgs = null;
        String default_sortField  =BaseColumns._ID;

        initIfNecessary();
        SQLiteDatabase db = dataclassesDatabaseHelper.getReadableDatabase();
        // Item URIs select by their path segment only; list URIs use the caller's selection.
        switch (URIMATCHER.match(uri)) {
        case DATACLASSES:
            builder.setTables("dataclasses");
            default_projection = Dataclasses.Dataclass.PROJECTION;
            default_where = where;
            whereArgs = selectionArgs;
            break;
        case DATACLASSES_NAME:
            builder.setTables("dataclasses");
            id = uri.getPathSegments().get(1);
            whereArgs = new String[] { id };
            default_projection = Dataclasses.Dataclass.PROJECTION;
            default_where = "name = ?";
            break;
        case DATACLASS_SETTINGS:
            builder.setTables("dataclass_settings");
            default_projection = Dataclasses.DataclassSettings.PROJECTION;
            default_where = where;
            whereArgs = selectionArgs;
            break;
        case DATACLASS_SETTINGS_ID:
            builder.setTables("dataclass_settings");
            id = uri.getPathSegments().get(1);
            whereArgs = new String[] { id };
            default_projection = Dataclasses.DataclassSettings.PROJECTION;
            default_where = BaseColumns._ID + " = ?";
            break;
        case DATACLASS_STATS:
            builder.setTables("dataclass_stats");
            default_projection = Dataclasses.DataclassStatistics.PROJECTION;
            // With ?refresh_data=true the stats are refreshed before reading: selectionArgs
            // {"wifi"} passes wifi, while null or any other argument count passes null.
            if (Boolean.parseBoolean(uri.getQueryParameter("refresh_data"))) {
                String dataClassName = selectionArgs != null && 1 == selectionArgs.length ? selectionArgs[0] : null;
                dataClassStats.onDataclassStatsUpdated(dataClassName);
            }
            default_where = where;
            whereArgs = selectionArgs;
            break;
        case DATACLASS_STATS_ID:
            builder.setTables("dataclass_stats");
            id = uri.getPathSegments().get(1);
            whereArgs = new String[] { id };
            default_projection = Dataclasses.DataclassStatistics.PROJECTION;
            default_where = BaseColumns._ID + " = ?";
            break;
        default:
            throw new IllegalArgumentException(unnamed.ComposeUtils.concatUri("Unknown URI ", uri));
        }
        // A caller projection fully replaces the default one; a null or empty sortField falls back
        // to ordering by _id.
        result = builder.query(db, (projection == null) ? default_projection : projection,
            default_where, whereArgs,
                null, null, (sortField == null || sortField.isEmpty()) ? default_sortField : sortField);
        if(result != null) {
            // Lets this cursor see the notifyChange calls that delete, insert and update send for
            // the same URI.
            result.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        initIfNecessary();
        int ret;
        SQLiteDatabase db = dataclassesDatabaseHelper.getWritableDatabase();
        String id;

        // Runs before the match, so for every table a caller that fails the signed-and-self check
        // cannot write dataclass_name.
        if (!Permissions.checkSignedAndSelfCall(getContext(), Permissions.getReadWriteProviders(getContext())))
        {
            values = ContentProviderUtils.excludeCertainContentValue(values, "dataclass_name");
        }

        switch (URIMATCHER.match(uri)) {
        case DATACLASSES:
            ret = db.update("dataclasses", values, where, selectionArgs);
            break;
        case DATACLASSES_NAME:
            String dataClassName = uri.getPathSegments().get(1);
            where = "name=" + DatabaseUtils.sqlEscapeString(dataClassName) +
                (!LangUtils.isEmpty(where) ? a_2.k(')', " AND(", where) : "");
            ret = db.update("dataclasses", values, where, selectionArgs);
            break;
        case DATACLASS_SETTINGS:
            // A failing caller always gets dirty=1, even if it sent dirty=0; a passing caller
            // keeps its own dirty value, which defaults to 1 only when absent.
            if (!Permissions.checkSignedAndSelfCall(getContext(), Permissions.getReadWriteProviders(getContext()))) {
                values.put("dirty", 1);
            }
            else if (!values.containsKey("dirty")) {
                values.put("dirty", 1);
            }
            ret = db.update("dataclass_settings", values, where, selectionArgs);
            break;
        case DATACLASS_SETTINGS_ID:
            if (!Permissions.checkSignedAndSelfCall(getContext(), Permissions.getReadWriteProviders(getContext()))) {
                values.put("dirty", 1);
            }
            else if (!values.containsKey("dirty")) {
                values.put("dirty", 1);
            }
            id = uri.getPathSegments().get(1);
            where = "_id=" + id +
                (!LangUtils.isEmpty(where) ? a_2.k(')', " AND(", where) : "");
            ret = db.update("dataclass_settings", values, where, selectionArgs);
            break;
        case DATACLASS_STATS:
            // The timestamp overwrites any last_update_time the caller supplied.
            ret = db.update("dataclass_stats",
                    updateLastUpdateTime(values), where, selectionArgs);
            break;
        case DATACLASS_STATS_ID:
            // Same timestamp as the list case, applied before the id filter is built.
            values = updateLastUpdateTime(values);
            id = uri.getPathSegments().get(1);
            where = "_id=" + id +
                (!LangUtils.isEmpty(where) ? a_2.k(')', " AND(", where) : "");
            ret = db.update("dataclass_stats", values, where, selectionArgs);
            break;
        default:
            throw new IllegalArgumentException(unnamed.ComposeUtils.concatUri("Unknown URI ", uri));
        }
        // One notification for the incoming URI, whatever the number of rows changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return ret;
    }
}
