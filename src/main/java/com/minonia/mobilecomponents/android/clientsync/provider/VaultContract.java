/*
 * Defines the vault sync database's content-provider contract as strings: table and column names,
 * table aliases, MIME types and content URIs. The outer VaultContract builds the base URI from the
 * app's package name. Each nested table class is injected with that VaultContract and appends its
 * own path segment to the base URI. The classes implementing VaultJoin pair the file table (alias
 * a), or for client attributes the repository table (alias c), with a second table, supplying
 * aliases, a join condition and a group-by column so that queries can be assembled from these
 * strings. Nothing here touches a database.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minonia.mockable.android.net.UriUtils;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Database Schema Definition
 */
@Singleton
public class VaultContract {

    /**
     * Path segments are appended to the base content URI by the nested classes; the private ones
     * are reachable only through the File and Repository URI methods.
     */
    private static final String PATH_FILE = "file";

    private static final String PATH_REPOSITORY = "repository";

    static final String PATH_REPOSITORY_CLIENT_ATTRIBUTES = "repositoryClientAttributes";

    static final String PATH_SCREENSHOTS = "screenshots";

    static final String PATH_CLIENT_GENERATED_ALBUMS = "clientgenerated";

    static final String PATH_SCAN_PATH_ALBUMS = "scanpathalbums";

    static final String REPOSITORY_CLIENT_ATTRIBUTES_IN_PATH = PATH_REPOSITORY_CLIENT_ATTRIBUTES + "/*";

    static final String CLIENT_GENERATED_ALBUMS_IN_PATH = PATH_CLIENT_GENERATED_ALBUMS + "/*";

    static final String SCAN_PATH_ALBUMS_IN_PATH = PATH_SCAN_PATH_ALBUMS + "/*";

    static final String SCREENSHOTS_IN_PATH = PATH_SCREENSHOTS + "/*";

    private final Context mContext;

    private final UriUtils mUriUtils;

    /**
     * Shared by File.getPrintFolderContentUriFile and PrintFolder.getContentUriFilePrintFolder, so
     * both return the same URI.
     */
    static final String PATH_FILE_PRINT_FOLDER = "filePrintFolder";

    private static final String PATH_FILE_API_SDK = "api";

    static final String PATH_SECURE_FILE = "secureFile";

    static final String PATH_PRIVATE_FILE = "privateFile";

    @Inject
    public VaultContract(final Context context, final UriUtils uriUtils) {
        mContext = context;
        mUriUtils = uriUtils;
    }

    public Uri getBaseContentUri() {
        return mUriUtils.parse("content://" + getContentAuthority());
    }

    /**
     * Depends on the running app's package name, so URIs built here reach a provider only if that
     * provider declares this exact authority.
     */
    public String getContentAuthority() {
        return mContext.getPackageName() + ".vault.sync";
    }

    /**
     * Repository table and its columns; REPOSITORY_TABLE_PREFIX "c" is the alias
     * RepositoryClientAttributes uses for this table in its join.
     */
    @Singleton
    public static class Repository implements BaseColumns {

        public static final String TABLE_NAME = "repository";

        public static final String COLUMN_NAME_USAGE = "usage";

        public static final String COLUMN_NAME_NAME = "name";

        public static final String COLUMN_NAME_FIRST_PAGE_ETAG = "firstPageETag";

        public static final String COLUMN_NAME_VERSION = "version";

        public static final String COLUMN_NAME_SYNC_VERSION = "syncVersion";

        /**
         * Follows Android's cursor MIME convention:
         * vnd.android.cursor.item/vnd.vaultsyncadapter.repository for one row and the
         * vnd.android.cursor.dir form for many.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
                "/vnd.vaultsyncadapter." + TABLE_NAME;

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE +
                "/vnd.vaultsyncadapter." + TABLE_NAME;

        public static final String REPOSITORY_TABLE_PREFIX = "c";

        public static final String COLUMN_NAME_IS_PROTECTED = "isProtected";

        private final VaultContract mVaultContract;

        @Inject
        public Repository(final VaultContract vaultContract) {
            mVaultContract = vaultContract;
        }

        public Uri getContentUri() {
            return mVaultContract.getBaseContentUri().buildUpon().appendPath(PATH_REPOSITORY).build();
        }

        /**
         * Returns the same URI as RepositoryClientAttributes.getContentUri, since both append
         * PATH_REPOSITORY_CLIENT_ATTRIBUTES.
         */
        public Uri getClientAttributesUri() {
            return mVaultContract.getBaseContentUri().buildUpon().appendPath(PATH_REPOSITORY_CLIENT_ATTRIBUTES)
                    .build();
        }

    }

