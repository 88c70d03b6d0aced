/*
 * Opens the single encrypted Room database for scam records and carries its tables from any older
 * schema version up to version 4. getInstance derives a passphrase from the app's key material.
 * initializeDb then encrypts a still-plain database file, attaches a cipher open-helper factory to
 * the builder from getNewBuilder and caches the built instance in mInstance. Each Migration object
 * rebuilds maliciousUrls and totalScamCount by creating a temp table, copying, dropping and
 * renaming, and fills maliciousHistoryUrls from the rebuilt maliciousUrls. Once mInstance is set,
 * getInstance returns it directly without generating a key or running a builder again.
 */
package com.zenrivio.android.commondb.scamguard

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenrivio.android.commondb.scamguard.config.AppConfig
import com.zenrivio.android.commondb.scamguard.config.CipherFactoryUtil
import com.zenrivio.android.commondb.scamguard.config.McSQLCipherHelper
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.storage.DefaultEncryptionKeyGenerator

/**
 * Being a Kotlin object, it holds one mInstance for the whole process, so every context passed to
 * getInstance ends up with the same database.
 */
object ScamGuardDbUtils {

    /**
     * Used both as the Room file name and for getDatabasePath in initializeDb, so the
     * encryption-state check looks at exactly the file Room will open; changing it would leave the
     * old file behind and start an empty database.
     */
    private val DB_NAME = "ScamGuardDB"
    /**
     * Null until initializeDb builds a database; after that getInstance and initializeDb return it
     * unchanged and never build another.
     */
    private var mInstance: ScamDataBase? = null
    /**
     * Passed to generateKey together with the context; the key returned for it becomes the
     * passphrase the database file is encrypted and opened with.
     */
    private val KEY_STORAGE = "scam_guard_k_storage"
    private val TAG = "ScamDatabase"
    /**
     * Schema version numbers the migrations below move between; the Migration constructors
     * themselves use literal numbers, not these constants.
     */
    const val SCAM_DB_VERSION_1 = 1
    const val SCAM_DB_VERSION_2 = 2
    const val SCAM_DB_VERSION_3 = 3
    const val SCAM_DB_VERSION_4 = 4

    /**
     * Creates a fresh builder on every call, which initializeDb relies on so the plain fallback
     * build carries no cipher factory from the first attempt; the application context keeps the
     * database from holding on to an Activity or Service.
     */
    private fun getNewBuilder(context: Context): RoomDatabase.Builder<ScamDataBase> {
        return Room.databaseBuilder(
            context.applicationContext,
            ScamDataBase::class.java, DB_NAME
        )
            .addMigrations(MIGRATION_SCAM_DB_1_2)
            .addMigrations(MIGRATION_SCAM_DB_1_3)
            .addMigrations(MIGRATION_SCAM_DB_2_3)
            .addMigrations(MIGRATION_SCAM_DB_1_4)
            .addMigrations(MIGRATION_SCAM_DB_2_4)
            .addMigrations(MIGRATION_SCAM_DB_3_4)
            .fallbackToDestructiveMigration()
    }

    /**
     * Returns the shared database, creating it on first use; that first call blocks for at least
     * the 200 ms of justWait plus key generation, so a caller on the main thread will see the
     * delay.
     */
    fun getInstance(context: Context): ScamDataBase {

        if (mInstance == null) {
            justWait()
            // AppConfig supplies the key material the generator is built from, looked up through
            // the given context.
            val keyGenerator = DefaultEncryptionKeyGenerator(AppConfig.getInstance(context).keyMaterial)
            val key = keyGenerator.generateKey(context, KEY_STORAGE)
            McLog.d(TAG, "key to enc/decrypt the DB generated")
            // If generateKey returns null, the non-null assertion throws a NullPointerException
            // here and mInstance stays null, so the next call starts again from the wait.
            mInstance = initializeDb(context, key!!)
        }

        // initializeDb either sets mInstance or throws, so this assertion cannot fail once that
        // call has returned.
        return mInstance!!
    }

