/*
 * Creates, configures and migrates the app's local SQLite database file through the platform
 * SQLiteOpenHelper, which calls onConfigure first, then onCreate for a new file or onUpgrade when
 * the stored version is below DATABASE_VERSION, and onOpen last. The file table is the center of
 * the schema: the print_folder, screenshots, clientgenerated and scan_path_albums tables point to
 * its _id, and repository_client_attributes points to repository. onUpgrade either drops and
 * rebuilds everything, when the injected OnDataBaseUpgrade says so, or runs versioned steps in
 * ascending order, some of which swap in a table by renaming, recreating and copying. clearData
 * empties the tables in child-before-parent order inside one transaction.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import com.bea.xml.stream.AppKeyTypes;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/*
 * This class is responsible for handling operation regarding local DB such as
 * create,upgrade,execute sql query etc.
 */
@Singleton
public class VaultDatabase extends SQLiteOpenHelper {

    private static final String TAG = "VaultDatabase";

    /**
     * Hook supplied by the caller: needsToDropAll is asked first in onUpgrade, and onUpgrade runs
     * only after all built-in versioned steps, on the non-drop path.
     */
    public interface OnDataBaseUpgrade {
        void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion);
        /**
         * Returning true makes onUpgrade discard every listed table, index, trigger and view,
         * rebuild through onCreate and skip both the versioned steps and the hook's onUpgrade.
         */
        boolean needsToDropAll(int oldVersion, int newVersion);
    }

    public static final String DATABASE_NAME = "vault.db";

    /**
     * Passed to SQLiteOpenHelper and matched by the highest threshold (30) in onUpgrade, so
     * raising it needs a new step there; it also gates foreign keys in onConfigure.
     */
    public static final int DATABASE_VERSION = 30;

    private final Log mLog;
    private final PreferenceManager preferenceManager;
    private final OnDataBaseUpgrade onDataBaseUpgrade;

    @Inject
    public VaultDatabase(
            final Context context,
            final PreferenceManager preferenceManager,
            final Log log,
            final OnDataBaseUpgrade onDataBaseUpgrade) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mLog = log;
        this.preferenceManager = preferenceManager;
        this.onDataBaseUpgrade = onDataBaseUpgrade;
    }

    /**
     * Same as the injected constructor but with a caller-chosen file name, which lets a second
     * database with this schema and version live beside vault.db.
     */
    public VaultDatabase(
            final Context context,
            final String dbName,
            final PreferenceManager preferenceManager,
            final Log log,
            final OnDataBaseUpgrade onDataBaseUpgrade) {
        super(context, dbName, null, DATABASE_VERSION);
        mLog = log;
        this.preferenceManager = preferenceManager;
        this.onDataBaseUpgrade = onDataBaseUpgrade;
    }

    // TODO if changes then apply to migration also
    static final String SQL_CREATE_FILES = "CREATE TABLE file ("
            + "_id  INTEGER PRIMARY KEY,repository TEXT NOT NULL,parentPath TEXT,name TEXT NOT NULL,"
            + "extension TEXT,file INTEGER NOT NULL,contentToken TEXT,checksum TEXT,size INTEGER,width INTEGER,"
            + "height INTEGER,mimeType TEXT,versionCreated INTEGER,timelineDate INTEGER,favorite INTEGER,album TEXT,"
            + "artist TEXT,title TEXT,track INTEGER,genre TEXT,duration TEXT,mediaType INTEGER,"
            + "contentPermissions INTEGER,contentPermissionsDetail INTEGER,databaseVersion INTEGER NOT NULL,"
            + "latitude REAL,"
            + "longitude REAL,"
            + "imageInfo BLOB,"
            + "reverseGeo BLOB,"
            + "said TEXT,"
            + "orientation INTEGER,"
            + "metaType TEXT,"
            + "localFilePath TEXT,"
            + "nodeId TEXT,"
            + "UNIQUE (repository,parentPath,name))";

    // TODO if changes then apply to migration also
    static final String SQL_CREATE_FILES_TMP = "CREATE TABLE file_tmp ("
            + "_id  INTEGER PRIMARY KEY,repository TEXT NOT NULL,parentPath TEXT,name TEXT NOT NULL,"
            + "extension TEXT,file INTEGER NOT NULL,contentToken TEXT,checksum TEXT,size INTEGER,width INTEGER,"
            + "height INTEGER,mimeType TEXT,versionCreated INTEGER,timelineDate INTEGER,favorite INTEGER,album TEXT,"
            + "artist TEXT,title TEXT,track INTEGER,genre TEXT,duration TEXT,mediaType INTEGER,"
            + "contentPermissions INTEGER,contentPermissionsDetail INTEGER,databaseVersion INTEGER NOT NULL,"
            + "latitude REAL,"
            + "longitude REAL,"
            + "imageInfo BLOB,"
            + "reverseGeo BLOB,"
            + "said TEXT,"
            + "orientation INTEGER,"
            + "metaType TEXT,"
            + "localFilePath TEXT,"
            + "nodeId TEXT,"
            + "UNIQUE (repository,parentPath,name))";

    // indexes
    private static String createFileIndex(String column) {
        // Builds the index name by appending "Index" to the column, e.g. "size" gives "CREATE
        // INDEX sizeIndex ON file(size);", the same name dropFileIndex targets.
        StringBuilder createIndex = new StringBuilder();
        createIndex.append("CREATE INDEX ").append(column).append("Index ON file(").append(column).append(");");
        return createIndex.toString();
    }

    /**
     * Mirrors createFileIndex naming, e.g. "size" gives "DROP INDEX IF EXISTS sizeIndex;"; IF
     * EXISTS lets dropOldData list indexes an older schema may never have had.
     */
    private static String dropFileIndex(String column) {
        StringBuilder createIndex = new StringBuilder();
        createIndex.append("DROP INDEX IF EXISTS ").append(column).append("Index;");
        return createIndex.toString();
    }

    /**
     * Each row ties a file row to a date through file_id, which must name an existing file._id
     * while foreign keys are enforced.
     */
    static final String SQL_CREATE_PRINT_FOLDER = "CREATE TABLE print_folder ("
            + "_id  INTEGER PRIMARY KEY,"
            + "file_id INTEGER,"
            + "print_folder_date INTEGER,"
            + "FOREIGN KEY (file_id) REFERENCES file(_id)"
            + "," + "UNIQUE (_id))";

    /**
     * file_Id is both the primary key and the reference to file, so a file has at most one
     * screenshots row.
     */
    static final String SQL_CREATE_SCREENSHOTS = "CREATE TABLE screenshots ("
            + "file_Id  INTEGER PRIMARY KEY,"
            + "state INTEGER, FOREIGN KEY("
            + "file_Id) REFERENCES file("
            + "_id)" + ", UNIQUE ("
            + "file_Id))";

    /**
     * Keyed by file_Id like screenshots: one client_generated value per file row.
     */
    static final String SQL_CREATE_CLIENT_GENERATED = "CREATE TABLE clientgenerated ("
            + "file_Id  INTEGER PRIMARY KEY,"
            + "client_generated INTEGER, FOREIGN KEY("
            + "file_Id) REFERENCES file("
            + "_id)" + ", UNIQUE ("
            + "file_Id))";

    /**
     * Repository rows are unique by name; syncVersion, usage, isProtected and firstPageETag are
     * also added by upgrade steps for older files.
     */
    static final String SQL_CREATE_REPOSITORIES = "CREATE TABLE repository (_id  INTEGER PRIMARY KEY,name INTEGER,version TEXT,usage INTEGER,isProtected BOOL,syncVersion INTEGER,firstPageETag TEXT," + "UNIQUE (name"
            + "))";

    /**
     * Child of repository through repositoryId; clearData therefore deletes these rows before the
     * repository rows.
     */
    static final String SQL_CREATE_REPOSITORY_CLIENT_ATTRIBUTES =
            "CREATE TABLE repository_client_attributes ("
                    + "_id  INTEGER PRIMARY KEY,"
                    + "repositoryId  INTEGER,"
                    + "attributeName TEXT,"
                    + "content TEXT, "
                    + "FOREIGN KEY("
                    + "repositoryId) REFERENCES repository("
                    + "_id)" + ", UNIQUE ("
                    + "_id))";

    /**
     * IF NOT EXISTS lets both onCreate and the version 24 upgrade step run this statement without
     * failing when the table is already there.
     */
    static final String SQL_CREATE_SCAN_PATH_ALBUMS = "CREATE TABLE IF NOT EXISTS "
            + "scan_path_albums ("
            + "file_Id  INTEGER PRIMARY KEY,"
            + "source_path TEXT, FOREIGN KEY("
            + "file_Id) REFERENCES file("
            + "_id)" + ", UNIQUE ("
            + "file_Id))";

    /**
     * Built once at class load; onCreate runs them after the file table exists, since each one
     * indexes a column of file.
     */
    static final String SQL_CREATE_FILE_INDEXES[] = new String[] { createFileIndex("timelineDate"),
            createFileIndex("favorite"), createFileIndex("versionCreated"),
            createFileIndex("mediaType"), createFileIndex("name"),
            createFileIndex("extension"),
            createFileIndex("size") };

    /**
     * Format templates with one %s slot for the object name.
     */
    static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS %s";

    static final String SQL_DROP_VIEW = "DROP VIEW IF EXISTS %s";

    static final String SQL_DROP_TRIGGER = "DROP TRIGGER IF EXISTS %s";

    /**
     * Names dropped by dropOldData before a full rebuild; IF EXISTS in each drop means names
     * absent from the current file are harmless.
     */
    protected static final String[] DROP_TABLE_NAMES = new String[] { "file",
            "repository", "file_gs", "artist", "album", "genre", "user_details",
            "print_folder", "screenshots", "repository_client_attributes", "scan_path_albums"};

    protected static final String[] DROP_VIEW_NAMES = new String[] { "album_artist_view" };

    /**
     * Column names, not index names: dropFileIndex appends "Index" to each to form the index it
     * drops.
     */
    protected static final String[] DROP_INDEX_NAMES = new String[] { "timelineDate", "favorite",
            "versionCreated", "mediaType", "name", "extension",
            "size", "contentPermissions", "contentPermissionsDetail" };

    protected static final String[] DROP_TRIGGER_NAMES = new String[] { "update_artist",
            "delete_zero_artist", "update_album", "update_album_content_token", "insert_album_content_token",
            "delete_zero_album", "update_genre", "delete_zero_genre" };

    /**
     * Each type constant starts with a space so it can follow a column name directly, e.g. "name"
     * + TYPE_TEXT gives "name TEXT".
     */
    protected static final String TYPE_BLOB = " BLOB";

    protected static final String TYPE_TEXT = " TEXT";

    protected static final String TYPE_REAL = " REAL";

    protected static final String TYPE_BOOL = " BOOL";

    protected static final String TYPE_INTEGER = " INTEGER";
    protected static final String PRIMARY_KEY = " PRIMARY KEY";
    protected static final String NOT_NULL = " NOT NULL";
    protected static final String COMMA_SEP = ",";

    /**
     * Upgrade step for files older than version 21; it is not guarded, so an existing usage column
     * makes the ALTER throw out of onUpgrade.
     */
    public void alterTableForRepoUsage(SQLiteDatabase db) {
        // This statement adds a column
        db.execSQL("ALTER TABLE repository ADD COLUMN usage INTEGER;");
    }

    private void alterTableForOrientation(SQLiteDatabase db) {
        // This statement adds a column
        db.execSQL("ALTER TABLE file ADD COLUMN orientation INTEGER;");
    }

    private void alterTableForMetaType(SQLiteDatabase db) {
        // This statement adds a column
        db.execSQL("ALTER TABLE file ADD COLUMN metaType TEXT;");
    }

    /**
     * Upgrade step for files older than version 3, adding the location, image and said columns
     * that the current SQL_CREATE_FILES also declares.
     */
    private void alterTableForImageAnalysis(SQLiteDatabase db) {
        // This statement adds a column
        AppKeyTypes.executeSql(db,
                "ALTER TABLE file ADD COLUMN latitude REAL;",
                "ALTER TABLE file ADD COLUMN longitude REAL;",
                "ALTER TABLE file ADD COLUMN imageInfo BLOB;",
                "ALTER TABLE file ADD COLUMN reverseGeo BLOB;");
        db.execSQL("ALTER TABLE file ADD COLUMN said TEXT;");
    }

    /**
     * Each ALTER has its own try so that a column already present, which SQLite rejects, is only
     * logged and the other column is still attempted.
     */
    private void alterTableForNodeId(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE file ADD COLUMN nodeId TEXT;");
        } catch (SQLiteException e) {
            mLog.e(TAG, "column %s may already exists.", e, "nodeId");
        }

        try {
            // SQLite refuses to add a NOT NULL column without a non-null default, so DEFAULT 0 is
            // required and also fills existing repository rows with 0.
            db.execSQL("ALTER TABLE repository ADD COLUMN syncVersion INTEGER NOT NULL DEFAULT 0;");
        } catch (SQLiteException e) {
            mLog.e(TAG, "column %s may already exists.", e, "syncVersion");
        }
    }

    /**
     * Version 25 step; like alterTableForNodeId, each column is tried and logged separately so one
     * duplicate does not stop the other.
     */
    private void alterTableForLocalAsset(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE file ADD COLUMN localFilePath TEXT;");
        } catch (SQLiteException e) {
            mLog.e(TAG, "column %s may already exists.", e, "localFilePath");
        }

        try {
            db.execSQL("ALTER TABLE repository ADD COLUMN isProtected BOOL;");
        } catch (SQLiteException e) {
            mLog.e(TAG, "column %s may already exists.", e, "isProtected");
        }
    }
    /**
     * Version 27 step; a duplicate column is logged and ignored.
     */
    private void alterTableForFirstPageETag(SQLiteDatabase db){
        try {
            db.execSQL("ALTER TABLE repository ADD COLUMN firstPageETag TEXT;");
        } catch (SQLiteException e) {
            mLog.e(TAG, "column %s may already exists.", e, "firstPageETag");
        }
    }

    /**
     * IF EXISTS makes this a no-op for files that never had the table.
     */
    private void dropUserDetailsTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS user_details");
    }

    /**
     * Rebuilds file through file_tmp so its schema becomes exactly SQL_CREATE_FILES_TMP; only the
     * columns named in copyOldFileData carry over.
     */
    private void deleteUserDetailsColumnFromFileTable(SQLiteDatabase db) {
        try {
            // file_tmp must exist before copyOldFileData, which inserts into it.
            db.execSQL(SQL_CREATE_FILES_TMP);
            copyOldFileData(db);
            mLog.d(TAG, "dropping file table");
            // The old file table goes only after its rows are in file_tmp; dropping it also drops
            // indexes attached to it.
            db.execSQL("DROP TABLE IF EXISTS file");
            // Renaming gives the rebuilt table the name every other statement uses.
            db.execSQL("ALTER TABLE file_tmp RENAME TO file");
            mLog.d(TAG, "dropping user_details table");
            dropUserDetailsTable(db);
        } catch (SQLiteException e) {
            mLog.e(TAG, "sql exception ", e);
            mLog.e(TAG, "sql exception cause ", e.getCause());
        }
    }

    /**
     * Swaps in a freshly created scan_path_albums table while keeping its rows, in the same
     * rename, create, copy, drop order as updatePrintFolderTable.
     */
    private void updateScanPathAlbums(SQLiteDatabase db) {
        mLog.d(TAG, "Updating scan_path_albums table");
        final String scanPathAlbumsTableName = "scan_path_albums";
        String scanPathAlbumsOldTable = null;

        try {
            mLog.d(TAG, "Renaming scan_path_albums table");
            // Produces "scan_path_albums_tmp"; if the table is missing the rename throws, the name
            // stays null and only the new empty table is created.
            scanPathAlbumsOldTable = renameTable(db, scanPathAlbumsTableName);
        } catch (SQLException exception) {
            mLog.e(TAG, "Failed to rename scan_path_albums table", exception);
        }

        mLog.d(TAG, "Create new scan_path_albums table");
        // Must follow the rename: with the old table still named scan_path_albums, IF NOT EXISTS
        // would skip creation and the copy would read and write the same table.
        addTableForScanPathAlbums(db);

        // Copy and drop only happen when a renamed old table exists.
        if(scanPathAlbumsOldTable != null) {
            mLog.d(TAG, "Copy old info of new scan_path_albums table to the new one");
            copyOldScanPathAlbumsData(db, scanPathAlbumsOldTable);
            mLog.d(TAG, "Deleting old new scan_path_albums table");
            db.execSQL("DROP TABLE IF EXISTS " + scanPathAlbumsOldTable);
        }
    }

    /**
     * Version 28 step; a SQLiteException from either rebuild is logged and the upgrade continues.
     */
    private void updateScreenshotsAndScanPathAlbumsTable(SQLiteDatabase db){
            try {
                updateScreenshotsTable(db);
                updateScanPathAlbums(db);
            } catch (SQLiteException e) {
                mLog.e(TAG, "Couldn't update table screenshots or scan path albums.", e);
            }
    }

    /**
     * Version 23 step; an existing table makes the CREATE throw, which is logged and ignored.
     */
    private void createClientAttributesTable(final SQLiteDatabase db)
    {
        try {
            mLog.d(TAG, "createRepositoryClientAttributesTable");
            db.execSQL(SQL_CREATE_REPOSITORY_CLIENT_ATTRIBUTES);
        }
        catch (SQLiteException e)
        {
            mLog.e(TAG, "repository_client_attributes table may already exists.", e);
        }
    }

    /**
     * Indexes and triggers are dropped before the tables they belong to, and the view last; every
     * statement uses IF EXISTS so absent objects are skipped.
     */
    private void dropOldData(SQLiteDatabase db) {
        for (String indexName : DROP_INDEX_NAMES) {
            mLog.d(TAG, "dropOldData(), drop index : %s ", indexName);
            db.execSQL(VaultDatabase.dropFileIndex(indexName));
        }
        for (String trigger : DROP_TRIGGER_NAMES) {
            mLog.d(TAG, "dropOldData(), drop trigger : %s ", trigger);
            db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
        }
        for (String table : DROP_TABLE_NAMES) {
            mLog.d(TAG, "dropOldData(), drop table : %s ", table);
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        for (String view : DROP_VIEW_NAMES) {
            mLog.d(TAG, "dropOldData(), drop view : %s ", view);
            db.execSQL("DROP VIEW IF EXISTS " + view);
        }
    }

    /**
     * Copies every row of file into file_tmp with the column list written out on both sides, so
     * values land by name, not by position; the source must already have all listed columns.
     */
    public void copyOldFileData(final SQLiteDatabase db) {

        // The column list has to match both the old file table and SQL_CREATE_FILES_TMP, or the
        // INSERT fails and deleteUserDetailsColumnFromFileTable logs and stops.
        final String sql = "INSERT INTO file_tmp "
                + "("
                + "_id,"
                + "repository,"
                + "parentPath,"
                + "name,"
                + "extension,"
                + "file,"
                + "contentToken,"
                + "checksum,"
                + "size,"
                + "width,"
                + "height,"
                + "mimeType,"
                + "versionCreated,"
                + "timelineDate,"
                + "favorite,"
                + "album,"
                + "artist,"
                + "title,"
                + "track,"
                + "genre,"
                + "duration,"
                + "mediaType,"
                + "contentPermissions,"
                + "contentPermissionsDetail,"
                + "databaseVersion,"
                + "latitude,"
                + "longitude,"
                + "imageInfo,"
                + "reverseGeo,"
                + "said,"
                + "orientation,"
                + "metaType,"
                + "localFilePath,"
                + "nodeId"
                + ")"
                + "  " + "SELECT "
                + "a._id,"
                + "a.repository,"
                + "a.parentPath,"
                + "a.name,"
                + "a.extension,"
                + "a.file,"
                + "a.contentToken,"
                + "a.checksum,"
                + "a.size,"
                + "a.width,"
                + "a.height,"
                + "a.mimeType,"
                + "a.versionCreated,"
                + "a.timelineDate,"
                + "a.favorite,"
                + "a.album,"
                + "a.artist,"
                + "a.title,"
                + "a.track,"
                + "a.genre,"
                + "a.duration,"
                + "a.mediaType,"
                + "a.contentPermissions,"
                + "a.contentPermissionsDetail,"
                + "a.databaseVersion,"
                + "a.latitude,"
                + "a.longitude,"
                + "a.imageInfo,"
                + "a.reverseGeo,"
                + "a.said,"
                + "a.orientation,"
                + "a.metaType,"
                + "a.localFilePath,"
                + "a.nodeId"
                + " " + "FROM file " + "a";

        mLog.d(TAG, "sql for copyOldPrintFolderData is: %s", sql);
        db.execSQL(sql);
    }

    public void addTableForPrintFolder(final SQLiteDatabase db) {
        db.execSQL(VaultDatabase.SQL_CREATE_PRINT_FOLDER);
    }

    public void addTableForScreenshots(final SQLiteDatabase db) {
        db.execSQL(VaultDatabase.SQL_CREATE_SCREENSHOTS);
    }

    public void addTableForClientGenerated(final SQLiteDatabase db) {
        db.execSQL(VaultDatabase.SQL_CREATE_CLIENT_GENERATED);
    }

    public void addTableForScanPathAlbums(final SQLiteDatabase db) {
        db.execSQL(VaultDatabase.SQL_CREATE_SCAN_PATH_ALBUMS);
    }

    /**
     * Fills the new print_folder from the renamed old table; the inner join on file keeps only
     * rows whose file_id matches an existing file._id, as the new foreign key needs.
     */
    public void copyOldPrintFolderData(final SQLiteDatabase db,
                                       final String oldTableName) {
        final String sql = "INSERT INTO "
                + "print_folder ("
                + "file_id, "
                + "print_folder_date"
                + ") "
                + " " + "SELECT "
                + "a.file_id, "
                + "a.print_folder_date"
                + " " + "FROM" + " "
                + oldTableName + " a, " + "file" + " b"
                + " " + "WHERE" + " "
                + "a.file_id"
                + " " + "=" + " " + "b._id";

        mLog.d(TAG, "sql for copyOldPrintFolderData is: %s", sql);
        // A failed copy is only logged, leaving the new table empty; the caller then still drops
        // the old table.
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            mLog.e(TAG, "Exception while copying data from old table in copyOldPrintFolderData", e);
        }
    }

    /**
     * Copies all old screenshots rows without joining file, so rows pointing to removed files are
     * carried over as well.
     */
    public void copyOldScreenshotsData(final SQLiteDatabase db,
                                       final String oldTableName) {
        final String sql = "INSERT INTO "
                + "screenshots ("
                + "file_Id, "
                + "state"
                + ") "
                + " " + "SELECT "
                + "a.file_Id, "
                + "a.state"
                + " " + "FROM" + " "
                + oldTableName + " a";
        mLog.d(TAG, "sql for copyOldPrintFolderData is: %s", sql);
        db.execSQL(sql);
    }

    /**
     * Same shape as copyOldScreenshotsData, for the file_Id and source_path columns.
     */
    public void copyOldScanPathAlbumsData(final SQLiteDatabase db,
                                       final String oldTableName) {
        final String sql = "INSERT INTO "
                + "scan_path_albums ("
                + "file_Id, "
                + "source_path"
                + ") "
                + " " + "SELECT "
                + "a.file_Id, "
                + "a.source_path"
                + " " + "FROM" + " "
                + oldTableName + " a";
        mLog.d(TAG, "sql for copyOldPrintFolderData is: %s", sql);
        db.execSQL(sql);
    }

    /**
     * Empties all seven tables in one transaction; any exception is logged and swallowed, so
     * callers get no signal of failure.
     */
    public void clearData() {
        try {
            mLog.d(TAG, "clear db started");
            // Opening may itself run onCreate or onUpgrade; a failure there lands in the outer
            // catch.
            final SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            try {
                // Children are deleted before file and repository so no statement leaves a row
                // pointing to a deleted parent while foreign keys are on.
                sqLiteDatabase.beginTransaction();
                sqLiteDatabase.execSQL(getDeleteStatementForTableName("print_folder"));
                sqLiteDatabase.execSQL(getDeleteStatementForTableName("screenshots"));
                sqLiteDatabase.execSQL(getDeleteStatementForTableName("clientgenerated"));
                sqLiteDatabase.execSQL(getDeleteStatementForTableName("scan_path_albums"));
                sqLiteDatabase.execSQL(getDeleteStatementForTableName("file"));
                sqLiteDatabase.execSQL(getDeleteStatementForTableName("repository_client_attributes"));
                sqLiteDatabase.execSQL(getDeleteStatementForTableName("repository"));
                // Without this mark, endTransaction rolls back, so one failing DELETE undoes all
                // earlier ones.
                sqLiteDatabase.setTransactionSuccessful();
                mLog.d(TAG, "clear db succeed");
            } catch (final Exception e) {
                mLog.d(TAG, "clearData, 1,  exc: %s ", e);
            } finally {
                // Runs on success and failure alike to close the transaction begun above.
                sqLiteDatabase.endTransaction();
            }
        } catch (final Exception e1) {
            mLog.d(TAG, "clearData, 2, exc: %s", e1);
        }
    }

    /**
     * Unconditional DELETE: removes every row but keeps the table and its schema.
     */
    private String getDeleteStatementForTableName(final String tableName) {
        return "DELETE FROM " + tableName;
    }

    /**
     * Runs before onCreate, onUpgrade and onOpen, so getVersion here is the stored version: 0 for
     * a new file, the old number for one still to upgrade.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.enableWriteAheadLogging();
        mLog.d(TAG, "db version in configure - %d", db.getVersion());
        // Foreign keys stay off while an older file is migrated, e.g. a file at version 27 is
        // upgraded with them off, so the table swaps are not blocked by constraints.
        db.setForeignKeyConstraintsEnabled(db.getVersion() >= 30);
    }

    /**
     * After any create or upgrade has finished, foreign keys are turned on for every file,
     * whatever onConfigure chose.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Builds the full current schema for a new file; it is also reused by onUpgrade after
     * dropOldData.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        // The four core statements are passed to AppKeyTypes.executeSql; the remaining tables are
        // created one by one below.
        AppKeyTypes.executeSql(db,
                VaultDatabase.SQL_CREATE_REPOSITORIES,
                VaultDatabase.SQL_CREATE_FILES,
                VaultDatabase.SQL_CREATE_PRINT_FOLDER,
                VaultDatabase.SQL_CREATE_SCREENSHOTS);
        db.execSQL(VaultDatabase.SQL_CREATE_CLIENT_GENERATED);
        db.execSQL(SQL_CREATE_REPOSITORY_CLIENT_ATTRIBUTES);
        db.execSQL(VaultDatabase.SQL_CREATE_SCAN_PATH_ALBUMS);
        // create indexes:
        for (String sqlStatement : SQL_CREATE_FILE_INDEXES) {
            db.execSQL(sqlStatement);
        }
    }

    /**
     * Version 22 step: rename, create the new print_folder, copy matching rows, drop the renamed
     * table.
     */
    public void updatePrintFolderTable(final SQLiteDatabase db) {
        String oldPrintFolderTable = null;

        try {
            // For files below version 18, step 18 has already dropped print_folder, so this rename
            // throws, is logged, and the new table starts empty; e.g. oldVersion 10 runs drop,
            // then fresh create.
            oldPrintFolderTable = renameTable(db, "print_folder");
        } catch (SQLException e) {
            mLog.i(TAG, "failed to rename print folder table", e);
        }
        // Created in every case, whether or not the rename succeeded.
        addTableForPrintFolder(db);
        if (oldPrintFolderTable != null) {
            copyOldPrintFolderData(db, oldPrintFolderTable);
            db.execSQL("DROP TABLE IF EXISTS " + oldPrintFolderTable);
        }
    }

    /**
     * Rebuilds screenshots through screenshots_tmp in the same rename, create, copy, drop order.
     */
    public void updateScreenshotsTable(final SQLiteDatabase db) {
        String oldScreenshotsTable = null;

        try {
            oldScreenshotsTable = renameTable(db, "screenshots");
        } catch (SQLException e) {
            mLog.i(TAG, "failed to rename screenshots folder table", e);
        }
        addTableForScreenshots(db);
        if (oldScreenshotsTable != null) {
            copyOldScreenshotsData(db, oldScreenshotsTable);
            db.execSQL("DROP TABLE IF EXISTS " + oldScreenshotsTable);
        }
    }

    /**
     * Appends "_tmp", e.g. "screenshots" becomes "screenshots_tmp"; a missing table or an existing
     * target makes the ALTER throw before anything is returned.
     */
    @NonNull
    private String renameTable(final SQLiteDatabase db, final String tableToRename) {
        String tmpTable = tableToRename + "_tmp";
        db.execSQL("ALTER TABLE " + tableToRename + " RENAME TO " + tmpTable);
        return tmpTable;
    }

    /**
     * Each step runs when oldVersion is below its threshold, in ascending order, so a file at 27
     * runs steps 28, 29 and 30 and a file at 1 runs all of them.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        mLog.d(TAG, "onUpgrade(), oldVersion: %s, newVersion: %s ", oldVersion, newVersion);
        // The drop-all path resets both sync flags to false, since the synced data is gone, and
        // returns before the versioned steps and the hook.
        if (onDataBaseUpgrade.needsToDropAll(oldVersion, newVersion)) {
            dropOldData(db);
            onCreate(db);
            preferenceManager.saveInitialSyncStatus(false);
            preferenceManager.savePartiallySyncStatus(false);
            mLog.d(TAG, "onUpgrade(), drop all");
            return;
        }

        if (2 > oldVersion) {
            // DEFAULT 1 gives existing rows a value, as SQLite needs for an added NOT NULL column.
            db.execSQL("ALTER TABLE file ADD COLUMN databaseVersion INTEGER NOT NULL DEFAULT 1;");
        }

        if (3 > oldVersion) {
            alterTableForImageAnalysis(db);
        }

        if (4 > oldVersion) {
            alterTableForOrientation(db);
        }

        if (5 > oldVersion) {
            alterTableForMetaType(db);
        }

        // Removes print_folder for files below 18; step 22 later recreates it.
        if (18 > oldVersion) {
            dropPrintFolderTable(db);
        }

        if(21 > oldVersion) {
            alterTableForRepoUsage(db);
        }

        if (22 > oldVersion) {
            updatePrintFolderTable(db);
        }
        if(23 > oldVersion)
        {
            createClientAttributesTable(db);
        }
        // Runs before step 28, which renames scan_path_albums and so needs the table to exist to
        // keep its rows.
        if (24 > oldVersion) {
            addTableForScanPathAlbums(db);
        }
        if (25 > oldVersion) {
            alterTableForLocalAsset(db);
        }
        if (26 > oldVersion) {
            alterTableForNodeId(db);
        }
        if (27 > oldVersion) {
            alterTableForFirstPageETag(db);
        }
        if (28 > oldVersion) {
            updateScreenshotsAndScanPathAlbumsTable(db);
        }
        if (29 > oldVersion) {
            addTableForClientGenerated(db);
        }
        // Last built-in step; it rebuilds file, so the earlier column additions must already be in
        // place for copyOldFileData to find all its columns.
        if (30 > oldVersion) {
            deleteUserDetailsColumnFromFileTable(db);
        }

        // Reached on every non-drop upgrade unless an exception escapes a step above.
        onDataBaseUpgrade.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * IF EXISTS makes repeated or early calls harmless.
     */
    public void dropPrintFolderTable(final SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS print_folder");
    }
}