    /**
     * Joins each repository row (alias c) to its attribute rows (alias d) through the repositoryId
     * column.
     */
    @Singleton
    public static class RepositoryClientAttributes implements BaseColumns, VaultJoin {

        public static final String TABLE_NAME = "repository_client_attributes";

        public static final String REPOSITORY_CLIENT_ATTRIBUTES_TABLE_PREFIX = "d";

        public static final String COLUMN_NAME_REPOSITORY_ID = "repositoryId";

        public static final String COLUMN_NAME_NAME = "attributeName";

        public static final String COLUMN_NAME_CONTENT = "content";

        public static final String CLIENT_ATTRIBUTE_DISPLAY_NAME_KEY = "deviceDisplayName";

        public static final String CLIENT_ATTRIBUTE_DEVICE_TYPE_KEY = "deviceType";

        /**
         * Expands to "repository c LEFT OUTER JOIN repository_client_attributes d", and
         * getRelation supplies the ON condition. In SQL a left outer join keeps repositories with
         * no attribute rows and leaves the attribute columns null.
         */
        public static final String LEFT_OUTER_JOIN_TABLE_NAME = Repository.TABLE_NAME + " " +
                Repository.REPOSITORY_TABLE_PREFIX + " LEFT OUTER JOIN " + TABLE_NAME + " " +
                REPOSITORY_CLIENT_ATTRIBUTES_TABLE_PREFIX;

        private final VaultContract vaultContract;

        @Inject
        public RepositoryClientAttributes(final VaultContract vaultContract) {
            this.vaultContract = vaultContract;
        }

        @Nullable
        @Override
        public String getJoinInnerPrefix() {
            return REPOSITORY_CLIENT_ATTRIBUTES_TABLE_PREFIX;
        }

        @Nullable
        @Override
        public String getJoinOuterPrefix() {
            return Repository.REPOSITORY_TABLE_PREFIX;
        }

        @Override
        public String getInnerJoin() {
            return getRelation();
        }

        /**
         * Formats "c._id = d.repositoryId" from the outer and inner prefixes, and getInnerJoin
         * returns exactly this string.
         */
        public String getRelation() {
            return String.format(Locale.US, "%s._id = %s.%s", getJoinOuterPrefix(), getJoinInnerPrefix(), COLUMN_NAME_REPOSITORY_ID);
        }

        @Override
        public Uri getContentUri() {
            return vaultContract.getBaseContentUri().buildUpon().appendPath(PATH_REPOSITORY_CLIENT_ATTRIBUTES).build();
        }

        @NonNull
        @Override
        public String getGroupByColumn() {
            return "";
        }

    }

    /**
     * Pairs the file table (alias a) with the screenshots table (alias b) through file_Id.
     * ClientGenerated, ScanPathAlbums and PrintFolder also use alias b, so two of them can't share
     * one FROM clause without renaming.
     */
    @Singleton
    public static class Screenshot implements VaultJoin {

        public static final String TABLE_NAME = "screenshots";

        public static final String SCREENSHOT_TABLE_PREFIX = "b";

        public static final String COLUMN_NAME_FILE_ID = "file_Id";

        public static final String COLUMN_NAME_STATE = "state";

        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
                "/vnd.vaultsyncadapter.screenshot";

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE +
                "/vnd.vaultsyncadapter.screenshot";

        /**
         * Expands to "file a, screenshots b", a comma join; without getInnerJoin's condition in
         * the WHERE clause every file row would pair with every screenshot row.
         */
        public static final String JOIN_TABLE_NAME = File.TABLE_NAME + " " +
                File.FILE_TABLE_PREFIX + ", " + TABLE_NAME + " " + SCREENSHOT_TABLE_PREFIX;

        private final VaultContract vaultContract;

        @Inject
        public Screenshot(final VaultContract vaultContract) {
            this.vaultContract = vaultContract;
        }

        @Nullable
        @Override
        public String getJoinInnerPrefix() {
            return SCREENSHOT_TABLE_PREFIX;
        }

        @Nullable
        @Override
        public String getJoinOuterPrefix() {
            return File.FILE_TABLE_PREFIX;
        }

        @NonNull
        @Override
        public String getInnerJoin() {
            // Yields "a._id = b.file_Id", matching each screenshot row to the file row whose _id
            // it holds.
            return String.format(Locale.US, "%s._id = %s.%s", getJoinOuterPrefix(), getJoinInnerPrefix(),
                    COLUMN_NAME_FILE_ID);
        }

