/*
 * Builds MediaStore queries for videos, pictures and songs, runs them against both an
 * external-volume URI and a phone-storage URI, and returns the rows either as one cursor or as a
 * container of cursors paired with their URIs. obtainCursor and obtainLatestItemsContainer pick a
 * prepare*Queries method by item type, which picks a variant by query density and fills a fresh
 * QueryHelper with URIs, projection, search selection and ORDER BY. constructCursor or
 * prepareLatestItemsContainter then decide between a single-table query, a duplicate-removing join
 * and a two-table merge. Separately, cursor rows are turned into AssetFolderItems, and picture
 * rows are classified against last-session ids, timestamps and a table of known file paths.
 */
package com.minonia.mobilecomponents.android.assetscanner.impl;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.container.LatestItemsContainer;
import com.minonia.mobilecomponents.android.assetscanner.exception.AssetException;
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader;
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder;
import com.minonia.mobilecomponents.android.assetscanner.util.FilePathHashtableHandler;
import com.minonia.mobilecomponents.android.assetscanner.util.MediaStoreProjectionHelper;
import com.minonia.mobilecomponents.android.assetscanner.util.SortedCursorWrapper;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This factory class creates asset folder items
 * from the provided data.
 */
@Singleton
public class LocalDescriptionFactoryImpl implements LocalDescriptionFactory {

    private final Context context;
    /**
     * Table of known file paths; both pending checks ask it whether an item built from the row's
     * path is already recorded.
     */
    private final FilePathHashtableHandler filePathHashtableHandler;
    /**
     * Decides whether a ListQueryDto targets songs, for both item creation and query preparation.
     */
    private final LocalDescriptionHelper localDescriptionHelper;
    private final Log log;
    /**
     * Reads a row's file path from a media cursor; the pending checks wrap that path in a Uri.
     */
    private final MediaStoreHelper mediaStoreHelper;
    /**
     * Supplies the phone-storage URI for each MediaStore media class, used as the second table
     * next to the external content URI.
     */
    private final Storage storage;
    /**
     * Turns one cursor row into a photo, video or music AssetFolderItem.
     */
    private final AssetFolderItemBuilder assetFolderItemBuilder;


    /**
     * Mutable bundle of ContentResolver.query arguments plus the two source URIs. Each obtain call
     * creates its own instance, so no query state is shared between calls; the outer class reads
     * the fields directly as well as through the static accessors.
     */
    public static class QueryHelper {
        private Uri externalUri;
        private String[] projection;
        private String selection;
        private String[] selectionArgs;
        private String orderBy;
        /**
         * When non-null and both URIs are set, the two tables are joined on this column so a row
         * present in both appears once.
         */
        private String uniqueField;
        /**
         * May be null; a null phone URI makes the query run against the external URI alone.
         */
        private Uri phoneUri;

        public QueryHelper(int i) {
            this();
        }

        private QueryHelper() {}

        /**
         * The accessors are static and take the instance as an argument instead of being instance
         * methods; they only read or write the matching field.
         */
        public static Uri getExternalUri(QueryHelper query) {
            return query.externalUri;
        }

        public static String getOrderBy(QueryHelper query) {
            return query.orderBy;
        }

        public static Uri getPhoneUri(QueryHelper query) {
            return query.phoneUri;
        }

        public static String[] getProjection(QueryHelper query) {
            return query.projection;
        }

        public static String getSelection(QueryHelper query) {
            return query.selection;
        }

        public static String[] getSelectionArgs(QueryHelper query) {
            return query.selectionArgs;
        }

        public static String getUniqueField(QueryHelper query) {
            return query.uniqueField;
        }

        public static void setExternalUri(QueryHelper query, Uri externalUri) {
            query.externalUri = externalUri;
        }

        public static void setOrderBy(QueryHelper query, String orderBy) {
            query.orderBy = orderBy;
        }

        public static void setPhoneUri(QueryHelper query, Uri phoneUri) {
            query.phoneUri = phoneUri;
        }

        public static void setProjection(QueryHelper query, String[] projection) {
            query.projection = projection;
        }

        public static void setSelection(QueryHelper query, String selection) {
            query.selection = selection;
        }

        public static void setSelectionArgs(QueryHelper query, String[] selectionArgs) {
            query.selectionArgs = selectionArgs;
        }
    }

    private static final String LOG_TAG = "LocalDescriptionFactoryImpl";

    /**
     * constructor for the class 'LocalDescriptionFactoryImpl'.
     * @param context ApplicationContext
     * @param filePathHashtableHandler FilePathHashtableHandler
     * @param localDescriptionHelper LocalDescriptionHelper
     * @param log Log
     * @param storage Storage
     * @param mediaStoreHelper MediaStoreHelper
     * @param assetFolderItemBuilder AssetFolderItemBuilder
     */
    @Inject
    public LocalDescriptionFactoryImpl(Context context, FilePathHashtableHandler filePathHashtableHandler,
                                       LocalDescriptionHelper localDescriptionHelper, Log log,
                                       Storage storage, MediaStoreHelper mediaStoreHelper,
                                       AssetFolderItemBuilder assetFolderItemBuilder)
    {
        this.context = context;
        this.filePathHashtableHandler = filePathHashtableHandler;
        this.localDescriptionHelper = localDescriptionHelper;
        this.log = log;
        this.storage = storage;
        this.mediaStoreHelper = mediaStoreHelper;
        this.assetFolderItemBuilder = assetFolderItemBuilder;
    }