    // Pauses briefly before the database key is generated
    private fun justWait() {
        McLog.d(TAG, "Waiting")
        try {
            // Sleeps the calling thread for a fixed 200 ms; nothing is polled, so the pause never
            // ends early because something became ready.
            Thread.sleep(200)
            McLog.d(TAG, "Waiting done")
        } catch (e: Exception) {
            McLog.d(TAG, "Waiting exception:" + e.message)
            McLog.e(TAG, "error: " + e.message)
        }
    }

    /**
     * Upgrades version 1 to 2 by rebuilding maliciousUrls with a type column. The copy leaves type
     * out of its column list, so each existing row gets the default 'sms'; a row with id 7 comes
     * back as id 7 with type 'sms'.
     */
    private val MIGRATION_SCAM_DB_1_2 = object : Migration(1, 2) {

        // Table names shared by the SQL strings below; the temp name must not match a real table,
        // since CREATE TABLE IF NOT EXISTS would quietly keep an existing one and the copy would
        // go into it.
        val maliciousUrlTemp = "maliciousUrlsTemp"
        val maliciousUrls = "maliciousUrls"
        val maliciousHistoryUrls = "maliciousHistoryUrls"
        val totalScamCountTemp = "totalScamCountTemp"
        val totalScamCount = "totalScamCount"

        override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

            McLog.d(TAG, "migrate db 1 to 2")

            // Any SQL error is caught and logged and migrate returns normally, so statements after
            // the failing one are skipped while Room carries on as if the step had succeeded.
            try {

                // The rebuilt table repeats every old column and adds type as NOT NULL DEFAULT
                // 'sms', so the copy below needs no value for it.
                val createMaliciousUrlTable = "CREATE TABLE IF NOT EXISTS $maliciousUrlTemp (id INTEGER PRIMARY KEY NOT NULL, " +
                        "messageId INTEGER NOT NULL, mobileNumber TEXT NOT NULL, contactName TEXT NOT NULL, smsMessage TEXT NOT NULL, timeStamp INTEGER NOT NULL, type TEXT NOT NULL DEFAULT 'sms')"
                val copyToTempMaliciousUrl = "INSERT INTO $maliciousUrlTemp (id, messageId, mobileNumber," +
                        " contactName, smsMessage, timeStamp) SELECT id, messageId," +
                        " mobileNumber, contactName, smsMessage, timeStamp FROM " + maliciousUrls
                val dropOldMaliciousUrl = "DROP TABLE $maliciousUrls"
                val renameMaliciousUrl = "ALTER TABLE $maliciousUrlTemp  RENAME TO $maliciousUrls"

                // Order matters: the copy must read the old table before it is dropped, and the
                // rename only works once the name maliciousUrls is free again.
                supportSQLiteDatabase.execSQL(createMaliciousUrlTable)
                supportSQLiteDatabase.execSQL(copyToTempMaliciousUrl)
                supportSQLiteDatabase.execSQL(dropOldMaliciousUrl)
                supportSQLiteDatabase.execSQL(renameMaliciousUrl)

                val createMaliciousHistoryTable = "CREATE TABLE IF NOT EXISTS $maliciousHistoryUrls (id INTEGER PRIMARY KEY NOT NULL, " +
                        "messageId INTEGER NOT NULL, mobileNumber TEXT NOT NULL, contactName TEXT NOT NULL, smsMessage TEXT NOT NULL, timeStamp INTEGER NOT NULL, type TEXT NOT NULL DEFAULT 'sms')"
                val copyToTempMaliciousHistory = "INSERT INTO $maliciousHistoryUrls (id, messageId, mobileNumber," +
                        " contactName, smsMessage, timeStamp) SELECT id, messageId," +
                        " mobileNumber, contactName, smsMessage, timeStamp FROM " + maliciousUrls
                // maliciousHistoryUrls is created only if absent and then filled from
                // maliciousUrls, which by now is the rebuilt table. An empty source copies zero
                // rows, while an id already present in an existing history table breaks its
                // primary key, throws into the catch and skips the totalScamCount rebuild.
                supportSQLiteDatabase.execSQL(createMaliciousHistoryTable)
                supportSQLiteDatabase.execSQL(copyToTempMaliciousHistory)

                val createTotalScamCountTable = "CREATE TABLE IF NOT EXISTS $totalScamCountTemp (id INTEGER PRIMARY KEY NOT NULL, " +
                        "timeStamp INTEGER NOT NULL)"
                val copyToTempTotalScamCount = "INSERT INTO $totalScamCountTemp (id, timeStamp)" +
                        " SELECT id, timeStamp FROM " + totalScamCount
                val dropOldTotalScamCount = "DROP TABLE $totalScamCount"
                val renameTotalScamCount = "ALTER TABLE $totalScamCountTemp  RENAME TO $totalScamCount"

                // totalScamCount keeps its two columns and goes through the same temp, copy, drop
                // and rename cycle, so its id and timeStamp values carry over unchanged.
                supportSQLiteDatabase.execSQL(createTotalScamCountTable)
                supportSQLiteDatabase.execSQL(copyToTempTotalScamCount)
                supportSQLiteDatabase.execSQL(dropOldTotalScamCount)
                supportSQLiteDatabase.execSQL(renameTotalScamCount)
            } catch (e: Exception) {
                McLog.d(TAG, "exception while migrating scam db ".plus(e.message))
            }
        }
    }

    /**
     * Jumps from 1 to 3 in one pass. The new maliciousUrls also gains scamToken, defaulting to '',
     * and isFullMessageApi, defaulting to 0. Only the version 1 columns are copied, so each old
     * row ends up with type 'sms', scamToken '' and isFullMessageApi 0.
     */
    private val MIGRATION_SCAM_DB_1_3 = object : Migration(1, 3) {

        val maliciousUrlTemp = "maliciousUrlsTemp"
        val maliciousUrls = "maliciousUrls"
        val maliciousHistoryUrls = "maliciousHistoryUrls"
        val totalScamCountTemp = "totalScamCountTemp"
        val totalScamCount = "totalScamCount"

        override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

            McLog.d(TAG, "migrate db 1 to 3")

            try {

                val createMaliciousUrlTable = "CREATE TABLE IF NOT EXISTS $maliciousUrlTemp (id INTEGER PRIMARY KEY NOT NULL, " +
                        "messageId INTEGER NOT NULL, mobileNumber TEXT NOT NULL, contactName TEXT NOT NULL, smsMessage TEXT NOT NULL, timeStamp INTEGER NOT NULL, type TEXT NOT NULL DEFAULT 'sms', scamToken TEXT NOT NULL DEFAULT '', isFullMessageApi INTEGER NOT NULL DEFAULT 0)"
                val copyToTempMaliciousUrl = "INSERT INTO $maliciousUrlTemp (id, messageId, mobileNumber," +
                        " contactName, smsMessage, timeStamp) SELECT id, messageId," +
                        " mobileNumber, contactName, smsMessage, timeStamp FROM " + maliciousUrls
                val dropOldMaliciousUrl = "DROP TABLE $maliciousUrls"
                val renameMaliciousUrl = "ALTER TABLE $maliciousUrlTemp  RENAME TO $maliciousUrls"

                supportSQLiteDatabase.execSQL(createMaliciousUrlTable)
                supportSQLiteDatabase.execSQL(copyToTempMaliciousUrl)
                supportSQLiteDatabase.execSQL(dropOldMaliciousUrl)
                supportSQLiteDatabase.execSQL(renameMaliciousUrl)

                // The history table keeps the seven-column shape with no scamToken or
                // isFullMessageApi, the same shape every migration here gives it.
                val createMaliciousHistoryTable = "CREATE TABLE IF NOT EXISTS $maliciousHistoryUrls (id INTEGER PRIMARY KEY NOT NULL, " +
                        "messageId INTEGER NOT NULL, mobileNumber TEXT NOT NULL, contactName TEXT NOT NULL, smsMessage TEXT NOT NULL, timeStamp INTEGER NOT NULL, type TEXT NOT NULL DEFAULT 'sms')"
                val copyToTempMaliciousHistory = "INSERT INTO $maliciousHistoryUrls (id, messageId, mobileNumber," +
                        " contactName, smsMessage, timeStamp) SELECT id, messageId," +
                        " mobileNumber, contactName, smsMessage, timeStamp FROM " + maliciousUrls
                supportSQLiteDatabase.execSQL(createMaliciousHistoryTable)
                supportSQLiteDatabase.execSQL(copyToTempMaliciousHistory)

                val createTotalScamCountTable = "CREATE TABLE IF NOT EXISTS $totalScamCountTemp (id INTEGER PRIMARY KEY NOT NULL, " +
                        "timeStamp INTEGER NOT NULL)"
                val copyToTempTotalScamCount = "INSERT INTO $totalScamCountTemp (id, timeStamp)" +
                        " SELECT id, timeStamp FROM " + totalScamCount
                val dropOldTotalScamCount = "DROP TABLE $totalScamCount"
                val renameTotalScamCount = "ALTER TABLE $totalScamCountTemp  RENAME TO $totalScamCount"

                supportSQLiteDatabase.execSQL(createTotalScamCountTable)
                supportSQLiteDatabase.execSQL(copyToTempTotalScamCount)
                supportSQLiteDatabase.execSQL(dropOldTotalScamCount)
                supportSQLiteDatabase.execSQL(renameTotalScamCount)
            } catch (e: Exception) {
                McLog.d(TAG, "exception while migrating scam db ".plus(e.message))
            }
        }
    }

    /**
     * From 2 to 3 the type column already exists, so the copy includes it and keeps whatever was
     * stored; only scamToken and isFullMessageApi take their defaults of '' and 0.
     */
    private val MIGRATION_SCAM_DB_2_3 = object : Migration(2, 3) {

        val maliciousUrlTemp = "maliciousUrlsTemp"
        val maliciousUrls = "maliciousUrls"
        val maliciousHistoryUrls = "maliciousHistoryUrls"
        val totalScamCountTemp = "totalScamCountTemp"
        val totalScamCount = "totalScamCount"

        override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

            McLog.d(TAG, "migrate db 2 to 3")

            try {

                val createMaliciousUrlTable = "CREATE TABLE IF NOT EXISTS $maliciousUrlTemp (id INTEGER PRIMARY KEY NOT NULL, " +
                        "messageId INTEGER NOT NULL, mobileNumber TEXT NOT NULL, contactName TEXT NOT NULL, smsMessage TEXT NOT NULL, timeStamp INTEGER NOT NULL, type TEXT NOT NULL DEFAULT 'sms', scamToken TEXT NOT NULL DEFAULT '', isFullMessageApi INTEGER NOT NULL DEFAULT 0)"
                // Listing type on both sides is what preserves it; leaving it out, as the 1 to 2
                // step does, would reset every row to 'sms'.
                val copyToTempMaliciousUrl = "INSERT INTO $maliciousUrlTemp (id, messageId, mobileNumber," +
                        " contactName, smsMessage, timeStamp, type) SELECT id, messageId," +
                        " mobileNumber, contactName, smsMessage, timeStamp, type FROM " + maliciousUrls
                val dropOldMaliciousUrl = "DROP TABLE $maliciousUrls"
                val renameMaliciousUrl = "ALTER TABLE $maliciousUrlTemp  RENAME TO $maliciousUrls"

                supportSQLiteDatabase.execSQL(createMaliciousUrlTable)
                supportSQLiteDatabase.execSQL(copyToTempMaliciousUrl)
                supportSQLiteDatabase.execSQL(dropOldMaliciousUrl)
                supportSQLiteDatabase.execSQL(renameMaliciousUrl)

                val createMaliciousHistoryTable = "CREATE TABLE IF NOT EXISTS $maliciousHistoryUrls (id INTEGER PRIMARY KEY NOT NULL, " +
                        "messageId INTEGER NOT NULL, mobileNumber TEXT NOT NULL, contactName TEXT NOT NULL, smsMessage TEXT NOT NULL, timeStamp INTEGER NOT NULL, type TEXT NOT NULL DEFAULT 'sms')"
                val copyToTempMaliciousHistory = "INSERT INTO $maliciousHistoryUrls (id, messageId, mobileNumber," +
                        " contactName, smsMessage, timeStamp) SELECT id, messageId," +
                        " mobileNumber, contactName, smsMessage, timeStamp FROM " + maliciousUrls
                supportSQLiteDatabase.execSQL(createMaliciousHistoryTable)
                supportSQLiteDatabase.execSQL(copyToTempMaliciousHistory)

                val createTotalScamCountTable = "CREATE TABLE IF NOT EXISTS $totalScamCountTemp (id INTEGER PRIMARY KEY NOT NULL, " +
                        "timeStamp INTEGER NOT NULL)"
                val copyToTempTotalScamCount = "INSERT INTO $totalScamCountTemp (id, timeStamp)" +
                        " SELECT id, timeStamp FROM " + totalScamCount
                val dropOldTotalScamCount = "DROP TABLE $totalScamCount"
                val renameTotalScamCount = "ALTER TABLE $totalScamCountTemp  RENAME TO $totalScamCount"

                supportSQLiteDatabase.execSQL(createTotalScamCountTable)
                supportSQLiteDatabase.execSQL(copyToTempTotalScamCount)
                supportSQLiteDatabase.execSQL(dropOldTotalScamCount)
                supportSQLiteDatabase.execSQL(renameTotalScamCount)
            } catch (e: Exception) {
                McLog.d(TAG, "exception while migrating scam db ".plus(e.message))
            }
        }
    }

    /**
     * Single pass from 1 to 4: maliciousUrls gains type, scamToken, isFullMessageApi, score and
     * source at once. Since only the version 1 columns are copied, each old row gets 'sms', '', 0,
     * '' and '' for them.
     */
    private val MIGRATION_SCAM_DB_1_4 = object : Migration(1, 4) {

        val maliciousUrlTemp = "maliciousUrlsTemp"
        val maliciousUrls = "maliciousUrls"
        val maliciousHistoryUrls = "maliciousHistoryUrls"
        val totalScamCountTemp = "totalScamCountTemp"
        val totalScamCount = "totalScamCount"

        override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

            McLog.d(TAG, "migrate db 1 to 4")

            try {

                val createMaliciousUrlTable = "CREATE TABLE IF NOT EXISTS $maliciousUrlTemp (id INTEGER PRIMARY KEY NOT NULL, " +
                        "messageId INTEGER NOT NULL, mobileNumber TEXT NOT NULL, contactName TEXT NOT NULL, smsMessage TEXT NOT NULL, timeStamp INTEGER NOT NULL, type TEXT NOT NULL DEFAULT 'sms', scamToken TEXT NOT NULL DEFAULT '', isFullMessageApi INTEGER NOT NULL DEFAULT 0, score TEXT NOT NULL DEFAULT '', source TEXT NOT NULL DEFAULT '')"
                // The copy names only the six columns version 1 had, so any extra column list here
                // must match what a version 1 table actually contains or the SELECT fails and the
                // rest of the migration is skipped.
                val copyToTempMaliciousUrl = "INSERT INTO $maliciousUrlTemp (id, messageId, mobileNumber," +
                        " contactName, smsMessage, timeStamp) SELECT id, messageId," +
                        " mobileNumber, contactName, smsMessage, timeStamp FROM " + maliciousUrls
                val dropOldMaliciousUrl = "DROP TABLE $maliciousUrls"
                val renameMaliciousUrl = "ALTER TABLE $maliciousUrlTemp  RENAME TO $maliciousUrls"

                supportSQLiteDatabase.execSQL(createMaliciousUrlTable)
                supportSQLiteDatabase.execSQL(copyToTempMaliciousUrl)
                supportSQLiteDatabase.execSQL(dropOldMaliciousUrl)
                supportSQLiteDatabase.execSQL(renameMaliciousUrl)

                val createMaliciousHistoryTable = "CREATE TABLE IF NOT EXISTS $maliciousHistoryUrls (id INTEGER PRIMARY KEY NOT NULL, " +
                        "messageId INTEGER NOT NULL, mobileNumber TEXT NOT NULL, contactName TEXT NOT NULL, smsMessage TEXT NOT NULL, timeStamp INTEGER NOT NULL, type TEXT NOT NULL DEFAULT 'sms')"
                val copyToTempMaliciousHistory = "INSERT INTO $maliciousHistoryUrls (id, messageId, mobileNumber," +
                        " contactName, smsMessage, timeStamp) SELECT id, messageId," +
                        " mobileNumber, contactName, smsMessage, timeStamp FROM " + maliciousUrls
                supportSQLiteDatabase.execSQL(createMaliciousHistoryTable)
                supportSQLiteDatabase.execSQL(copyToTempMaliciousHistory)

                val createTotalScamCountTable = "CREATE TABLE IF NOT EXISTS $totalScamCountTemp (id INTEGER PRIMARY KEY NOT NULL, " +
                        "timeStamp INTEGER NOT NULL)"
                val copyToTempTotalScamCount = "INSERT INTO $totalScamCountTemp (id, timeStamp)" +
                        " SELECT id, timeStamp FROM " + totalScamCount
                val dropOldTotalScamCount = "DROP TABLE $totalScamCount"
                val renameTotalScamCount = "ALTER TABLE $totalScamCountTemp  RENAME TO $totalScamCount"

                supportSQLiteDatabase.execSQL(createTotalScamCountTable)
                supportSQLiteDatabase.execSQL(copyToTempTotalScamCount)
                supportSQLiteDatabase.execSQL(dropOldTotalScamCount)
                supportSQLiteDatabase.execSQL(renameTotalScamCount)
            } catch (e: Exception) {
                McLog.d(TAG, "exception while migrating scam db ".plus(e.message))
            }
        }
    }

    /**
     * From 2 to 4 type is copied across. scamToken, isFullMessageApi, score and source are filled
     * with '', 0, '' and '' from their defaults.
     */
    private val MIGRATION_SCAM_DB_2_4 = object : Migration(2, 4) {

        val maliciousUrlTemp = "maliciousUrlsTemp"
        val maliciousUrls = "maliciousUrls"
        val maliciousHistoryUrls = "maliciousHistoryUrls"
        val totalScamCountTemp = "totalScamCountTemp"
        val totalScamCount = "totalScamCount"

        override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

            McLog.d(TAG, "migrate db 2 to 4")

            try {

                val createMaliciousUrlTable = "CREATE TABLE IF NOT EXISTS $maliciousUrlTemp (id INTEGER PRIMARY KEY NOT NULL, " +
                        "messageId INTEGER NOT NULL, mobileNumber TEXT NOT NULL, contactName TEXT NOT NULL, smsMessage TEXT NOT NULL, timeStamp INTEGER NOT NULL, type TEXT NOT NULL DEFAULT 'sms', scamToken TEXT NOT NULL DEFAULT '', isFullMessageApi INTEGER NOT NULL DEFAULT 0, score TEXT NOT NULL DEFAULT '', source TEXT NOT NULL DEFAULT '')"
                val copyToTempMaliciousUrl = "INSERT INTO $maliciousUrlTemp (id, messageId, mobileNumber," +
                        " contactName, smsMessage, timeStamp, type) SELECT id, messageId," +
                        " mobileNumber, contactName, smsMessage, timeStamp, type FROM " + maliciousUrls
                val dropOldMaliciousUrl = "DROP TABLE $maliciousUrls"
                val renameMaliciousUrl = "ALTER TABLE $maliciousUrlTemp  RENAME TO $maliciousUrls"

                supportSQLiteDatabase.execSQL(createMaliciousUrlTable)
                supportSQLiteDatabase.execSQL(copyToTempMaliciousUrl)
                supportSQLiteDatabase.execSQL(dropOldMaliciousUrl)
                supportSQLiteDatabase.execSQL(renameMaliciousUrl)

                val createMaliciousHistoryTable = "CREATE TABLE IF NOT EXISTS $maliciousHistoryUrls (id INTEGER PRIMARY KEY NOT NULL, " +
                        "messageId INTEGER NOT NULL, mobileNumber TEXT NOT NULL, contactName TEXT NOT NULL, smsMessage TEXT NOT NULL, timeStamp INTEGER NOT NULL, type TEXT NOT NULL DEFAULT 'sms')"
                val copyToTempMaliciousHistory = "INSERT INTO $maliciousHistoryUrls (id, messageId, mobileNumber," +
                        " contactName, smsMessage, timeStamp) SELECT id, messageId," +
                        " mobileNumber, contactName, smsMessage, timeStamp FROM " + maliciousUrls
                supportSQLiteDatabase.execSQL(createMaliciousHistoryTable)
                supportSQLiteDatabase.execSQL(copyToTempMaliciousHistory)

                val createTotalScamCountTable = "CREATE TABLE IF NOT EXISTS $totalScamCountTemp (id INTEGER PRIMARY KEY NOT NULL, " +
                        "timeStamp INTEGER NOT NULL)"
                val copyToTempTotalScamCount = "INSERT INTO $totalScamCountTemp (id, timeStamp)" +
                        " SELECT id, timeStamp FROM " + totalScamCount
                val dropOldTotalScamCount = "DROP TABLE $totalScamCount"
                val renameTotalScamCount = "ALTER TABLE $totalScamCountTemp  RENAME TO $totalScamCount"

                supportSQLiteDatabase.execSQL(createTotalScamCountTable)
                supportSQLiteDatabase.execSQL(copyToTempTotalScamCount)
                supportSQLiteDatabase.execSQL(dropOldTotalScamCount)
                supportSQLiteDatabase.execSQL(renameTotalScamCount)
            } catch (e: Exception) {
                McLog.d(TAG, "exception while migrating scam db ".plus(e.message))
            }
        }
    }

    /**
     * From 3 to 4 every existing column, including scamToken and isFullMessageApi, is copied, so
     * only score and source are new, both ''. A row with id 3, type 'sms', scamToken 'abc' and
     * isFullMessageApi 1 keeps those values and gains score '' and source ''.
     */
    private val MIGRATION_SCAM_DB_3_4 = object : Migration(3, 4) {

        val maliciousUrlTemp = "maliciousUrlsTemp"
        val maliciousUrls = "maliciousUrls"
        val maliciousHistoryUrls = "maliciousHistoryUrls"
        val totalScamCountTemp = "totalScamCountTemp"
        val totalScamCount = "totalScamCount"

        override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

            McLog.d(TAG, "migrate db 3 to 4")

            try {

                val createMaliciousUrlTable = "CREATE TABLE IF NOT EXISTS $maliciousUrlTemp (id INTEGER PRIMARY KEY NOT NULL, " +
                        "messageId INTEGER NOT NULL, mobileNumber TEXT NOT NULL, contactName TEXT NOT NULL, smsMessage TEXT NOT NULL, timeStamp INTEGER NOT NULL, type TEXT NOT NULL DEFAULT 'sms', scamToken TEXT NOT NULL DEFAULT '', isFullMessageApi INTEGER NOT NULL DEFAULT 0, score TEXT NOT NULL DEFAULT '', source TEXT NOT NULL DEFAULT '')"
                // scamToken and isFullMessageApi appear on both sides here; dropping them from
                // either list would reset them to '' and 0.
                val copyToTempMaliciousUrl = "INSERT INTO $maliciousUrlTemp (id, messageId, mobileNumber," +
                        " contactName, smsMessage, timeStamp, type, scamToken, isFullMessageApi) SELECT id, messageId," +
                        " mobileNumber, contactName, smsMessage, timeStamp, type, scamToken, isFullMessageApi FROM " + maliciousUrls
                val dropOldMaliciousUrl = "DROP TABLE $maliciousUrls"
                val renameMaliciousUrl = "ALTER TABLE $maliciousUrlTemp  RENAME TO $maliciousUrls"

                supportSQLiteDatabase.execSQL(createMaliciousUrlTable)
                supportSQLiteDatabase.execSQL(copyToTempMaliciousUrl)
                supportSQLiteDatabase.execSQL(dropOldMaliciousUrl)
                supportSQLiteDatabase.execSQL(renameMaliciousUrl)

                // maliciousHistoryUrls is still created without score or source in this version 4
                // pass.
                val createMaliciousHistoryTable = "CREATE TABLE IF NOT EXISTS $maliciousHistoryUrls (id INTEGER PRIMARY KEY NOT NULL, " +
                        "messageId INTEGER NOT NULL, mobileNumber TEXT NOT NULL, contactName TEXT NOT NULL, smsMessage TEXT NOT NULL, timeStamp INTEGER NOT NULL, type TEXT NOT NULL DEFAULT 'sms')"
                val copyToTempMaliciousHistory = "INSERT INTO $maliciousHistoryUrls (id, messageId, mobileNumber," +
                        " contactName, smsMessage, timeStamp) SELECT id, messageId," +
                        " mobileNumber, contactName, smsMessage, timeStamp FROM " + maliciousUrls
                supportSQLiteDatabase.execSQL(createMaliciousHistoryTable)
                supportSQLiteDatabase.execSQL(copyToTempMaliciousHistory)

                val createTotalScamCountTable = "CREATE TABLE IF NOT EXISTS $totalScamCountTemp (id INTEGER PRIMARY KEY NOT NULL, " +
                        "timeStamp INTEGER NOT NULL)"
                val copyToTempTotalScamCount = "INSERT INTO $totalScamCountTemp (id, timeStamp)" +
                        " SELECT id, timeStamp FROM " + totalScamCount
                val dropOldTotalScamCount = "DROP TABLE $totalScamCount"
                val renameTotalScamCount = "ALTER TABLE $totalScamCountTemp  RENAME TO $totalScamCount"

                supportSQLiteDatabase.execSQL(createTotalScamCountTable)
                supportSQLiteDatabase.execSQL(copyToTempTotalScamCount)
                supportSQLiteDatabase.execSQL(dropOldTotalScamCount)
                supportSQLiteDatabase.execSQL(renameTotalScamCount)
            } catch (e: Exception) {
                McLog.d(TAG, "exception while migrating scam db ".plus(e.message))
            }
        }
    }

    /**
     * Synchronized on the object, so two threads that both passed getInstance's null check run
     * this one at a time; the re-check below makes the second caller get the first one's database
     * rather than building another.
     */
    @Synchronized
    internal fun initializeDb(context: Context, passPhrase: String): ScamDataBase {

        if (mInstance == null) {

            // Resolves the file path Room will use for DB_NAME, so the state probe and the
            // encryption act on that same file.
            val pathDict = context.getDatabasePath(DB_NAME)

            val state = McSQLCipherHelper.getDatabaseState(context, pathDict!!)
            // Only a file reported as UNENCRYPTED is converted; any other state the helper reports
            // goes straight to the builder.
            if (state === McSQLCipherHelper.CipherState.UNENCRYPTED) {

                try {
                    // Encrypts the existing plain file with the passphrase before Room opens it. A
                    // failure is only logged, so the builder still attaches the cipher factory to
                    // a file that may still be plain.
                    McSQLCipherHelper.encryptDatabase(context, pathDict, passPhrase)
                } catch (e: Exception) {
                    McLog.e(TAG, "Exception while encrypting db:" + e.message)
                }
            }

            var roomBuilder = getNewBuilder(context)
            // A null factory leaves the builder without an open-helper factory, so Room uses its
            // default unencrypted helper.
            val cipherFactory = CipherFactoryUtil.getCipherSupportFactory(passPhrase)
            if (cipherFactory != null) {
                roomBuilder.openHelperFactory(cipherFactory)
            }

            try {
                // An exception from build is logged and leaves mInstance null, which leads to the
                // fallback below.
                mInstance = roomBuilder.build()
            } catch (e: Exception) {
                McLog.e(TAG, "Encryption Builder error:$e")
            }

            // The fallback uses a new builder from getNewBuilder, so it has the same migrations
            // and destructive fallback but no cipher factory; if this build throws too, the
            // exception reaches the caller with mInstance still null.
            if (null == mInstance) {
                McLog.i(TAG, "Fall back to raw builder")
                mInstance = getNewBuilder(context).build()
            }
        }

        // Set by this call or an earlier one; if both builds had failed, the method would already
        // have thrown.
        return mInstance!!
    }
}