        /**
         * Gives a.versionCreated, so the sort uses the file table's creation column and not a
         * screenshot column.
         */
        public String getSortColumn() {
            return getJoinOuterPrefix() + "." + File.COLUMN_NAME_VERSION_CREATED;
        }

        @NonNull
        @Override
        public Uri getContentUri() {
            return getContentUriForScreenshotAlbum();
        }

        public Uri getContentUriForScreenshotAlbum() {
            return vaultContract.getBaseContentUri().buildUpon().appendPath(PATH_SCREENSHOTS).build();
        }

        @NonNull
        @Override
        public String getGroupByColumn() {
            return "";
        }

    }

    @Singleton
    public static class ClientGenerated implements VaultJoin {

        public static final String TABLE_NAME = "clientgenerated";

        public static final String CLIENT_GENERATED_TABLE_PREFIX = "b";

        public static final String COLUMN_NAME_FILE_ID = "file_Id";

        /**
         * Holds "client_generated", not "state" as Screenshot's constant of the same name does.
         */
        public static final String COLUMN_NAME_STATE = "client_generated";

        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
                "/vnd.vaultsyncadapter." + TABLE_NAME;

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE +
                "/vnd.vaultsyncadapter." + TABLE_NAME;

        public static final String JOIN_TABLE_NAME = File.TABLE_NAME + " " +
                File.FILE_TABLE_PREFIX + ", " + TABLE_NAME + " " + CLIENT_GENERATED_TABLE_PREFIX;

        /**
         * Expands to "file a INNER JOIN clientgenerated b"; getInnerJoinTable adds the ON clause.
         */
        public static final String INNER_JOIN_TABLE_NAME = File.TABLE_NAME + " " +
                File.FILE_TABLE_PREFIX + " INNER JOIN " + TABLE_NAME + " " + CLIENT_GENERATED_TABLE_PREFIX;

        private final VaultContract vaultContract;

        @Inject
        public ClientGenerated(final VaultContract vaultContract) {
            this.vaultContract = vaultContract;
        }

        @Nullable
        @Override
        public String getJoinInnerPrefix() {
            return CLIENT_GENERATED_TABLE_PREFIX;
        }

        @Nullable
        @Override
        public String getJoinOuterPrefix() {
            return File.FILE_TABLE_PREFIX;
        }

        @NonNull
        @Override
        public String getInnerJoin() {
            return String.format(Locale.US, "%s._id = %s.%s", getJoinOuterPrefix(), getJoinInnerPrefix(),
                    COLUMN_NAME_FILE_ID);
        }

        public String getSortColumn() {
            return getJoinOuterPrefix() + "." + File.COLUMN_NAME_VERSION_CREATED;
        }

        @NonNull
        @Override
        public Uri getContentUri() {
            return getContentUriForClientGeneratedAlbum();
        }

        /**
         * Gives "file a INNER JOIN clientgenerated b ON a._id = b.file_Id", so only files that
         * have a clientgenerated row come back.
         */
        public String getInnerJoinTable() {
            return INNER_JOIN_TABLE_NAME + " ON " + getInnerJoin();
        }

        public Uri getContentUriForClientGeneratedAlbum() {
            return vaultContract.getBaseContentUri().buildUpon().appendPath(PATH_CLIENT_GENERATED_ALBUMS).build();
        }

        @NonNull
        @Override
        public String getGroupByColumn() {
            return "";
        }

    }

    @Singleton
    public static class ScanPathAlbums implements VaultJoin {

        /**
         * The table name uses underscores (scan_path_albums) but the URI path is scanpathalbums,
         * so the two strings can't be swapped.
         */
        public static final String TABLE_NAME = "scan_path_albums";

        public static final String SCAN_PATH_ALBUM_TABLE_PREFIX = "b";

        public static final String COLUMN_NAME_FILE_ID = "file_Id";

        public static final String COLUMN_NAME_SOURCE_PATH = "source_path";

        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
                "/vnd.vaultsyncadapter.scanpathalbums";

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE +
                "/vnd.vaultsyncadapter.scanpathalbums";

        public static final String JOIN_TABLE_NAME = File.TABLE_NAME + " " +
                File.FILE_TABLE_PREFIX + ", " + TABLE_NAME + " " + SCAN_PATH_ALBUM_TABLE_PREFIX;

        public static final String INNER_JOIN_TABLE_NAME = File.TABLE_NAME + " " +
                File.FILE_TABLE_PREFIX + " INNER JOIN " + TABLE_NAME + " " + SCAN_PATH_ALBUM_TABLE_PREFIX;

        private final VaultContract vaultContract;

