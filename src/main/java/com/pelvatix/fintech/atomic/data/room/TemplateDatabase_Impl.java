/*
 * Implements the Room database for a single table, template_table, whose rows hold a template
 * name, content, key, dates and version parts, with templateName kept unique. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates the schema, checks the on-disk table against the
 * expected column and index layout, and forwards create and open events to any registered
 * callbacks. The same identity hash is written to room_master_table and passed to RoomOpenHelper,
 * so Room can detect a stored schema that differs from the one declared here. templateDao lazily
 * builds one TemplateDao_Impl per database, and clearAllTables empties the table inside a
 * transaction.
 */
package com.pelvatix.fintech.atomic.data.room;

import androidx.annotation.NonNull;
import androidx.media3.extractor.mkv.b_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TemplateDatabase_Impl extends TemplateDatabase {
    private volatile TemplateDao _templateDao;

    @Override
    public void clearAllTables() {
        // Must run off the main thread; assertNotMainThread throws otherwise.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabaseWritableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `template_table`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when the delete throws. In that case
            // setTransactionSuccessful was never reached, so the delete is rolled back.
            super.endTransaction();
            if (!b_2.D(supportSQLiteDatabaseWritableDatabase, "PRAGMA wal_checkpoint(FULL)")) {
                supportSQLiteDatabaseWritableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so only template_table
        // is watched for changes.
        final HashMap map = new HashMap(0);
        final HashMap map2 = new HashMap(0);
        return new InvalidationTracker(this, map, map2, new String[]{"template_table"});
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 12 passed to Delegate is the schema version. The first hash after the delegate must
        // equal the one inserted into room_master_table in createAllTables.
        return databaseConfiguration.sqliteOpenHelperFactory.create(b_2.c(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context), databaseConfiguration.name, new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(12) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The CREATE IF NOT EXISTS forms leave existing objects untouched. A second row
                // with an existing templateName violates the unique index.
                b_2.B(supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `template_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `templateName` TEXT NOT NULL, `content` TEXT NOT NULL, `templateKey` TEXT NOT NULL, `commitDate` TEXT NOT NULL, `fileUpdatedAt` TEXT NOT NULL, `templateType` TEXT, `tag` TEXT, `templateVersion_major` INTEGER NOT NULL, `templateVersion_minor` INTEGER NOT NULL, `templateVersion_patch` INTEGER NOT NULL, `templateVersion_semVer` INTEGER)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_template_table_templateName` ON `template_table` (`templateName`)", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8f18f092887897e5520a51eb5888ade')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `template_table`");
                // mCallbacks may be null when no callbacks were registered, so every loop over it
                // is guarded.
                if (TemplateDatabase_Impl.this.mCallbacks != null) {
                    int size = TemplateDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TemplateDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (TemplateDatabase_Impl.this.mCallbacks != null) {
                    int size = TemplateDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TemplateDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase and the invalidation tracker are set up before the callbacks run, so a
                // callback's onOpen already sees a tracked database.
                TemplateDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                TemplateDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (TemplateDatabase_Impl.this.mCallbacks != null) {
                    int size = TemplateDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TemplateDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops Room's FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The expected layout must mirror createAllTables exactly. notNull is true for
                // each NOT NULL column and false for templateType, tag and templateVersion_semVer,
                // and only id has primary-key position 1.
                HashMap map = new HashMap(12);
                map.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map.put("templateName", new TableInfo.Column("templateName", "TEXT", true, 0, null, 1));
                map.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                map.put("templateKey", new TableInfo.Column("templateKey", "TEXT", true, 0, null, 1));
                map.put("commitDate", new TableInfo.Column("commitDate", "TEXT", true, 0, null, 1));
                map.put("fileUpdatedAt", new TableInfo.Column("fileUpdatedAt", "TEXT", true, 0, null, 1));
                map.put("templateType", new TableInfo.Column("templateType", "TEXT", false, 0, null, 1));
                map.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                map.put("templateVersion_major", new TableInfo.Column("templateVersion_major", "INTEGER", true, 0, null, 1));
                map.put("templateVersion_minor", new TableInfo.Column("templateVersion_minor", "INTEGER", true, 0, null, 1));
                map.put("templateVersion_patch", new TableInfo.Column("templateVersion_patch", "INTEGER", true, 0, null, 1));
                // The last column is passed to b_2.x together with the map, and the set it returns
                // is used as the foreign-key set of the expected TableInfo.
                HashSet fields = b_2.x(map, "templateVersion_semVer", new TableInfo.Column("templateVersion_semVer", "INTEGER", false, 0, null, 1), 0);
                HashSet set = new HashSet(1);
                set.add(new TableInfo.Index("index_template_table_templateName", true, Arrays.asList("templateName"), Arrays.asList("ASC")));
                TableInfo tableInfo = new TableInfo("template_table", map, fields, set);
                TableInfo infoRead = TableInfo.read(supportSQLiteDatabase, "template_table");
                // Any difference in columns, foreign keys or indices fails validation. The failure
                // message names TemplateEntity and lists both the expected and the found layouts.
                if (tableInfo.equals(infoRead)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, b_2.l("template_table(com.pelvatix.fintech.atomic.data.room.TemplateEntity).\n Expected:\n", tableInfo, "\n Found:\n", infoRead));
            }
        }, "f8f18f092887897e5520a51eb5888ade", "383f462c1206ee4dfc8840bce5b0825c")));
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared for this database, so no auto-migration specs are
        // required either.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // TemplateDao_Impl supplies the converter classes its queries need, keyed by the DAO
        // interface.
        map.put(TemplateDao.class, TemplateDao_Impl.getRequiredConverters());
        return map;
    }

    /**
     * Double-checked locking: the volatile read returns an existing DAO without locking, and the
     * second null check under the lock keeps two threads from each creating one.
     */
    @Override
    public TemplateDao templateDao() {
        TemplateDao templateDao;
        if (this._templateDao != null) {
            return this._templateDao;
        }
        synchronized (this) {
            if (this._templateDao == null) {
                this._templateDao = new TemplateDao_Impl(this);
            }
            templateDao = this._templateDao;
        }
        return templateDao;
    }
}