    /**
     * This call creates a listfolder item from a provided item cursor.
     * @param cursor the item cursor.
     * @param itemType the configuration define the type of the item.
     * @return The listfolder item.
     */
    @SuppressWarnings("PMD.DataflowAnomalyAnalysis")
    @Override
    public AssetFolderItem createSingleAssetFolderItem(Cursor cursor, ListQueryDto itemType, Context context, boolean ifTableHasIsFavoriteColumn) {
        // Stays null for item types that are neither movie, picture nor song, and whenever
        // building the item throws.
        AssetFolderItem assetFolderItem = null;

        try {
            if (false) {
                throw (NoSuchMethodException) null;
            }
            if (false) {
                throw (NoSuchFieldException) null;
            }
            if (false) {
                throw (IllegalAccessException) null;
            }
            if (false) {
                throw (InvocationTargetException) null;
            }
            if (false) {
                throw (IOException) null;
            }
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Movies and both picture type strings go through buildPhotoVideoAssetFolderItem;
            // songs are recognised by localDescriptionHelper and built by the music builder.
            if (ifQueryTypeofAnyMovie(itemType) || ifQueryTypeOfAnyPicture(itemType)) {
                assetFolderItem = buildPhotoVideoAssetFolderItem(cursor, itemType, ifTableHasIsFavoriteColumn);
            } else if (localDescriptionHelper.isTypeSong(itemType)) {
                assetFolderItem = assetFolderItemBuilder.createSingleMusicAssetFolderItem(cursor);
            }
        } catch (SecurityException ex) {
            // Every caught failure is only logged, so callers see a null item rather than an
            // exception and must handle null.
            log.e(LOG_TAG, ex.getMessage(), ex);
        } catch (IllegalArgumentException ex) {
            log.e(LOG_TAG, ex.getMessage(), ex);
        } catch (NoSuchMethodException ex) {
            log.e(LOG_TAG, ex.getMessage(), ex);
        } catch (NoSuchFieldException ex) {
            log.e(LOG_TAG, ex.getMessage(), ex);
        } catch (IllegalAccessException ex) {
            log.e(LOG_TAG, ex.getMessage(), ex);
        } catch (InvocationTargetException ex) {
            log.e(LOG_TAG, ex.getMessage(), ex);
        } catch (IOException ex) {
            log.e(LOG_TAG, ex.getMessage(), ex);
        } catch (ClassNotFoundException ex) {
            log.e(LOG_TAG, ex.getMessage(), ex);
        } catch (Exception ex) {
            // The catch-all keeps any other runtime failure from the builder from reaching the
            // caller; the item stays null.
            log.e(LOG_TAG, "unknow exception: %s", ex);
        }
        return assetFolderItem;
    }

    private AssetFolderItem buildPhotoVideoAssetFolderItem(Cursor cursor, ListQueryDto itemType, boolean ifTableHasIsFavoriteColumn) {
        // Exact string matches only: a "PICTURE_ITEM" request passes the caller's check but
        // matches neither branch here, so it yields null.
        if (itemType.getTypeOfItem().equals("PICTURE")) {
            return assetFolderItemBuilder.createSinglePhotoDescriptionItem(cursor);
        }
        if (itemType.getTypeOfItem().equals("MOVIE")) {
            return assetFolderItemBuilder.createSingleVideoDescriptionItem(cursor);
        }
        return null;
    }