        @Inject
        public ScanPathAlbums(final VaultContract vaultContract) {
            this.vaultContract = vaultContract;
        }

        @Nullable
        @Override
        public String getJoinInnerPrefix() {
            return SCAN_PATH_ALBUM_TABLE_PREFIX;
        }

        @Nullable
        @Override
        public String getJoinOuterPrefix() {
            return File.FILE_TABLE_PREFIX;
        }

        @NonNull
        @Override
        public String getInnerJoin() {
            return String.format(Locale.US, "%s._id = %s.%s", getJoinOuterPrefix(), getJoinInnerPrefix(),
                    COLUMN_NAME_FILE_ID);
        }

        public String getSortColumn() {
            return getJoinOuterPrefix() + "." + File.COLUMN_NAME_VERSION_CREATED;
        }

        @NonNull
        @Override
        public Uri getContentUri() {
            return getContentUriForScanPathAlbums();
        }

        public String getInnerJoinTable() {
            // Gives "file a INNER JOIN scan_path_albums b ON a._id = b.file_Id".
            return INNER_JOIN_TABLE_NAME + " ON " + getInnerJoin();
        }

        public Uri getContentUriForScanPathAlbums() {
            return vaultContract.getBaseContentUri().buildUpon().appendPath(PATH_SCAN_PATH_ALBUMS).build();
        }

        @NonNull
        @Override
        public String getGroupByColumn() {
            return COLUMN_NAME_SOURCE_PATH;
        }

    }

    /**
     * Main file table, alias a in every join above except the repository one. It also provides the
     * secure, private, api and print-folder URIs, each a different segment under the same base.
     */
    @Singleton
    public static class File implements BaseColumns {

        public static final String TABLE_NAME = "file";

        public static final String FILE_TABLE_PREFIX = "a";

        /**
         * Evaluates to "file_tmp".
         */
        public static final String TABLE_FILE_TMP = TABLE_NAME + "_tmp";

        public static final String COLUMN_NAME_SIZE = "size";

        public static final String COLUMN_NAME_REPOSITORY = "repository";

        public static final String COLUMN_NAME_NAME = "name";

        public static final String COLUMN_NAME_MEDIA_TYPE = "mediaType";

        public static final String COLUMN_NAME_META_TYPE = "metaType";

        public static final String COLUMN_NAME_MEDIA_ORIENTATION = "orientation";

        public static final String COLUMN_NAME_FAVORITE = "favorite";

        public static final String COLUMN_NAME_VERSION_CREATED = "versionCreated";

        public static final String COLUMN_NAME_DATABASE_VERSION = "databaseVersion";

        public static final String COLUMN_NAME_FILE = "file";

        public static final String COLUMN_NAME_TIMELINE_DATE = "timelineDate";

        public static final String COLUMN_NAME_ALBUM = "album";

        public static final String COLUMN_NAME_ARTIST = "artist";

        public static final String COLUMN_NAME_DURATION = "duration";

        public static final String COLUMN_NAME_GENRE = "genre";

        public static final String COLUMN_NAME_TRACK = "track";

        public static final String COLUMN_NAME_TITLE = "title";

        public static final String COLUMN_NAME_LATITUDE = "latitude";

        public static final String COLUMN_NAME_LONGITUDE = "longitude";

        public static final String COLUMN_NAME_CONTENT_PERMISSIONS = "contentPermissions";

        public static final String COLUMN_NAME_CONTENT_PERMISSIONS_DETAIL = "contentPermissionsDetail";

        public static final String COLUMN_NAME_HEIGHT = "height";

        public static final String COLUMN_NAME_WIDTH = "width";

        public static final String COLUMN_NAME_MIME_TYPE = "mimeType";

        public static final String COLUMN_NAME_IMAGE_INFO = "imageInfo";

        public static final String COLUMN_NAME_SMART_ALBUM_ID = "said";

        public static final String COLUMN_NAME_NODE_ID = "nodeId";

        public static final String COLUMN_NAME_CHECKSUM = "checksum";

        public static final String COLUMN_NAME_EXTENSION = "extension";

        public static final String COLUMN_NAME_PARENT_PATH = "parentPath";

        public static final String COLUMN_NAME_REVERSE_GEO = "reverseGeo";

        public static final String COLUMN_NAME_CONTENT_TOKEN = "contentToken";

        public static final String COLUMN_NAME_LOCAL_FILE_PATH = "localFilePath";

        public static final int MEDIA_TYPE_NONE = 0;

        public static final int MEDIA_TYPE_IMAGE = 1;

        public static final int MEDIA_TYPE_AUDIO = 2;

