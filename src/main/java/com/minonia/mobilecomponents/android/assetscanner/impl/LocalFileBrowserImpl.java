/*
 * Queries the Android MediaStore for document files on every storage volume and turns matching
 * rows into folder items. buildQueryArgsBase assembles the selection, its bound arguments and an
 * order clause that may carry LIMIT and OFFSET. execute runs that one query against each volume's
 * Files uri and passes each row to a CursorProcessor, which decides when to stop and what to
 * return. hasFile and search use the same query builder with different processors. A row is kept
 * only when every FolderItemValidating given at construction accepts it, and paginated search is
 * handed to a separate factory with the parsed filter.
 */
package com.minonia.mobilecomponents.android.assetscanner.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalFileBrowser;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.PageFolderItemTransformation;
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.minonia.mobilecomponents.android.assetscanner.observer.AddItemObserver;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.PaginatedFolderItemSource;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LocalFileBrowserImpl implements LocalFileBrowser {
    /**
     * Path LIKE patterns excluded from every base query. buildQueryArgsBase adds one "NOT LIKE ?"
     * clause per entry and then binds the whole array at once, so clauses and arguments stay
     * aligned only while both come from this same array.
     */
    private static final String[] STATIC_EXCLUSION_PATTERNS = new String[]{"%/.%", "/sys%", "/proc%", "/dev%"};
    /**
     * Separator that createFilter uses to join values and parseFilter uses to split them back, so
     * both sides must keep using this same string. buildQueryArgsBase also uses it to join the
     * extension clauses.
     */
    private static final String OR = " OR ";

    /**
     * Columns read when only checking whether any file exists; HasFileCursorProcessor returns this
     * as the query projection.
     */
    static final String[] HAS_FILE_PROJECTION = {
            getPathColumn(),
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns._ID
    };

    /**
     * Wider column set returned by SearchCursorProcessor, so that search rows carry type, size and
     * dates.
     */
    static final String[] SEARCH_PROJECTION = {
            getPathColumn(),
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns._ID
    };

    private static String getPathColumn() {
        return MediaStoreHelper.Companion.getPathColumn();
    }

    private final MediaStoreHelper mediaStoreHelper;

    private final Log mLog;
    private final Context context;
    private final AssetFolderItemBuilder assetFolderItemBuilder;
    private final LocalPaginatedFolderItemSource.Factory paginatedFolderItemSourceFactory;
    /**
     * Validators that every row must pass. The list is supplied per instance through Factory
     * rather than injected, and excludePath checks each row against it.
     */
    private final List<FolderItemValidating> folderItemValidatingArrayList;
    private final Storage storage;
    private final ContentResolver mContentResolver;
    private final AssetScannerConfigurable assetScannerConfigurable;

    @AssistedInject
    public LocalFileBrowserImpl(Log log,
                                Context context,
                                AssetScannerConfigurable assetConfig,
                                ContentResolver contentResolver,
                                Storage storage,
                                AssetFolderItemBuilder assetFolderItemBuilder,
                                MediaStoreHelper mediaStoreHelper,
                                LocalPaginatedFolderItemSource.Factory paginatedFolderItemSourceFactory,
                                @Assisted List<FolderItemValidating> folderItemValidatingArrayList) {
        mLog = log;
        this.context = context;
        assetScannerConfigurable = assetConfig;
        this.storage = storage;
        this.assetFolderItemBuilder = assetFolderItemBuilder;
        mContentResolver = contentResolver;
        this.folderItemValidatingArrayList = folderItemValidatingArrayList;
        this.mediaStoreHelper = mediaStoreHelper;
        this.paginatedFolderItemSourceFactory = paginatedFolderItemSourceFactory;
    }

    @Override
    public String createFilter(List<Integer> fileTypeFilterInstances) {
        StringBuilder sb = new StringBuilder();

        boolean first = true;
        for (Integer it : fileTypeFilterInstances) {
            if (first) {
                first = false;
            } else {
                sb.append(OR);
            }
            sb.append(it);
        }
        return sb.toString();
    }

    /**
     * Reverses createFilter, so "1 OR 3" gives ["1", "3"]. split treats its argument as a regex,
     * but " OR " has no special characters, so it matches literally.
     */
    public String[] parseFilter(String filterText) {
        return filterText.split(OR);
    }

    /**
     * Retrieve a FolderItem instance from the contents of {@link Cursor} at the current position.
     *
     * @param cursor     the cursor to retrieve values from
     * @param contentUri the content uri the cursor was queried from
     * @return a new {@link FolderItem}
     */
    @Override
    public FolderItem createFolderItemFromCursor(Cursor cursor, Uri contentUri) {
        return assetFolderItemBuilder.createFolderItemFromCursor(cursor, contentUri);
    }

    /**
     * Mutable holder for the four ContentResolver.query arguments. buildQueryArgsBase fills
     * selection, selectionArgs and orderBy, and execute fills projection just before querying;
     * orderBy may end with a LIMIT/OFFSET tail.
     */
    public static class QueryArguments {
        public String[] projection;
        public String selection;
        public String[] selectionArgs;
        public String orderBy;

        @Override
        @NonNull
        public String toString() {
            StringBuilder sb = new StringBuilder(128);

            sb.append("projection=[");
            if ((projection != null) && (projection.length > 0)) {
                for (int i = 0; i < projection.length; i++) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    sb.append(projection[i]);
                }
            }
            sb.append("] , selection=\"");
            if ((selection != null) && (!selection.isEmpty())) {
                sb.append(selection);
            }
            sb.append("\" , selection_args=[");
            if ((selectionArgs != null) && (selectionArgs.length > 0)) {
                for (int i = 0; i < selectionArgs.length; i++) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    sb.append(selectionArgs[i]);
                }
            }
            sb.append("] order_by=\"");
            if ((orderBy != null) && (!orderBy.isEmpty())) {
                sb.append(orderBy);
            }

            sb.append("\"");
            return sb.toString();
        }
    }

    @NonNull
    private String[] getStorageExclusionList() {
        List<String> esl = new ArrayList<>(4);

        // always exclude the application storage root
        String androidSdcardFolder = storage.getApplicationStorageRootAbsPath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        if (!TextUtils.isEmpty(androidSdcardFolder)) {
            esl.add(androidSdcardFolder);
        }

        // also exclude the application folder on phone storage when phone storage is supported
        if (storage.supportsPhoneStorage(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)) {
            String androidPhoneFolder = assetScannerConfigurable.getApplicationStoragePathOnExternalFromPhone();
            if (!TextUtils.isEmpty(androidPhoneFolder)) {
                esl.add(androidPhoneFolder);
            }
        }

        return toStringArray(esl);
    }

    /**
     * Builds the selection as an AND of these parts: an OR group of name LIKE clauses, one per
     * document extension; path NOT LIKE clauses for each static pattern and each application
     * folder; and, for a search, one path LIKE term. Arguments are appended in the same order as
     * their placeholders. A null queryDto gives no sort, no search term and no paging.
     */
    public QueryArguments buildQueryArgsBase(@Nullable final ListQueryDto queryDto) {
        final QueryArguments result = new QueryArguments();

        final String[] documentFileExtensions = assetScannerConfigurable.getDocumentFileExtensions();
        StringBuilder selection = new StringBuilder();

        final String nameColumn = MediaStoreHelper.Companion.getNameColumn();

        // For example, extensions ["pdf", "doc"] give "name LIKE ? OR name LIKE ?" with the
        // arguments "%.pdf" and "%.doc".
        for (int i = 0; i < documentFileExtensions.length; i++) {

            if (i > 0) {
                selection.append(OR);
            }

            selection.append(nameColumn)
                    .append(" LIKE ?");

            result.selectionArgs = DatabaseUtils.appendSelectionArgs(result.selectionArgs,
                    new String[]{"%." + documentFileExtensions[i]});
        }

        // concatenateWhere puts each side in parentheses and joins them with AND, so the OR group
        // cannot absorb the exclusion clauses that follow.
        result.selection = DatabaseUtils.concatenateWhere(result.selection, selection.toString());

        // exclude the directories & files matched by STATIC_EXCLUSION_PATTERNS patterns
        final String pathColumn = MediaStoreHelper.Companion.getPathColumn();
        // Only the clauses are added in this loop. The matching arguments are appended after it,
        // which keeps the order right because every earlier placeholder is an extension argument.
        for (int i = 0; i < STATIC_EXCLUSION_PATTERNS.length; i++) {
            final String _where = " NOT LIKE ?";
            result.selection = DatabaseUtils.concatenateWhere(result.selection, pathColumn + _where);
        }

        result.selectionArgs = DatabaseUtils.appendSelectionArgs(result.selectionArgs, STATIC_EXCLUSION_PATTERNS);

        // exclude the application storage folders
        {
            final String[] esl = getStorageExclusionList();
            final int slen = esl.length;

            for (int i = 0; i < slen; i++) {
                final String _where = " NOT LIKE ?";
                result.selection = DatabaseUtils.concatenateWhere(result.selection, pathColumn + _where);

                // The trailing % makes this a prefix match, so everything under the folder is
                // excluded.
                final String[] _skippedFolderArg = new String[]{esl[i] + "%"};
                result.selectionArgs = DatabaseUtils.appendSelectionArgs(result.selectionArgs, _skippedFolderArg);
            }
        }

        String sortField = null;
        if (queryDto != null) {
            // Maps the requested sort field: "name" maps to TITLE; "versionCreated",
            // "captureDate", date_added and date_modified all map to DATE_ADDED; _id maps to _ID.
            // Any other value leaves no ORDER BY.
            if ("name".equals(queryDto.getSorting().getField())) {
                sortField = MediaStore.Files.FileColumns.TITLE;
            } else if ("versionCreated".equals(queryDto.getSorting().getField()) ||
                    "captureDate".equals(queryDto.getSorting().getField()) ||
                    MediaStore.Files.FileColumns.DATE_ADDED.equals(queryDto.getSorting().getField()) ||
                    MediaStore.Files.FileColumns.DATE_MODIFIED.equals(queryDto.getSorting().getField())) {
                sortField = MediaStore.Files.FileColumns.DATE_ADDED;
            } else if (MediaStore.Files.FileColumns._ID.equals(queryDto.getSorting().getField())) {
                sortField = MediaStore.Files.FileColumns._ID;
            }
            // A direction is added only to a recognised field and only for exactly "asc" or
            // "desc"; otherwise the column's default order applies.
            if (sortField != null && queryDto.getSorting().getSortType() != null) {
                if ("asc".equals(queryDto.getSorting().getSortType())) {
                    sortField = sortField + " asc";
                } else if ("desc".equals(queryDto.getSorting().getSortType())) {
                    sortField = sortField + " desc";
                }
            }
            result.orderBy = sortField;

            // The search term may match anywhere in the full path, so "tax" binds "%tax%". A null
            // or empty term adds no clause.
            if (queryDto instanceof SearchQueryDto) {
                final SearchQueryDto sqd = SearchQueryDto.class.cast(queryDto);
                final String q = sqd.getQueryName();
                if (q != null && !q.isEmpty()) {
                    result.selection = DatabaseUtils.concatenateWhere(result.selection,
                            MediaStoreHelper.Companion.getPathColumn() + " LIKE ?");
                    result.selectionArgs = DatabaseUtils.appendSelectionArgs(result.selectionArgs,
                            new String[]{"%" + q + "%"});
                }
            }

            // The end item is exclusive. For example, start 20 and end 50 give " LIMIT 30 OFFSET
            // 20" after the sort clause, or "LIMIT 30 OFFSET 20" alone when no field was
            // recognised. When end is at or before start, no limit is added.
            final int offset = queryDto.getStartItem();
            final int limit = queryDto.getEndItem() - offset;
            if (limit > 0) {
                if (result.orderBy != null) {
                    result.orderBy += " LIMIT " + limit + " OFFSET " + offset;
                } else {
                    result.orderBy = "LIMIT " + limit + " OFFSET " + offset;
                }
            }
        }

        return result;
    }

    /**
     * Contract used by execute: it reads the projection once, passes rows while canProcess is
     * true, calls end after each volume's cursor, and reads getResult once after all volumes.
     */
    public interface CursorProcessor<T> {
        /**
         * Get projection
         *
         * @return projection
         */
        String[] getProjection();

        /**
         * Call after all item are processed
         */
        void end();

        /**
         * Process one item
         *
         * @param cursor     processing cursor
         * @param volumeFile content uri of the volume being processed
         */
        void process(Cursor cursor, Uri volumeFile);

        /**
         * Check if action can continue
         *
         * @return boolean to proceed
         */
        boolean canProcess();

        /**
         * All was processed
         *
         * @return result
         */
        T getResult();
    }

    /**
     * Stops at the first row that passes validation. Once mHasFiles is true, canProcess returns
     * false, which ends both the row loop and the volume loop in execute; rows that fail leave it
     * false.
     */
    public class HasFileCursorProcessor implements CursorProcessor<Boolean> {

        private Boolean mHasFiles = false;

        @Override
        public String[] getProjection() {
            return HAS_FILE_PROJECTION;
        }

        @Override
        public void end() { /* no op */ }

        @Override
        public void process(Cursor cursor, Uri contentUri) {
            mLog.d(LOG_TAG, "+HasFileCursorProcessor.process()");

            // execute checks canProcess before each call, so this is reached only if process is
            // called directly after a file was found.
            if (!canProcess()) {
                throw new IllegalStateException();
            }

            final AssetFolderItem item =
                    assetFolderItemBuilder.getHasDocumentFolderItem(cursor, contentUri);
            mHasFiles = !excludePath(item);
            mLog.d(LOG_TAG, "-HasFileCursorProcessor.process(), mHasFiles=" + mHasFiles);
        }

        @Override
        public boolean canProcess() {
            return !mHasFiles;
        }

        @Override
        public Boolean getResult() {
            return mHasFiles;
        }
    }

    /**
     * Collects every valid row into mItems and also passes rows to the observer in batches of
     * getThreshold size. end sends whatever is left for each volume; with threshold 10 and 25
     * valid rows, the observer gets 10, 10 and then 5.
     */
    public class SearchCursorProcessor implements CursorProcessor<List<AssetFolderItem>> {

        private final ArrayList<AssetFolderItem> mItems;
        private final AddItemObserver observer;
        private final List<AssetFolderItem> itemsAdded;

        public SearchCursorProcessor(AddItemObserver observer) {
            mItems = new ArrayList<>();
            itemsAdded = new ArrayList<>();
            this.observer = observer;
        }

        @Override
        public String[] getProjection() {
            return SEARCH_PROJECTION;
        }

        @Override
        public void end() {
            if (itemsAdded.size() > 0) {
                // A copy is passed so that the following clear does not empty the list the
                // observer received.
                observer.onItemsAdded(new ArrayList<>(itemsAdded));
                itemsAdded.clear();
            }
        }

        @Override
        public void process(Cursor cursor, Uri contentUri) {
            final AssetFolderItem item =
                    assetFolderItemBuilder.getSearchDocumentAssetFolderItem(cursor, contentUri);
            if (!excludePath(item)) {
                mItems.add(item);
                itemsAdded.add(item);
                if (itemsAdded.size() >= observer.getThreshold()) {
                    observer.onItemsAdded(new ArrayList<>(itemsAdded));
                    itemsAdded.clear();
                }
            }
        }

        @Override
        public boolean canProcess() {
            return true;
        }

        @Override
        public List<AssetFolderItem> getResult() {
            return mItems;
        }
    }

    @Nullable
    @Override
    public FolderItem loadFolderItem(Uri uri, long id) {
        mLog.d(LOG_TAG, "loadFolderItem(), uri: %s", uri);

        final String[] documentProjection;
        if (id == 16L) {
            documentProjection =
                    AssetFolderItemBuilder.Companion.getPROJECTION_MUSIC_FOLDERS_ITEM();

        } else {
            documentProjection =
                    AssetFolderItemBuilder.Companion.getPROJECTION_FOLDERS_ITEM();
        }

        final ContentResolver resolver = mContentResolver;

        try (final Cursor c = resolver.query(uri, documentProjection, null, null, null)) {
            if ((c != null) && (c.moveToFirst())) {
                final Uri contentUri;

                contentUri = MediaStore.Files.getContentUri(MediaStoreUtils.getExternalVolume());

                return createFolderItemFromCursor(c, contentUri);
            }
        }
        return null;
    }

    public Uri grantUriPermissionIfRequired(Uri contentUri) {
        // Grants read access to this package only when the check reports it denied. The uri is
        // returned unchanged either way, so the call can be used inline in a query.
        if (context.checkUriPermission(contentUri, android.os.Process.myPid(), android.os.Process.myUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_DENIED) {

            mLog.d(LOG_TAG, "grantUriPermissionIfRequired()");
            context.grantUriPermission(context.getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return contentUri;
    }

    /**
     * Sets the projection from the processor, then queries each storage volume in turn with the
     * same arguments and feeds the rows to the processor. An exception on one volume is logged and
     * the next volume is tried, and finally closes that volume's cursor. The loop ends early once
     * canProcess is false.
     */
    public <T> T execute(final QueryArguments queryArgs, final CursorProcessor<T> processor) {

        mLog.d(LOG_TAG, "+execute()");

        queryArgs.projection = processor.getProjection();

        Cursor cursor = null;

        Set<String> volumeNames = mediaStoreHelper.getStorageVolumes();

        mLog.d(LOG_TAG, "execute() storage volume names :%s", volumeNames);
        Iterator<String> iterator = volumeNames.iterator();

        while (iterator.hasNext() && processor.canProcess()) {
            String volume = iterator.next();

            try {
                final Uri volumeFile = getContentUri(volume);

                cursor = obtainCursor(volumeFile, queryArgs);

                if (cursor != null) {
                    mLog.d(LOG_TAG, "execute(), cursor.count: %d", cursor.getCount());
                    while (cursor.moveToNext() && processor.canProcess()) {
                        processor.process(cursor, volumeFile);
                    }
                    // Called once per volume rather than once overall, so a search processor sends
                    // its remaining batch after each volume.
                    processor.end();
                }
            } catch (Exception e) {
                mLog.e(LOG_TAG, "Error while obtaining cursor,continue to process next storage volume ", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }


        mLog.d(LOG_TAG, "-execute()");

        return processor.getResult();
    }

    public Uri getContentUri(String volume) {
        return MediaStore.Files.getContentUri(volume);
    }

    public Cursor obtainCursor(Uri volume, QueryArguments queryArgs) {
        mLog.d(LOG_TAG, "obtainCursor(%s, %s)", volume, queryArgs);
        final ContentResolver resolver = mContentResolver;

        return resolver.query(grantUriPermissionIfRequired(volume), queryArgs.projection, queryArgs.selection, queryArgs.selectionArgs, queryArgs.orderBy);
    }

    /**
     * True when any validator rejects the item; with an empty validator list nothing is excluded.
     */
    public boolean excludePath(AssetFolderItem afi) {
        return !isValidFolderItem(afi, folderItemValidatingArrayList);
    }

    /**
     * Checks whether any document file matching the base query exists.
     *
     * @return true if at least one valid document file was found
     */
    @Override
    public boolean hasFile() {
        mLog.d(LOG_TAG, "+hasFiles()");

        boolean result = execute(buildQueryArgsBase(null), new HasFileCursorProcessor());
        mLog.d(LOG_TAG, "-hasFiles()=%b", result);

        return result;
    }

    /**
     * Stops at the first rejecting validator; an empty list accepts every item.
     */
    private boolean isValidFolderItem(@NonNull FolderItem item, @NonNull List<FolderItemValidating> folderItemValidatingList) {
        boolean isValid = true;
        for (FolderItemValidating fiv : folderItemValidatingList) {
            if (!fiv.isValid(item)) {
                isValid = false;
                break;
            }
        }

        return isValid;
    }

    @Override
    public List<AssetFolderItem> search(ListQueryDto queryDto, final AddItemObserver observer) {

        mLog.d(LOG_TAG, "+search()");

        final List<AssetFolderItem> result =
                execute(buildQueryArgsBase(queryDto), new SearchCursorProcessor(observer));

        mLog.d(LOG_TAG, "-search(), count=%d", result.size());
        return result;
    }

    @Override
    public PaginatedFolderItemSource searchPaginated(ListQueryDto queryDto, PageFolderItemTransformation pageTransform) {
        return paginatedFolderItemSourceFactory.create(
                parseFilter(queryDto.getFilterQuery()),
                queryDto.getFragmentItemType(),
                pageTransform);
    }


    private static String[] toStringArray(final Collection<String> collection) {
        return collection.toArray(new String[collection.size()]);
    }

    /**
     * Only the validator list is passed in at creation; every other constructor argument is
     * injected.
     */
    @AssistedFactory
    public interface Factory {
        LocalFileBrowserImpl create(List<FolderItemValidating> folderItemValidatingArrayList);
    }

}
