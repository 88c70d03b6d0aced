/*
 * Lists document files on local storage by querying the platform media store once per storage
 * volume and then filtering the rows in code. prepare builds one selection string and its argument
 * array clause by clause, from the configured file extensions, a modification-time bound, a
 * hidden-path rule, media types and a set of excluded storage folders. retrieveAllDocuments reuses
 * that one query for every volume. Each row becomes a DocumentDescriptionItem and is kept only if
 * the exclude-paths helper, a directory check and the do-not-backup validator all let it through.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.CloudAppSyncUtils;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import unnamed.ComposeUtils;

@Singleton
public class LocalDocumentsBrowserImpl implements LocalDocumentsBrowser {

    /**
     * Columns read from every row: the path column chosen by MediaStoreHelper, size, modification
     * time, display name and row id.
     */
    protected static final String[] PROJECTION = new String[] {
            MediaStoreHelper.Companion.getPathColumn(),
            MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns._ID
    };

    /**
     * LIKE pattern that matches any path containing "/.", such as "/x/.cache/y"; prepare uses it
     * with NOT LIKE to drop hidden entries.
     */
    private static final String HIDDEN_PATTERN = "%/.%";

    private final ContentResolver mContentResolver;
    private final ExcludePathsHelper mExcludePathsHelper;
    private final ApiConfigManager mApiConfigManager;
    private final CloudAppSyncUtils mSyncUtils;
    private final Storage mStorage;
    private final DataStorage mDataStorage;

    protected PreferencesEndPoint preferencesEndPoint;

    private final MediaStoreHelper mediaStoreHelper;

    @Inject
    public LocalDocumentsBrowserImpl(ContentResolver contentResolver,
                                     ExcludePathsHelper excludePathsHelper,
                                     ApiConfigManager apiConfigManager,
                                     CloudAppSyncUtils syncUtils,
                                     Storage storage,
                                     DataStorage dataStorage,
                                     PreferencesEndPoint preferencesEndPoint,
                                     MediaStoreHelper mediaStoreHelper){
        mContentResolver = contentResolver;
        mExcludePathsHelper = excludePathsHelper;
        mApiConfigManager = apiConfigManager;
        mSyncUtils = syncUtils;
        mStorage = storage;
        mDataStorage = dataStorage;
        this.preferencesEndPoint = preferencesEndPoint;
        this.mediaStoreHelper = mediaStoreHelper;
    }

    /**
     * Builds the folder prefixes to leave out: the app's own storage root, plus the download and
     * legacy download folders under the external root, then the same three for phone storage when
     * phone storage supports read-only access. Empty or null roots add nothing, so the list holds
     * zero to six entries; an external root "/ext" with download folder "D" contributes "/ext/D".
     */
    private List<String> getExclusionList(String appStoragePath, String externalStoragePath) {
        List<String> exclusionList = new ArrayList<>(4);
        if (!TextUtils.isEmpty(appStoragePath)) {
            exclusionList.add(appStoragePath);
        }
        if (!TextUtils.isEmpty(externalStoragePath)) {
            exclusionList.add(ComposeUtils.buildTwoStrings(externalStoragePath, "/").append(mDataStorage.getDownloadFolder())
                    .toString());
            exclusionList.add(externalStoragePath + "/" + mDataStorage.getLegacyDownloadFolder());
        }
        if (mStorage.supportsPhoneStorage(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)) {
            String appStoragePathOnExternal = mDataStorage
                    .generateApplicationStoragePathOnExternalFromPhone(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
            File phoneStorageRoot = mStorage.getPhoneStorageRoot(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
            // A missing phone storage root becomes null, which the isEmpty check below treats as
            // empty.
            String externalStoragePathOnHandset = phoneStorageRoot == null ? null : phoneStorageRoot.getAbsolutePath();
            if (!TextUtils.isEmpty(appStoragePathOnExternal)) {
                exclusionList.add(appStoragePathOnExternal);
            }
            if (!TextUtils.isEmpty(externalStoragePathOnHandset)) {
                exclusionList.add(ComposeUtils.buildTwoStrings(externalStoragePathOnHandset, "/").append(
                        mDataStorage.getDownloadFolder()).toString());
                exclusionList.add(externalStoragePathOnHandset + "/" + mDataStorage.getLegacyDownloadFolder());
            }
        }
        return exclusionList;
    }

    /**
     * Resolves the app and external storage roots for read-only access, with a null external root
     * becoming a null path, and returns the exclusion list as an array.
     */
    private String[] getStorageExclusionList() {
        String appStoragePath = mStorage.getApplicationStorageRootAbsPath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        File externalStorageRoot = mStorage.getExternalStorageRoot(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        String externalStoragePath = externalStorageRoot == null ? null : externalStorageRoot.getAbsolutePath();

        List<String> list = getExclusionList(appStoragePath, externalStoragePath);
        return list.toArray(new String[list.size()]);
    }

    private QueryArguments prepare(long lastScanTime) {
        // Converts the seconds value to milliseconds. retrieveAllDocuments passes -1, which gives
        // -1000, so the later bound becomes "date_modified>-1000".
        long scanTime = TimeUnit.MILLISECONDS.convert(lastScanTime, TimeUnit.SECONDS);
        QueryArguments queryArguments = new QueryArguments();

        // Initialize path exclude helper
        mExcludePathsHelper.prepare();

        String[] fileExtension = mApiConfigManager.getDocumentFileExtensions();
        int length = fileExtension.length;

        // Each configured extension becomes one LIKE argument; for example "pdf" turns into
        // "%.pdf", which matches display names ending in ".pdf".
        QueryArguments.setSelectionArgs(queryArguments, new String[length]);
        for (int i = 0; i < length; i++) {
            QueryArguments.getSelectionArgs(queryArguments)[i] = "%." + fileExtension[i];
        }
        // One placeholder per argument, joined with OR: three extensions give "_display_name LIKE
        // ? OR _display_name LIKE ? OR _display_name LIKE ?". The placeholder count has to equal
        // the argument count, which is why both are taken from the same array length.
        QueryArguments.setSelection(queryArguments, repeat("_display_name LIKE ?",
                                                           QueryArguments.getSelectionArgs(queryArguments).length, " OR "));
        QueryArguments.setProjection(queryArguments, PROJECTION);

        QueryArguments.setOrderByDateModified(queryArguments);

        // concatenateWhere wraps both sides in parentheses and joins them with AND, which keeps
        // the OR chain grouped. Each appendSelectionArgs call adds its values at the end, so the
        // arguments line up with the placeholders in the order the clauses were added.
        QueryArguments.setSelection(queryArguments,
                DatabaseUtils.concatenateWhere(QueryArguments.getSelection(queryArguments), "date_modified>?"));
        QueryArguments.setSelectionArgs(queryArguments,
                DatabaseUtils.appendSelectionArgs(QueryArguments.getSelectionArgs(queryArguments),
                        new String[]{Long.toString(scanTime)}));

        String column = MediaStoreHelper.Companion.getPathColumn();
        // Drops rows whose path matches HIDDEN_PATTERN.
        QueryArguments.setSelection(queryArguments,
                DatabaseUtils.concatenateWhere(QueryArguments.getSelection(queryArguments), column + " NOT LIKE ?"));
        QueryArguments.setSelectionArgs(queryArguments,
                DatabaseUtils.appendSelectionArgs(QueryArguments.getSelectionArgs(queryArguments),
                new String[]{HIDDEN_PATTERN}));

        // Limits media_type to the values returned by getMediaTypesNone, which are appended at the
        // same position as these placeholders.
        QueryArguments.setSelection(queryArguments,
                DatabaseUtils.concatenateWhere(QueryArguments.getSelection(queryArguments), "media_type=? OR media_type=?"));
        QueryArguments.setSelectionArgs(queryArguments,
                DatabaseUtils.appendSelectionArgs(QueryArguments.getSelectionArgs(queryArguments), getMediaTypesNone()));

        // Adds one NOT LIKE clause per excluded folder; the trailing % makes each one a prefix
        // match, so "/ext/D" excludes "/ext/D/a.pdf".
        for (String exclusionPath : getStorageExclusionList()) {
            QueryArguments.setSelection(queryArguments,
                    DatabaseUtils.concatenateWhere(QueryArguments.getSelection(queryArguments), column + " NOT LIKE ?"));
            QueryArguments.setSelectionArgs(queryArguments,
                    DatabaseUtils.appendSelectionArgs(QueryArguments.getSelectionArgs(queryArguments),
                                                      new String[]{exclusionPath + "%"}));
        }
        return queryArguments;
    }

    /**
     * Returns false, which keeps the item, when no helper was injected; otherwise asks the helper
     * whether the item's path matches a documents exclusion rule.
     */
    public boolean excludePath(DescriptionItem descriptionItem) {
        return mExcludePathsHelper != null
                && mExcludePathsHelper.match(descriptionItem, ExcludePathsHelper.ContentType.DOCUMENTS, true);
    }

    public Uri getAppendedUri(Uri uri, long id) {
        return ContentUris.withAppendedId(uri, id);
    }

    public Uri getFileUri(String volumeName) {
        return MediaStore.Files.getContentUri(volumeName);
    }

    /**
     * Under scoped storage, both MEDIA_TYPE_NONE and MEDIA_TYPE_DOCUMENT are returned; otherwise
     * only MEDIA_TYPE_NONE is.
     */
    @SuppressLint("InlinedApi")
    public String[] getMediaTypesNone() {
        if (isExternalStorageScoped()) {
            return new String[]{Integer.toString(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE),
                    Integer.toString(MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT)};
        }
        return new String[]{Integer.toString(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE)};
    }

    public boolean isExternalStorageScoped() {
        return MediaStoreHelper.Companion.isExternalStorageScoped();
    }

    /**
     * Builds the query once, then runs it against the files URI of each storage volume and
     * collects the matching items from all volumes in cursor order. A null cursor skips that
     * volume, and the cursor is closed in finally even if building an item throws. With no
     * volumes, the result is an empty list.
     */
    @Override
    public List<DocumentDescriptionItem> retrieveAllDocuments() {
        List<DocumentDescriptionItem> docList = new ArrayList<>();
        CloudAppSyncUtils.DoNotBackupListValidator validator = mSyncUtils.getDoNotBackupListValidator();
        DescriptionItem descriptionItem;

        QueryArguments queryArguments = prepare(-1);
        Set<String> volumeNames = mediaStoreHelper.getStorageVolumes();
        for (String volumeName : volumeNames) {
            Uri uri = getFileUri(volumeName);
            Cursor cursor = mContentResolver.query(uri,
                                                   QueryArguments.getProjection(queryArguments),
                                                   QueryArguments.getSelection(queryArguments),
                                                   QueryArguments.getSelectionArgs(queryArguments),
                                                   QueryArguments.getOrderBy(queryArguments));
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        descriptionItem = prepareDocumentDescriptionItem(cursor, uri);
                        final String path = descriptionItem.getLocalFilePath();
                        // A row is kept only if it passes all three checks; && stops at the first
                        // failure, so later checks are skipped for rows that are already excluded.
                        if (!excludePath(descriptionItem) && !(new File(path)).isDirectory() &&
                                !validator.isOnDoNotBackupList(path)) {
                            // The cast holds because prepareDocumentDescriptionItem returns a
                            // DocumentDescriptionItem.
                            docList.add((DocumentDescriptionItem)descriptionItem);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return docList;
    }

    /**
     * Under scoped storage, the path is rebuilt as "/" + relative path + display name, so
     * "Documents/" and "a.pdf" give "/Documents/a.pdf"; otherwise the DATA column is used as it
     * stands.
     */
    private DocumentDescriptionItem prepareDocumentDescriptionItem(Cursor cursor, Uri uri) {
        DocumentDescriptionItem descriptionItem = new DocumentDescriptionItem();
        final String columnPath;

        if (isExternalStorageScoped()) {
            columnPath =
                    "/" + cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)) + cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
        } else {
            columnPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        }
        descriptionItem.setLocalFilePath(columnPath);
        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
        // The size feeds both the ContentType and the item size; the type name is a fixed "?".
        descriptionItem.setContentType(new ContentType("?", size));
        descriptionItem.setSize(size);
        descriptionItem.setLocalFilePath(columnPath);
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
        descriptionItem.setId(id);
        // Content URI of the row, with the id appended as the last segment; for id 42, the
        // volume's files URI gains "/42".
        descriptionItem.setIdPathFile(getAppendedUri(uri, id).toString());

        return descriptionItem;
    }

    /**
     * Joins count copies of what, placing the separator between them but not before the first. A
     * count of 0 gives an empty string, and a null separator joins the copies with nothing.
     */
    private String repeat(String what, int count, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; ++i) {
            if (i > 0 && separator != null) {
                sb.append(separator);
            }
            sb.append(what);
        }
        return sb.toString();
    }

    /**
     * Mutable holder for one query's selection, arguments, projection and sort order, read and
     * written only through static accessors that take the instance.
     */
    public static class QueryArguments {

        private String mSelection;
        private String[] mSelectionArgs;
        private String[] mProjection;
        private String mOrderBy;

        public static String getOrderBy(QueryArguments args) {
            return args.mOrderBy;
        }

        public static String[] getProjection(QueryArguments args) {
            return args.mProjection;
        }

        public static String getSelection(QueryArguments args) {
            return args.mSelection;
        }

        public static String[] getSelectionArgs(QueryArguments args) {
            return args.mSelectionArgs;
        }

        public static void setOrderByDateModified(QueryArguments args) {
            // Oldest modification first.
            args.mOrderBy = MediaStore.Files.FileColumns.DATE_MODIFIED + " ASC";
        }

        public static void setProjection(QueryArguments args, String[] projection) {
            args.mProjection = projection;
        }

        public static void setSelection(QueryArguments args, String selection) {
            args.mSelection = selection;
        }

        public static void setSelectionArgs(QueryArguments args, String[] selectionArgs) {
            args.mSelectionArgs = selectionArgs;
        }
    }
}