        public static final int MEDIA_TYPE_VIDEO = 3;

        public static final int MEDIA_TYPE_DOCUMENT = 4;

        /**
         * Written out literally, but gives the same vnd.android.cursor.dir/ and
         * vnd.android.cursor.item/ prefixes that the ContentResolver constants give in the other
         * classes.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/" +
                "vnd.vaultsyncadapter." + TABLE_NAME;

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" +
                "vnd.vaultsyncadapter." + TABLE_NAME;

        private final VaultContract mVaultContract;

        @Inject
        public File(final VaultContract vaultContract) {
            mVaultContract = vaultContract;
        }

        public Uri getContentUri() {
            return mVaultContract.getBaseContentUri().buildUpon().appendPath(PATH_FILE).build();
        }

        public Uri getSecureContentUri() {
            return mVaultContract.getBaseContentUri().buildUpon().appendPath(PATH_SECURE_FILE).build();
        }

        public Uri getPrivateContentUri() {
            return mVaultContract.getBaseContentUri().buildUpon().appendPath(PATH_PRIVATE_FILE).build();
        }

        public Uri getApiSDKContentUri() {
            return mVaultContract.getBaseContentUri().buildUpon().appendPath(PATH_FILE_API_SDK).build();
        }

        public Uri getPrintFolderContentUriFile() {
            return mVaultContract.getBaseContentUri().buildUpon().appendPath(PATH_FILE_PRINT_FOLDER).build();
        }

    }

    /**
     * Joins file a to print_folder b through file_id, written in lowercase unlike the file_Id
     * column of the other joins.
     */
    @Singleton
    public static class PrintFolder implements BaseColumns, VaultJoin {

        public static final String TABLE_NAME = "print_folder";

        public static final String PRINT_FOLDER_TABLE_PREFIX = "b";

        public static final String COLUMN_NAME_PRINT_FOLDER_DATE = "print_folder_date";

        public static final String COLUMN_NAME_FILE_COLUMN_ID = "file_id";

        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
                "/vnd.vaultsyncadapter.printfolder";

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE +
                "/vnd.vaultsyncadapter.printfolder";

        public static final String JOIN_TABLE_NAME = File.TABLE_NAME + " " +
                File.FILE_TABLE_PREFIX + ", " + TABLE_NAME + " " + PRINT_FOLDER_TABLE_PREFIX;

        public static final String INNER_JOIN_TABLE_NAME = File.TABLE_NAME + " " +
                File.FILE_TABLE_PREFIX + " INNER JOIN " + TABLE_NAME + " " + PRINT_FOLDER_TABLE_PREFIX;

        private final VaultContract mVaultContract;

        @Inject
        public PrintFolder(final VaultContract vaultContract) {
            mVaultContract = vaultContract;
        }

        @Nullable
        @Override
        public String getJoinInnerPrefix() {
            return PRINT_FOLDER_TABLE_PREFIX;
        }

        @Nullable
        @Override
        public String getJoinOuterPrefix() {
            return File.FILE_TABLE_PREFIX;
        }

        @NonNull
        @Override
        public String getInnerJoin() {
            // Uses concatenation instead of String.format but gives the same shape: "a._id =
            // b.file_id".
            return getJoinOuterPrefix() + "." + BaseColumns._ID
                    + " = " + getJoinInnerPrefix() + "." + COLUMN_NAME_FILE_COLUMN_ID;
        }

        /**
         * Unlike the other joins, sorts by the joined table's column b.print_folder_date, not
         * a.versionCreated.
         */
        public String getSortColumn() {
            return getJoinInnerPrefix() + "." + COLUMN_NAME_PRINT_FOLDER_DATE;
        }

        public String getSortOrder() {
            // Gives "b.print_folder_date desc", putting the largest dates first.
            return getSortColumn() + " desc";
        }

        @NonNull
        public String getInnerJoinTable() {
            // Gives "file a INNER JOIN print_folder b ON a._id = b.file_id", which keeps only
            // files that have a print_folder row.
            return INNER_JOIN_TABLE_NAME + " ON " + getInnerJoin();
        }

        @NonNull
        @Override
        public Uri getContentUri() {
            return getContentUriFilePrintFolder();
        }

        /**
         * Same URI as File.getPrintFolderContentUriFile, because both append
         * PATH_FILE_PRINT_FOLDER.
         */
        public Uri getContentUriFilePrintFolder() {
            return mVaultContract.getBaseContentUri().buildUpon().appendPath(PATH_FILE_PRINT_FOLDER).build();
        }

        @NonNull
        @Override
        public String getGroupByColumn() {
            return "";
        }

    }

}