    public LatestMediaLoader.ItemPendingState getCurrentPictureItemContainsInListOrInPendingHash(Cursor cursor, List<Long> lastIdArraysFromLastSession,
                                                                                                 long lastSessionOldestItemTimestamp, long appLiveSessionTime) {
        // If the cursor has no _ID column, getColumnIndex returns -1 and the method falls straight
        // through to UNKNOWN without any other check.
        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
        if (index >= 0) {
            long currentId = cursor.getLong(index);
            // The checks run in a fixed order and the first match wins: last-session id list, id
            // threshold, date added, then the file-path table.
            boolean isItemContainedInLastIdArrays = lastIdArraysFromLastSession.contains(currentId);
            if (isItemContainedInLastIdArrays) {
                return LatestMediaLoader.ItemPendingState.CONTAINED_IN_LAST_ID_ARRAY;
            }

            // The row's id is compared with lastSessionOldestItemTimestamp; an id equal to or
            // below that value stops the scan as OLDER_THAN_LAST_SESSION_OLDEST.
            boolean isMeetLastItem = currentId <= lastSessionOldestItemTimestamp;
            if(isMeetLastItem) {
                log.d(LOG_TAG, "meet last sessions oldest id, return true");
                return LatestMediaLoader.ItemPendingState.OLDER_THAN_LAST_SESSION_OLDEST;
            }

            // The date check is skipped entirely when DATE_ADDED is not in the projection, and the
            // method goes on to the file-path lookup.
            index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);
            if (index >= 0) {
                long dateAdded = cursor.getLong(index);
                // MediaStore stores DATE_ADDED in seconds, so it is scaled to milliseconds before
                // comparing, e.g. 1,700,000,000 s becomes 1,700,000,000,000 ms; appLiveSessionTime
                // is therefore expected in milliseconds.
                dateAdded *= 1000;
                if(dateAdded < appLiveSessionTime) {
                    log.d(LOG_TAG, "dateAdded: %d, " +
                            "appLiveSessionTimestamp: %d", dateAdded, appLiveSessionTime);
                    return LatestMediaLoader.ItemPendingState.OLDER_THAN_APP_LIVE_SESSION;

                }
            }


            // A throwaway AssetFolderItem carries only the file Uri, because
            // filePathHashtableHandler looks items up by their path.
            AssetFolderItem assetFolderItem = new AssetFolderItem();
            String filepath = mediaStoreHelper.getFilePath(cursor);
            assetFolderItem.setFileUri(Uri.parse(filepath));
            boolean isItemInPendingDB = filePathHashtableHandler.containsItems(assetFolderItem);
            if(isItemInPendingDB) {
                return LatestMediaLoader.ItemPendingState.ALREAY_IN_PENDING_DB;
            } else{
                return LatestMediaLoader.ItemPendingState.UNKNOWN;
            }
        }
        // Reached only when the cursor lacks an _ID column.
        return LatestMediaLoader.ItemPendingState.UNKNOWN;
    }

    public boolean isCurrentItemContainsInPendingHash(Cursor cursor, LatestMediaLoader.MediaType mediaType) {
        AssetFolderItem assetFolderItem = new AssetFolderItem();
        // A row without a file path is reported as not contained, without consulting the file-path
        // table.
        String filepath = mediaStoreHelper.getFilePath(cursor);
        if(filepath != null) {
            assetFolderItem.setFileUri(Uri.parse(filepath));
            return filePathHashtableHandler.containsItems(assetFolderItem);
        }
        return false;
    }

    /**
     * This call creates the cursor for the provided configuration.
     * The actual item's set handled here.
     * @param context the application context.
     * @param itemType the configuration that specifies the item set.
     * @return The cursor to all queried items.
     * @throws AssetException
     */
    @SuppressWarnings("PMD.CloseResource")
    @Override
    public Cursor obtainCursor(Context context, ListQueryDto itemType) throws AssetException {

        // The factory is a singleton, so this lock serializes concurrent callers for the whole
        // preparation and query.
        synchronized (this) {
            Cursor result = null;
            QueryHelper query = new QueryHelper();
            // The type checks run in this order; a type matching none of them is rejected with an
            // AssetException rather than returning null.
            if ("MOVIE".equals(itemType.getTypeOfItem())) {
                prepareMovieQueries(itemType, query);
            } else if (localDescriptionHelper.isTypeSong(itemType)) {
                prepareSongQueries(itemType, query);
            } else if (MediaStoreProjectionHelper.isTypePicture(itemType)) {
                preparePictureQueries(itemType, query);
            } else {
                throw new AssetException("wrong type of file in " + this.getClass().getCanonicalName());
            }
            // If the query density matched none of SLIM, FULL or ID, no URI was set and the method
            // returns null without querying.
            if (query.phoneUri != null || query.externalUri != null) {
                result = constructCursor(context, query);
            }
            return result;
        }
    }

    /**
     * Builds a container holding the queried cursors together with their URIs.
     */
    @SuppressWarnings("PMD.CloseResource")
    @Override
    public LatestItemsContainer obtainLatestItemsContainer(Context context, ListQueryDto itemType) throws AssetException {
        // Same dispatch as obtainCursor, but the rows are returned as separate cursors paired with
        // their source URIs instead of one combined cursor.
        synchronized (this) {
            LatestItemsContainer result = null;
            QueryHelper query = new QueryHelper();
            if ("MOVIE".equals(itemType.getTypeOfItem())) {
                prepareMovieQueries(itemType, query);
            } else if (localDescriptionHelper.isTypeSong(itemType)) {
                prepareSongQueries(itemType, query);
            } else if (MediaStoreProjectionHelper.isTypePicture(itemType)) {
                preparePictureQueries(itemType, query);
            } else {
                throw new AssetException("wrong type of file in " + this.getClass().getCanonicalName());
            }
            if (query.phoneUri != null || query.externalUri != null) {
                // Left null when neither URI was set, which happens when the density is none of
                // the three known values.
                result = prepareLatestItemsContainter(context, query);
            }
            return result;
        }
    }


    private SortedCursorWrapper.SortingColumnType getSortColumnType(QueryHelper query) {
        SortedCursorWrapper.SortingColumnType type = null;
        // The field parsed from the ORDER BY clause decides how SortedCursorWrapper compares rows
        // from the two tables.
        String sortField = getSortField(query);
        if (MediaStoreProjectionHelper.isFieldTypeString(sortField)) {
            type = SortedCursorWrapper.SortingColumnType.FIELD_TYPE_STRING;
        } else if (MediaStoreProjectionHelper.isFieldTypeDate(sortField)) {
            type = SortedCursorWrapper.SortingColumnType.FIELD_TYPE_LONG;
        } else {
            // Any field the helper classes as neither string nor date, including an unparseable
            // one, is compared as a string.
            type = SortedCursorWrapper.SortingColumnType.FIELD_TYPE_STRING;
        }
        return type;
    }

    private String getSortField(QueryHelper query) {
        String sortField = null;
        // Recovers the column from the ORDER BY text built by updateOrder, e.g. "upper(title)
        // desc" finds '(' at 5 and ')' at 11 and yields "title".
        if (query.orderBy != null && !query.orderBy.trim().isEmpty()) {
            int start = query.orderBy.indexOf('(');
            if (-1 != start) {
                int end = query.orderBy.indexOf(')');
                if (end > start) {
                    sortField = query.orderBy.substring(start + 1, end).trim();
                }
            } else {
                // Without parentheses the field is everything before the first space, so "_id
                // desc" yields "_id"; a clause with no space, such as "title", yields null.
                int end = query.orderBy.indexOf(' ');
                if (-1 != end) {
                    sortField = query.orderBy.substring(0, end);
                }
            }
        }
        log.d(LOG_TAG, "sortField: %s", sortField);
        return sortField;
    }

    private String getSortType(QueryHelper query) {
        String sortType = null;
        if (query.orderBy != null && !query.orderBy.trim().isEmpty()) {
            // Everything after ')' is the direction, e.g. "upper(title) asc" gives "asc"; without
            // parentheses the text after the first space is used, so "_id desc" gives "desc".
            int start = query.orderBy.indexOf(')');
            if (-1 != start) {
                sortType = query.orderBy.substring(start + 1).trim();
            } else {
                int end = query.orderBy.indexOf(' ');
                if (-1 != end) {
                    sortType = query.orderBy.substring(end + 1).trim();
                }
            }
        }
        log.d(LOG_TAG, "sortType: %s", sortType);
        return sortType;
    }

    @SuppressLint("Range")
    private MatrixCursor buildCursorFromJoiner(QueryHelper query, Cursor a, Cursor b, CursorJoiner joiner) {
        // The result takes the first cursor's column names, while values are filled in projection
        // order, so the projection must list the columns in that same order.
        MatrixCursor matrixCusor = new MatrixCursor(a.getColumnNames());
        // One array is reused for every row; each branch overwrites every slot before the row is
        // added.
        String[] mergeValues = new String[QueryHelper.getProjection(query).length];
        for (CursorJoiner.Result joinerResult : joiner) {
            switch (joinerResult) {
                // On a match in both tables the first cursor's row wins, so a duplicate keeps the
                // external-volume values.
                case BOTH:
                    for (int k = 0; k < mergeValues.length; k++) {
                        mergeValues[k] = a.getString(a.getColumnIndexOrThrow(QueryHelper.getProjection(query)[k]));
                    }
                    break;
                case LEFT:
                    for (int k = 0; k < mergeValues.length; k++) {
                        mergeValues[k] = a.getString(a.getColumnIndexOrThrow(QueryHelper.getProjection(query)[k]));
                    }
                    break;
                // Rows only in the second cursor are read from that cursor; every value is read as
                // a string, so all result columns hold strings.
                case RIGHT:
                    for (int k2 = 0; k2 < mergeValues.length; k2++) {
                        mergeValues[k2] = b.getString(b.getColumnIndexOrThrow(QueryHelper.getProjection(query)[k2]));
                    }
                    break;
                default:
                    break;
            }
            // Runs for every join step, including the default branch, which would add the values
            // of the previous step again.
            matrixCusor.addRow(mergeValues);
        }
        return matrixCusor;
    }

    private String getSortingField(ListQueryDto itemType, String nameField, String dateField, String idField) {
        // Maps the requested sort field to a column: name, then date, then id; any other field
        // yields an empty string, which updateOrder leaves empty so no ORDER BY is sent.
        return isSortTypeName(itemType) ? nameField : isSortTypeDate(itemType) ? dateField : isSortTypeId(itemType) ? idField : "";
    }


    private boolean ifQueryTypeofAnyMovie(ListQueryDto itemType)
    {
        return "MOVIE".equals(itemType.getTypeOfItem());
    }

    private boolean ifQueryTypeOfAnyPicture(ListQueryDto itemType) {
        // Both picture type strings count as pictures here, unlike buildPhotoVideoAssetFolderItem,
        // which only accepts "PICTURE".
        return "PICTURE".equals(itemType.getTypeOfItem()) ||
                "PICTURE_ITEM".equals(itemType.getTypeOfItem());
    }

    private boolean isSortTypeDate(ListQueryDto itemType) {
        // Two application field names and the MediaStore date columns are all treated as date
        // sorts, which prepare methods map to DATE_TAKEN.
        return "versionCreated".equals(itemType.getSorting().getField()) ||
                "captureDate".equals(itemType.getSorting().getField()) ||
                MediaStore.Images.Media.DATE_ADDED.equals(itemType.getSorting().getField()) ||
                MediaStore.Images.Media.DATE_MODIFIED.equals(itemType.getSorting().getField());
    }

    private boolean isSortTypeId(ListQueryDto itemType) {
        return "_id".equals(itemType.getSorting().getField());
    }

    private boolean isSortTypeName(ListQueryDto itemType) {
        return "name".equals(itemType.getSorting().getField());
    }

    private void updateSongSelection(ListQueryDto itemType, QueryHelper query) {
        if (itemType instanceof SearchQueryDto) {
            SearchQueryDto searchQueryDto = (SearchQueryDto) itemType;
            // Song search applies only when a query name is present and the type is exactly
            // "SONG"; otherwise selection and arguments stay null and all songs are returned.
            if (searchQueryDto.getQueryName() != null && "SONG".equals(itemType.getTypeOfItem())) {
                QueryHelper.setSelection(query, MediaStore.Images.Media.TITLE + " LIKE ? ");
                QueryHelper.setSelectionArgs(query, new String[]{"%" +
                        searchQueryDto.getQueryName() + "%"});
            }
        }
    }

    private void updateOrder(ListQueryDto itemType, QueryHelper query) {
        // Only the part before the first comma is used as the direction, e.g. "desc,asc" gives
        // "desc".
        String[] sortType = itemType.getSorting().getSortType().split(",");
        String sort = sortType[0];
        // An empty or null ORDER BY is left as it is, so unknown sort fields produce an unordered
        // query.
        if (query.orderBy != null && !query.orderBy.isEmpty()) {
            if (isSortTypeId(itemType)) {
                // Id sorts stay numeric, e.g. "_id" with "desc" becomes "_id desc".
                QueryHelper.setOrderBy(query, new StringBuilder().append(query.
                        orderBy).append(" ").append(sort).toString());
            } else {
                // Other columns are wrapped in upper() for case-insensitive ordering, e.g. "title"
                // with "asc" becomes "upper(title) asc"; date columns get the same wrapping, and
                // getSortField later strips it off again.
                QueryHelper.setOrderBy(query, new StringBuilder().append("upper(").
                        append(query.orderBy).append(") ").append(sort).toString());
            }
        }
    }

    private void fillSelectionArguments(ListQueryDto itemType, QueryHelper query, String centralField) {
        if (itemType instanceof SearchQueryDto) {
            // Any SearchQueryDto turns into a substring match on the given column, e.g. query name
            // "beach" becomes the argument "%beach%".
            QueryHelper.setSelection(query, centralField + " LIKE ? ");
            QueryHelper.setSelectionArgs(query, new String[]{"%" +
                    ((SearchQueryDto) itemType).getQueryName() + "%"});
        }
    }

    @SuppressWarnings("PMD.AvoidInstanceofChecksInCatchClause")
    private LatestItemsContainer prepareLatestItemsContainter(Context context, QueryHelper query)
            throws AssetException {
        Cursor localCursor;
        Cursor externalCursor;

        LatestItemsContainer latestItemsContainer = null;

        try {
            ContentResolver resolver = context.getContentResolver();

            // Use a simple query  - only one table
            if (QueryHelper.getPhoneUri(query) == null) {
                // With no phone URI only the external table is queried, and the container holds
                // that single cursor with its URI.
                latestItemsContainer = new LatestItemsContainer(log, new Cursor[]{resolver.query(QueryHelper.getExternalUri(query),
                        QueryHelper.getProjection(query), QueryHelper.getSelection(query), QueryHelper.getSelectionArgs(query),
                        QueryHelper.getOrderBy(query))}, new Uri[]{QueryHelper.getExternalUri(query)});
            } else if (QueryHelper.getExternalUri(query) == null) {
                latestItemsContainer = new LatestItemsContainer(log, new Cursor[]{resolver.query(QueryHelper.getPhoneUri(query),
                        QueryHelper.getProjection(query), QueryHelper.getSelection(query), QueryHelper.getSelectionArgs(query),
                        QueryHelper.getOrderBy(query))}, new Uri[]{QueryHelper.getPhoneUri(query)});
            } else if (QueryHelper.getUniqueField(query) != null) {
                // The de-duplicated cursor is paired with a Uri parsed from the unique field name
                // rather than with either source URI.
                latestItemsContainer = new LatestItemsContainer(log, new Cursor[]{removeDuplicateItems(resolver, query)},
                        new Uri[]{Uri.parse(QueryHelper.getUniqueField(query))});
            } else {
                // Merge it
                localCursor = resolver.query(QueryHelper.getPhoneUri(query), QueryHelper.getProjection(query), QueryHelper.getSelection(query),
                        QueryHelper.getSelectionArgs(query), QueryHelper.getOrderBy(query));

                // Both tables get the same projection, selection and ORDER BY, so their rows have
                // the same shape.
                externalCursor = resolver.query(QueryHelper.getExternalUri(query), QueryHelper.getProjection(query), QueryHelper.getSelection(query),
                        QueryHelper.getSelectionArgs(query), QueryHelper.getOrderBy(query));

                log.d(LOG_TAG, "cursorA: %s, phoneUri: %s, cursorB: %s, externalUri: %s", localCursor, QueryHelper.getPhoneUri(query),
                        externalCursor, QueryHelper.getExternalUri(query));

                // If both queries returned null, none of the branches below runs and the method
                // returns null.
                if (localCursor != null && externalCursor != null) {
                    // An empty cursor is left out of the container, so consumers only see tables
                    // with rows.
                    if (localCursor.getCount() == 0 || externalCursor.getCount() == 0) {
                        log.d(LOG_TAG, "mergedCursor, cursorA.count: %d, cursorB.count: %d", localCursor.getCount(), externalCursor.getCount());
                        // When both are empty this branch still wins and the container holds the
                        // empty external cursor.
                        if (localCursor.getCount() == 0) {
                            latestItemsContainer = new LatestItemsContainer(this.log, new Cursor[]{externalCursor},
                                    new Uri[]{QueryHelper.getExternalUri(query)});
                        } else {
                            latestItemsContainer = new LatestItemsContainer(this.log, new Cursor[]{localCursor},
                                    new Uri[]{QueryHelper.getPhoneUri(query)});
                        }
                    } else {
                        // Both tables are kept as separate cursors, phone first, at the same
                        // indices as their URIs; no sorted merge happens here.
                        latestItemsContainer = new LatestItemsContainer(this.log, new Cursor[]{localCursor, externalCursor},
                                new Uri[]{QueryHelper.getPhoneUri(query), QueryHelper.getExternalUri(query)});
                    }
                } else if (externalCursor != null) {
                    latestItemsContainer = new LatestItemsContainer(this.log, new Cursor[]{externalCursor},
                            new Uri[]{QueryHelper.getExternalUri(query)});
                } else if (localCursor != null) {
                    latestItemsContainer = new LatestItemsContainer(this.log, new Cursor[]{localCursor},
                            new Uri[]{QueryHelper.getPhoneUri(query)});
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures from the content resolver, such as a SecurityException without
            // storage permission, are logged and rethrown as a checked AssetException.
            this.log.d(LOG_TAG, e.getMessage(), e);
            throw new AssetException("err_generic", e.getMessage());
        }
        return latestItemsContainer;
    }

    @SuppressWarnings("PMD.AvoidInstanceofChecksInCatchClause")
    private Cursor constructCursor(Context context, QueryHelper query) throws AssetException {
        Cursor localCursor;
        Cursor externalCursor;
        Cursor mergedCursor = null;

        try {
            ContentResolver resolver = context.getContentResolver();

            // Use a simple query  - only one table
            if (QueryHelper.getPhoneUri(query) == null) {
                // A single-table query returns the resolver's cursor as it is, which may be null.
                mergedCursor = resolver.query(QueryHelper.getExternalUri(query), QueryHelper.getProjection(query),
                        QueryHelper.getSelection(query), QueryHelper.getSelectionArgs(query), QueryHelper.getOrderBy(query));
            } else if (QueryHelper.getExternalUri(query) == null) {
                mergedCursor = resolver.query(QueryHelper.getPhoneUri(query), QueryHelper.getProjection(query),
                        QueryHelper.getSelection(query), QueryHelper.getSelectionArgs(query), QueryHelper.getOrderBy(query));
            } else if (QueryHelper.getUniqueField(query) != null) {
                // Taken only when both URIs are set and a unique field is given; the result is a
                // fully materialised MatrixCursor.
                mergedCursor = removeDuplicateItems(resolver, query);
            } else {
                // Merge it
                localCursor = resolver.query(QueryHelper.getPhoneUri(query), QueryHelper.getProjection(query),
                        QueryHelper.getSelection(query), QueryHelper.getSelectionArgs(query), QueryHelper.getOrderBy(query));
                externalCursor = resolver.query(QueryHelper.getExternalUri(query), QueryHelper.getProjection(query),
                        QueryHelper.getSelection(query), QueryHelper.getSelectionArgs(query), QueryHelper.getOrderBy(query));

                log.d(LOG_TAG, "cursorA: %s, phoneUri: %s, cursorB: %s, externalUri: %s", localCursor, QueryHelper.getPhoneUri(query),
                        externalCursor, QueryHelper.getExternalUri(query));

                // If one query returned null, the two are simply concatenated by MergeCursor,
                // which tolerates null entries; if both are null the result is an empty
                // MergeCursor.
                if (localCursor == null || externalCursor == null) {
                    mergedCursor = new MergeCursor(new Cursor[]{localCursor, externalCursor});
                } else if (localCursor.getCount() == 0 || externalCursor.getCount() == 0) {
                    // With one table empty, plain concatenation already yields the other table's
                    // order, so no sorted merge is needed.
                    log.d(LOG_TAG, "mergedCursor, cursorA.count: %d, cursorB.count: %d", localCursor.getCount(), externalCursor.getCount());
                    mergedCursor = new MergeCursor(new Cursor[]{localCursor, externalCursor});
                } else {
                    // Both tables have rows, so SortedCursorWrapper interleaves them by the field
                    // and direction parsed back from the ORDER BY text, e.g. "upper(title) desc"
                    // gives field "title", a string comparison and descending order.
                    mergedCursor = new SortedCursorWrapper(this.log, localCursor, externalCursor, getSortField(query), getSortColumnType(query), "desc".equalsIgnoreCase(getSortType(query)));
                }
            }
        } catch (RuntimeException e) {
            // Same wrapping as in prepareLatestItemsContainter: any runtime failure surfaces as
            // AssetException with the generic error key.
            this.log.d(LOG_TAG, e.getMessage(), e);
            throw new AssetException("err_generic", e.getMessage());
        }
        return mergedCursor;
    }

    private void prepareMovieQueries(ListQueryDto itemType, QueryHelper query) {
        // A density other than SLIM, FULL or ID leaves the QueryHelper empty, which the obtain
        // methods treat as nothing to query.
        if (ListQueryDto.QueryDensity.SLIM_QUERY == itemType.getQueryDensity()) {
            prepareSlimMovieQuery(itemType, query);
        } else if (ListQueryDto.QueryDensity.FULL_QUERY == itemType.getQueryDensity()) {
            prepareMovieQuery(itemType, query);
        } else if (ListQueryDto.QueryDensity.ID_QUERY == itemType.getQueryDensity()) {
            prepareIdMovieQuery(query);
        }
    }

    /**
     * Same density dispatch as for movies, with picture projections and URIs.
     */
    private void preparePictureQueries(ListQueryDto itemType, QueryHelper query) {
        if (ListQueryDto.QueryDensity.SLIM_QUERY == itemType.getQueryDensity()) {
            prepareSlimPictureQuery(itemType, query);
        } else if (ListQueryDto.QueryDensity.FULL_QUERY == itemType.getQueryDensity()) {
            preparePictureQuery(itemType, query);
        } else if (ListQueryDto.QueryDensity.ID_QUERY == itemType.getQueryDensity()) {
            prepareIdPictureQuery(query);
        }
    }

    /**
     * Same density dispatch as for movies, with audio projections and URIs.
     */
    private void prepareSongQueries(ListQueryDto itemType, QueryHelper query) {
        if (ListQueryDto.QueryDensity.SLIM_QUERY == itemType.getQueryDensity()) {
            prepareSlimSongQuery(itemType, query);
        } else if (ListQueryDto.QueryDensity.FULL_QUERY == itemType.getQueryDensity()) {
            prepareSongQuery(itemType, query);
        } else if (ListQueryDto.QueryDensity.ID_QUERY == itemType.getQueryDensity()) {
            prepareIdSongQuery(query);
        }
    }

    private void prepareSlimMovieQuery(ListQueryDto itemType, QueryHelper query) {
        QueryHelper.setExternalUri(query, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // The phone URI comes from storage and may be null, which makes constructCursor fall back
        // to querying the external table alone.
        QueryHelper.setPhoneUri(query, storage.getPhoneStorageUri(MediaStore.Video.Media.class));
        QueryHelper.setProjection(query, MediaStoreProjectionHelper.prepareSlimMovieProjection());
        fillSelectionArguments(itemType, query, MediaStore.Images.Media.TITLE);
        // Movie sorts reuse the image column names, which share their values with the video
        // columns.
        QueryHelper.setOrderBy(query, getSortingField(itemType, MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media._ID));
        // Must run after the base ORDER BY is set, since it appends the direction to it.
        updateOrder(itemType, query);
    }

    private void prepareMovieQuery(ListQueryDto itemType, QueryHelper query) {
        QueryHelper.setExternalUri(query, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        QueryHelper.setPhoneUri(query, storage.getPhoneStorageUri(MediaStore.Video.Media.class));
        QueryHelper.setProjection(query, MediaStoreProjectionHelper.prepareMovieProjection());
        fillSelectionArguments(itemType, query, MediaStore.Images.Media.TITLE);
        QueryHelper.setOrderBy(query, getSortingField(itemType, MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media._ID));
        updateOrder(itemType, query);
    }

    private void prepareIdMovieQuery(QueryHelper query) {
        QueryHelper.setExternalUri(query, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        QueryHelper.setPhoneUri(query, storage.getPhoneStorageUri(MediaStore.Video.Media.class));
        QueryHelper.setProjection(query, MediaStoreProjectionHelper.prepareMovieIdProjection());
        QueryHelper.setOrderBy(query, "_id");
        // ID queries always sort newest id first, "_id desc", independent of the requested
        // sorting, and skip the search selection.
        QueryHelper.setOrderBy(query, new StringBuilder().append(query.orderBy).append(" desc").toString());
    }

    private void prepareSlimPictureQuery(ListQueryDto itemType, QueryHelper query) {
        QueryHelper.setExternalUri(query,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        QueryHelper.setPhoneUri(query,
                storage.getPhoneStorageUri(MediaStore.Images.Media.class));
        QueryHelper.setProjection(query, MediaStoreProjectionHelper.prepareSlimPictureProjection());
        // Picture searches match against the file path column rather than the title.
        fillSelectionArguments(itemType, query, MediaStoreHelper.Companion.getPathColumn());
        QueryHelper.setOrderBy(query, getSortingField(itemType, MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media._ID));
        updateOrder(itemType, query);
    }

    private void preparePictureQuery(ListQueryDto itemType, QueryHelper query) {
        QueryHelper.setExternalUri(query, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        QueryHelper.setPhoneUri(query,
                storage.getPhoneStorageUri(MediaStore.Images.Media.class));
        QueryHelper.setProjection(query, MediaStoreProjectionHelper.preparePictureProjection());
        fillSelectionArguments(itemType, query, MediaStoreHelper.Companion.getPathColumn());
        QueryHelper.setOrderBy(query, getSortingField(itemType, MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media._ID));
        updateOrder(itemType, query);
    }

    private void prepareIdPictureQuery(QueryHelper query) {
        QueryHelper.setExternalUri(query, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        QueryHelper.setPhoneUri(query,
                storage.getPhoneStorageUri(MediaStore.Images.Media.class));
        QueryHelper.setProjection(query, MediaStoreProjectionHelper.preparePictureIdProjection());
        QueryHelper.setOrderBy(query, "_id");
        QueryHelper.setOrderBy(query, new StringBuilder().append(query.orderBy).append(" desc").toString());
    }

    private void prepareSlimSongQuery(ListQueryDto itemType, QueryHelper query) {
        QueryHelper.setExternalUri(query, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        QueryHelper.setPhoneUri(query,
                storage.getPhoneStorageUri(MediaStore.Audio.Media.class));
        QueryHelper.setProjection(query, MediaStoreProjectionHelper.prepareSlimSongProjection());
        updateSongSelection(itemType, query);
        // Song sorting has its own mapping: "versionCreated" sorts by date added, "_id" by id, and
        // any other field, including "name", by title.
        String sortField = itemType.getSorting().getField();
        if ("versionCreated".equals(sortField)) {
            QueryHelper.setOrderBy(query, MediaStore.Audio.Media.DATE_ADDED);
        } else if ("_id".equals(sortField)) {
            QueryHelper.setOrderBy(query, "_id");
        } else {
            QueryHelper.setOrderBy(query, MediaStore.Audio.Media.TITLE);
        }
        updateOrder(itemType, query);
    }

    private void prepareSongQuery(ListQueryDto itemType, QueryHelper query) {
        QueryHelper.setExternalUri(query, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        QueryHelper.setPhoneUri(query,
                storage.getPhoneStorageUri(MediaStore.Audio.Media.class));
        QueryHelper.setProjection(query, MediaStoreProjectionHelper.prepareSongsProjection());
        updateSongSelection(itemType, query);
        String sortField = itemType.getSorting().getField();
        if ("versionCreated".equals(sortField)) {
            QueryHelper.setOrderBy(query, MediaStore.Audio.Media.DATE_ADDED);
        } else if ("_id".equals(sortField)) {
            QueryHelper.setOrderBy(query, "_id");
        } else {
            QueryHelper.setOrderBy(query, MediaStore.Audio.Media.TITLE);
        }
        updateOrder(itemType, query);
    }

    private void prepareIdSongQuery(QueryHelper query) {
        QueryHelper.setExternalUri(query, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        QueryHelper.setPhoneUri(query,
                storage.getPhoneStorageUri(MediaStore.Audio.Media.class));
        QueryHelper.setProjection(query, MediaStoreProjectionHelper.prepareSongIdProjection());
        QueryHelper.setOrderBy(query, "_id");
        // Same fixed "_id desc" order as the other ID queries.
        QueryHelper.setOrderBy(query, new StringBuilder().append(query.orderBy).append(" desc").toString());
    }

    private Cursor removeDuplicateItems(ContentResolver resolver, QueryHelper query) {
        // External is queried first and used as the left side of the join, so its rows win on
        // duplicates.
        Cursor external = resolver.query(QueryHelper.getExternalUri(query), QueryHelper.getProjection(query),
                QueryHelper.getSelection(query), QueryHelper.getSelectionArgs(query), QueryHelper.getOrderBy(query));
        Cursor local = resolver.query(QueryHelper.getPhoneUri(query), QueryHelper.getProjection(query),
                QueryHelper.getSelection(query), QueryHelper.getSelectionArgs(query), QueryHelper.getOrderBy(query));
        // If one table returned null, the other cursor is returned unjoined, with duplicates
        // impossible because only one table is present.
        if (external == null) {
            return local;
        }
        if (local == null) {
            return external;
        }
        // CursorJoiner walks both cursors in step and expects each to be sorted ascending on the
        // unique field.
        CursorJoiner joiner = new CursorJoiner(external, new String[]{QueryHelper.getUniqueField(query)},
                local, new String[]{QueryHelper.getUniqueField(query)});
        // The joined rows are copied into memory as strings before the source cursors are closed
        // below.
        MatrixCursor mergedCursorWithoutDuplication = buildCursorFromJoiner(query, external, local, joiner);
        // Closing here is possible because the MatrixCursor no longer reads from the source
        // cursors.
        external.close();
        local.close();
        return mergedCursorWithoutDuplication;
    }

    private String getString(Cursor cursor, int columnIndex)
    {
        synchronized (this) {
            String columnValue = null;
            // A null cursor or a negative index, as returned by getColumnIndex for a missing
            // column, yields null instead of an exception.
            if (cursor != null && columnIndex >= 0) {
                columnValue = cursor.getString(columnIndex);
            }
            return columnValue;
        }
    }
}
