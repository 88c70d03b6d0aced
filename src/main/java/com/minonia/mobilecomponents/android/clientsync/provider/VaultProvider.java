/*
 * Serves read-only queries over a vault database's repository and file tables, and over joins of
 * the file table with album-style tables, with each route chosen by matching the query URI. Both
 * framework query overloads normalise the sort order and limit, then delegate to the
 * eight-argument query. That method injects dependencies and registers the URI patterns on first
 * use, then builds a selection for the matched route and runs it. Each returned cursor gets the
 * query URI as its notification URI. Insert, update and delete always throw, and getType maps the
 * same routes to MIME types.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.minonia.android.common.injection.InjectedContentProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.extensions.FeatureIdentifierExtensionKt;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;
import com.minonia.mobilecomponents.android.clientsync.sdk.MetadataCursor;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;

import javax.inject.Inject;
import javax.inject.Provider;

import unnamed.ComposeUtils;

public class VaultProvider extends InjectedContentProvider {
    /**
     * Searched for case-sensitively inside a sort order string, and everything after it becomes
     * the limit text.
     */
    public static final String LIMIT_CLAUSE = "LIMIT";
    /**
     * Route codes returned by uriMatcher once initUriMatcher has registered the patterns; query
     * and getType switch on them, so each pattern's code must stay distinct.
     */
    public static final int ROUTE_REPOSITORY = 1;
    public static final int ROUTE_REPOSITORY_ID = 2;
    public static final int ROUTE_FILE = 3;
    public static final int ROUTE_FILE_ID = 4;
    public static final int ROUTE_FILE_API_SDK = 5;
    public static final int ROUTE_PRIVATE_FOLDER = 6;
    public static final int ROUTE_FILE_PRINT_FOLDER = 7;
    public static final int ROUTE_SCREENSHOT = 8;
    public static final int ROUTE_SCREENSHOT_ID = 9;
    public static final int ROUTE_REPOSITORY_CLIENT_ATTRIBUTES = 11;
    public static final int ROUTE_REPOSITORY_CLIENT_ATTRIBUTES_ID = 12;
    public static final int ROUTE_SCAN_PATH_ALBUMS_ID = 13;
    public static final int ROUTE_SCAN_PATH_ALBUMS = 14;
    public static final int ROUTE_CLIENT_GENERATED_ALBUMS_ID = 15;
    public static final int ROUTE_CLIENT_GENERATED_ALBUMS = 16;

    /**
     * Default columns for the "api" route when the caller passes a null or empty projection; in
     * that case the rows are also grouped by contentToken.
     */
    public static final String[] PROJECTION_FILE_SDK_API = {
        "_id", "checksum",
        "contentToken", "name",
        "extension", "size",
        "width", "height",
        "versionCreated", "timelineDate",
        "orientation"
    };

    /**
     * Columns are prefixed with "a." and "b." because the print folder route queries "file a,
     * print_folder b"; used only when the caller's projection is null or empty.
     */
    public static final String[] PROJECTION_FILE_PRINT_FOLDER_SDK_API = {
        "a._id",
        "a.checksum",
        "a.contentToken",
        "a.name",
        "a.extension",
        "a.size",
        "a.width",
        "a.height",
        "a.versionCreated",
        "a.timelineDate",
        "a.orientation",
        "b.print_folder_date"
    };

    /**
     * Only file-table columns are listed, although the screenshot route joins "file a, screenshots
     * b".
     */
    public static final String[] PROJECTION_FILE_SCREENSHOTS_ALBUM_SDK_API = {
        "a._id",
        "a.checksum",
        "a.contentToken",
        "a.name",
        "a.extension",
        "a.size",
        "a.width",
        "a.height",
        "a.versionCreated",
        "a.timelineDate",
        "a.orientation"
    };

    /**
     * Adds b.source_path from the scan_path_albums side of the join; the default for both scan
     * path album routes.
     */
    public static final String[] PROJECTION_FILE_SCAN_PATH_ALBUMS_SDK_API = {
        "a._id",
        "a.checksum",
        "a.contentToken",
        "a.name",
        "a.extension",
        "a.size",
        "a.width",
        "a.height",
        "a.versionCreated",
        "a.timelineDate",
        "a.orientation",
        "b.source_path"
    };

    /**
     * Default for both client-generated album routes, which join "file a, clientgenerated b"; only
     * file-table columns are returned.
     */
    public static final String[] PROJECTION_FILE_CLIENT_GENERATED_ALBUMS_SDK_API = {
        "a._id",
        "a.checksum",
        "a.contentToken",
        "a.name",
        "a.extension",
        "a.size",
        "a.width",
        "a.height",
        "a.versionCreated",
        "a.timelineDate",
        "a.orientation"
    };

    @Inject
    Log log;
    /**
     * Empty of this provider's patterns until initIfNecessary runs initUriMatcher.
     */
    @Inject
    UriMatcher uriMatcher;
    /**
     * query asks this provider for a builder on every call, and the private folder route asks for
     * a second one.
     */
    @Inject
    Provider<SelectionBuilder> selectionBuilderProvider;
    @Inject
    ThumbnailBuilderHelper thumbnailBuilderHelper;
    /**
     * Serves every route except the private folder route.
     */
    @Inject
    VaultDatabase vaultDatabase;
    /**
     * This and the private vault provider are resolved per query, and a feature flag picks between
     * them.
     */
    @Inject
    Provider<SecureVaultDataBase> secureVaultDatabaseProvider;
    @Inject
    Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;
    @Inject
    Provider<FeatureManager> featureManagerProvider;
    @Inject
    ContentResolver contentResolver;
    @Inject
    VaultContract vaultContract;
    @Inject
    VaultContract.PrintFolder printFolder;
    @Inject
    VaultContract.Screenshot screenshot;
    @Inject
    VaultContract.ScanPathAlbums scanPathAlbums;
    @Inject
    VaultContract.ClientGenerated clientGenerated;
    @Inject
    VaultContract.RepositoryClientAttributes repositoryClientAttributes;

    /**
     * Set only by initIfNecessary, after injection and URI registration have both completed.
     */
    private boolean initialized;

    /**
     * Splits trailing LIMIT text off a sort order, e.g. "name ASC LIMIT 10" gives ("name ASC", "
     * 10"): the sort part is trimmed but the limit keeps its leading space. With null input both
     * parts are null; with no "LIMIT" the sort order is returned unchanged and the limit is null.
     * A lowercase "limit" is not split.
     */
    public Pair<String, String> splitSortOrderAndLimit(String sortOrder) {

        String sortOrder2 = sortOrder;
        String limit = null;
        if (sortOrder != null) {
            int limitPosition = sortOrder.indexOf(LIMIT_CLAUSE);
            if (limitPosition > -1) {
                limit = sortOrder.substring(limitPosition + LIMIT_CLAUSE.length());
                sortOrder2 = sortOrder.substring(0, limitPosition).trim();
            }
        }
        return new Pair<>(sortOrder2, limit);
    }

    /**
     * The provider is read-only, so update, insert and delete all throw.
     */
    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns without injecting anything; dependencies arrive lazily through initIfNecessary.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * This legacy form has no group-by or having arguments, so both are passed as null, and any
     * LIMIT text in the sort order becomes the limit.
     */
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Pair<String, String> sortOrderAndLimit = splitSortOrderAndLimit(sortOrder);
        return query(uri, projection, selection, selectionArgs, null, null, sortOrderAndLimit.first, sortOrderAndLimit.second);
    }

    /**
     * Reads the standard SQL query arguments from the bundle; a null bundle leaves every part
     * null.
     */
    @Nullable
    @Override
    @SuppressLint("InlinedApi")
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable Bundle bundle, @Nullable CancellationSignal cancellationSignal) {

        String sortOrder = null, selection = null, groupBy = null, limit = null, having = null;
        String[] selectionArgs = null;
        if (bundle != null) {
            sortOrder = bundle.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
            selection = bundle.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
            selectionArgs = bundle.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
            groupBy = bundle.getString(ContentResolver.QUERY_ARG_SQL_GROUP_BY);
            limit = bundle.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            having = bundle.getString(ContentResolver.QUERY_ARG_SQL_HAVING);
        }
        // LIMIT text inside the sort order is honoured only when no explicit limit argument was
        // supplied; with an explicit limit, the sort order is passed through untouched.
        if (sortOrder != null && !sortOrder.isEmpty() && (limit == null || limit.isEmpty())) {
            Pair<String, String> sortOrderAndLimit = splitSortOrderAndLimit(sortOrder);
            sortOrder = sortOrderAndLimit.first;
            limit = sortOrderAndLimit.second;
        }
        return query(uri, projection, selection, selectionArgs, groupBy, having, sortOrder, limit);
    }

    /**
     * Core query: each route picks a table or join, adds its fixed conditions in front of the
     * caller's selection, supplies a default projection where one exists, and runs the query.
     * Routes not matched fall through to the exception at the end.
     */
    @SuppressWarnings("fallthrough")
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder, String limit) {

        // Must come first, because uriMatcher and the other injected fields are unusable before
        // injection and pattern registration.
        initIfNecessary();
        // Opened for every route, including the private folder route, which queries a different
        // database.
        final SQLiteDatabase db1 = vaultDatabase.getReadableDatabase();
        final SelectionBuilder builder = selectionBuilderProvider.get();
        int uriMatch = uriMatcher.match(uri);
        Cursor c;

        switch (uriMatch) {
            // The ID variant is handled exactly like the list route, and the trailing path segment
            // adds no filter.
            case ROUTE_SCAN_PATH_ALBUMS_ID:
            case ROUTE_SCAN_PATH_ALBUMS:
                // The contract's join condition is put in front of the caller's condition with
                // AND, e.g. selection "a.size > ?" becomes "<join> AND a.size > ?". An empty
                // selection gives just the join.
                if ((null != selection) && (selection.length() != 0)) {
                    selection = scanPathAlbums.getInnerJoin() + " AND " + selection;
                } else {
                    selection = scanPathAlbums.getInnerJoin();
                }
                // Arguments are handed to the builder only when there is at least one, which is
                // the same pattern every route below uses.
                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table("file a, scan_path_albums b").where(selection, selectionArgs);
                } else {
                    builder.table("file a, scan_path_albums b").where(selection);
                }
                // rawQuery takes no group-by or having, so those arguments are dropped on the join
                // routes.
                c = builder.rawQuery(db1, (projection == null) || (projection.length == 0) ? PROJECTION_FILE_SCAN_PATH_ALBUMS_SDK_API : projection, sortOrder, limit, null, false);
                // Lets observers registered on this URI be told when the data changes.
                c.setNotificationUri(contentResolver, uri);
                return c;

            case ROUTE_CLIENT_GENERATED_ALBUMS_ID:
            case ROUTE_CLIENT_GENERATED_ALBUMS:
                if ((null != selection) && (selection.length() != 0)) {
                    selection = clientGenerated.getInnerJoin() + " AND " + selection;
                } else {
                    selection = clientGenerated.getInnerJoin();
                }
                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table("file a, clientgenerated b").where(selection, selectionArgs);
                } else {
                    builder.table("file a, clientgenerated b").where(selection);
                }
                c = builder.rawQuery(db1, (projection == null) || (projection.length == 0) ? PROJECTION_FILE_CLIENT_GENERATED_ALBUMS_SDK_API : projection, sortOrder, limit, null, false);
                c.setNotificationUri(contentResolver, uri);
                return c;

            // Falls through on purpose: the _id filter taken from the path (for example "42" in
            // repository/42) is added first, and then the repository case adds the table and the
            // caller's selection.
            case ROUTE_REPOSITORY_ID:
                builder.where("_id=?", uri.getLastPathSegment());
                // continues with the repository table query

            case ROUTE_REPOSITORY:
                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table("repository").where(selection, selectionArgs);
                } else {
                    builder.table("repository").where(selection);
                }
                // Unlike the join routes, this goes through builder.query, so groupBy and having
                // are honoured.
                c = builder.query(db1, projection, groupBy, having, sortOrder, limit);
                c.setNotificationUri(contentResolver, uri);
                return c;

            // Same fall-through as the repository ID route, here into the file table case.
            case ROUTE_FILE_ID:
                builder.where("_id=?", uri.getLastPathSegment());

            case ROUTE_FILE:
                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table("file").where(selection, selectionArgs);
                } else {
                    builder.table("file").where(selection);
                }
                c = builder.query(db1, projection, groupBy, having, sortOrder, limit);
                c.setNotificationUri(contentResolver, uri);
                return c;

            // Only rows with a non-null checksum are returned, and the caller's selection is
            // appended after that condition.
            case ROUTE_FILE_API_SDK:
                String newSelection;
                if ((null != selection) && (!selection.isEmpty())) {
                    newSelection = "checksum NOT NULL AND " + selection;
                } else {
                    newSelection = "checksum NOT NULL ";
                }
                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table("file").where(newSelection, selectionArgs);
                } else {
                    builder.table("file").where(newSelection);
                }
                // A caller-supplied projection keeps the caller's groupBy. A null or empty
                // projection switches to the default columns grouped by contentToken, giving one
                // row per content token.
                String newProjection[] = projection, newGroupBy = groupBy;
                if ((projection == null) || (projection.length == 0)) {
                    newProjection = PROJECTION_FILE_SDK_API;
                    newGroupBy = "contentToken";
                }
                c = builder.query(db1, newProjection, newGroupBy, having, sortOrder, limit);
                // The cursor is wrapped with the thumbnail helper, and the notification URI is set
                // on the wrapper, which is what callers receive.
                MetadataCursor metadataCursor = createMetadataCursor(c);
                metadataCursor.setNotificationUri(contentResolver, uri);
                return metadataCursor;

            case ROUTE_PRIVATE_FOLDER: {
                // When the private-folder-in-secure-repo feature is enabled, the secure vault
                // database is read; otherwise the private vault database is read.
                SQLiteDatabase db = featureManagerProvider.get().isEnabled(FeatureIdentifierExtensionKt.getPrivateFolderInSecureRepo()) ? secureVaultDatabaseProvider.get().getReadableDatabase() : privateVaultDatabaseProvider.get().getReadableDatabase();
                // Uses its own builder against db, so the builder and db1 prepared above are not
                // used on this route.
                final SelectionBuilder builder2 = selectionBuilderProvider.get();
                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder2.table("file").where(selection, selectionArgs);
                } else {
                    builder2.table("file").where(selection);
                }
                c = builder2.query(db, projection, groupBy, having, sortOrder, limit);
                c.setNotificationUri(contentResolver, uri);
                return c;
            }

            // Has no ID variant; otherwise handled like the album routes, with the print folder
            // join in front of the caller's selection.
            case ROUTE_FILE_PRINT_FOLDER:
                if ((null != selection) && (selection.length() != 0)) {
                    selection = printFolder.getInnerJoin() + " AND " + selection;
                } else {
                    selection = printFolder.getInnerJoin();
                }
                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table("file a, print_folder b").where(selection, selectionArgs);
                } else {
                    builder.table("file a, print_folder b").where(selection);
                }
                c = builder.rawQuery(db1, (projection == null) || (projection.length == 0) ? PROJECTION_FILE_PRINT_FOLDER_SDK_API : projection, sortOrder, limit, null, false);
                c.setNotificationUri(contentResolver, uri);
                return c;

            case ROUTE_SCREENSHOT_ID:
            case ROUTE_SCREENSHOT:
                String finalCndClause;
                if ((null != selection) && (selection.length() != 0)) {
                    // "state = 1" is appended after the caller's selection, so rows with any other
                    // state are excluded whatever the caller passes.
                    finalCndClause = screenshot.getInnerJoin() + " AND " + selection + " AND state = 1";
                } else {
                    finalCndClause = screenshot.getInnerJoin() + " AND state = 1";//  ignore photos with state = 0
                }
                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table("file a, screenshots b").where(finalCndClause, selectionArgs);
                } else {
                    builder.table("file a, screenshots b").where(finalCndClause);
                }
                c = builder.rawQuery(db1, (projection == null) || (projection.length == 0) ? PROJECTION_FILE_SCREENSHOTS_ALBUM_SDK_API : projection, sortOrder, limit, null, false);
                c.setNotificationUri(contentResolver, uri);
                return c;

            case ROUTE_REPOSITORY_CLIENT_ATTRIBUTES_ID:
            case ROUTE_REPOSITORY_CLIENT_ATTRIBUTES: {
                String localSelection = null;
                if ((null != selection) && (selection.length() != 0)) {
                    // The caller's selection is spliced after the relation text with ") WHERE (",
                    // so the result depends on the brackets the relation and builder provide
                    // rather than a plain AND.
                    localSelection = repositoryClientAttributes.getRelation() + ") WHERE (" + selection;
                } else {
                    localSelection = repositoryClientAttributes.getRelation();
                }
                String finalSortOrder = sortOrder;
                String finalLimit = limit;
                // Unlike the other routes, selectionArgs are passed even when null or empty, and
                // no default projection applies.
                builder.table("repository c LEFT OUTER JOIN repository_client_attributes d").where(localSelection, selectionArgs);
                // The only rawQuery call here with the last flag set to true.
                c = builder.rawQuery(db1, projection, finalSortOrder, finalLimit, null, true);
                // The only route that checks the cursor for null before setting the notification
                // URI.
                if (c != null) c.setNotificationUri(contentResolver, uri);
                return c;
            }

        }
        // Reached for any URI whose match code has no case above, including the no-match result.
        throw new UnsupportedOperationException(ComposeUtils.concatUri("Unknown uri: ", uri));
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * Collection routes and album ID routes get a "dir" type; only repository/# and file/# get an
     * "item" type. The private folder and repository client attributes routes are not listed, so
     * they throw here even though query serves them.
     */
    @Override
    public String getType(@NonNull Uri uri) {

        initIfNecessary();
        switch (uriMatcher.match(uri)) {
            case ROUTE_REPOSITORY:
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.repository";
            case ROUTE_CLIENT_GENERATED_ALBUMS_ID:
            case ROUTE_CLIENT_GENERATED_ALBUMS:
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
            case ROUTE_SCAN_PATH_ALBUMS_ID:
            case ROUTE_SCAN_PATH_ALBUMS:
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
            case ROUTE_SCREENSHOT_ID:
            case ROUTE_SCREENSHOT:
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
            case ROUTE_REPOSITORY_ID:
                return "vnd.android.cursor.item/vnd.vaultsyncadapter.repository";
            case ROUTE_FILE_API_SDK:
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
            case ROUTE_FILE_PRINT_FOLDER:
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
            case ROUTE_FILE_ID:
                return "vnd.android.cursor.item/vnd.vaultsyncadapter.file";
            case ROUTE_FILE:
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
            default:
                throw new UnsupportedOperationException(ComposeUtils.concatUri("Unknown uri: ", uri));
        }
    }

    /**
     * Synchronized so that concurrent callers run injection and registration once. inject must
     * come before initUriMatcher, which reads vaultContract, uriMatcher and log. The flag is set
     * last, so an exception leaves it false and the next call retries.
     */
    public synchronized void initIfNecessary() {
        if (!initialized) {
            inject();
            initUriMatcher(vaultContract.getContentAuthority());
            initialized = true;
        }
    }

    /**
     * "#" matches only a numeric segment and "*" matches any single segment, so repository/abc
     * does not match while screenshots/abc does. Patterns are added to the shared matcher, and
     * running this twice is prevented by the initialized flag.
     */
    private void initUriMatcher(String contentAuthority) {
        uriMatcher.addURI(contentAuthority, "repository", ROUTE_REPOSITORY);
        uriMatcher.addURI(contentAuthority, "repository/#", ROUTE_REPOSITORY_ID);

        uriMatcher.addURI(contentAuthority, "file", ROUTE_FILE);
        uriMatcher.addURI(contentAuthority, "file/#", ROUTE_FILE_ID);

        uriMatcher.addURI(contentAuthority, "api", ROUTE_FILE_API_SDK);

        uriMatcher.addURI(contentAuthority, "privateFile", ROUTE_PRIVATE_FOLDER);

        uriMatcher.addURI(contentAuthority, "filePrintFolder", ROUTE_FILE_PRINT_FOLDER);

        uriMatcher.addURI(contentAuthority, "screenshots", ROUTE_SCREENSHOT);
        uriMatcher.addURI(contentAuthority, "screenshots/*", ROUTE_SCREENSHOT_ID);

        uriMatcher.addURI(contentAuthority, "scanpathalbums", ROUTE_SCAN_PATH_ALBUMS);
        uriMatcher.addURI(contentAuthority, "scanpathalbums/*", ROUTE_SCAN_PATH_ALBUMS_ID);

        uriMatcher.addURI(contentAuthority, "clientgenerated", ROUTE_CLIENT_GENERATED_ALBUMS);
        uriMatcher.addURI(contentAuthority, "clientgenerated/*", ROUTE_CLIENT_GENERATED_ALBUMS_ID);

        uriMatcher.addURI(contentAuthority, "repositoryClientAttributes", ROUTE_REPOSITORY_CLIENT_ATTRIBUTES);
        uriMatcher.addURI(contentAuthority, "repositoryClientAttributes/*", ROUTE_REPOSITORY_CLIENT_ATTRIBUTES_ID);

        log.d("VaultProvider", " uri: %s ", contentAuthority);
    }

    /**
     * Pairs the cursor with the injected thumbnail helper; used only by the "api" route.
     */
    public MetadataCursor createMetadataCursor(Cursor c) {
        return new MetadataCursor(c, thumbnailBuilderHelper);
    }
}
