/*
 * Opens the SQLCipher-encrypted Room database behind both safe-browsing URL tables and caches the
 * instance. getInstance waits briefly and turns the passphrase into UTF-8 bytes for the open
 * helper factory. It then builds Room under a lock unless an instance is cached, retrying once
 * after a corrupt-file error. The two abstract accessors hand out the DAOs that
 * SBRepositoryFactory uses.
 */
package com.zenrivio.android.commondb.safebrowsing.data

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.zenrivio.android.commondb.safebrowsing.SafeBrowsingConstants
import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlEntity
import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlHistoryEntity
import com.zenrivio.android.debug.McLog

import java.nio.CharBuffer
import java.nio.charset.Charset

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * It is the room database class for SB.
 */
@Database(
    entities = [SbUrlEntity::class, SbUrlHistoryEntity::class],
    version = SBRoomDb.DB_VERSION_6,
    exportSchema = true
)

abstract class SBRoomDb : RoomDatabase() {

    companion object {
        private const val TAG = "sbRoomDb"
        const val DB_NAME = "sb_db"
        const val DB_VERSION_6 = 6
        @Volatile
        private var INSTANCE: SBRoomDb? = null

        /**
         * Encodes the characters as UTF-8 and copies exactly limit() bytes out of the buffer, so
         * multi-byte characters widen the array: ['a','é'] gives 3 bytes. Null or empty input
         * yields null.
         */
        private fun getBytes(chars: CharArray?): ByteArray? {
            if(chars == null || chars.isEmpty()) return null
            val byteBuffer = Charset.forName("UTF-8").encode(CharBuffer.wrap(chars))
            val bytes = ByteArray(byteBuffer.limit())
            byteBuffer.get(bytes)
            return bytes
        }

        /**
         * Sleeps 200 ms on the calling thread. An interruption or other exception is logged and
         * swallowed, so getInstance carries on.
         */
        private fun justWait() {
            McLog.d(TAG, "Waiting")
            try {
                Thread.sleep(200)
                McLog.d(TAG, "Waiting done")
            } catch (ex: Exception) {
                McLog.d(TAG, "Waiting exception:" + ex.message)
                McLog.e(TAG, "error: " + ex.message)
            }
        }

        /**
         * Returns SBRoomDb instance
         */
        fun getInstance(
            context: Context,
            passPhrase: String = SafeBrowsingConstants.DB_SB_DEFAULT_PASSPHRASE
        ): SBRoomDb {
                // The pause and the byte conversion run on every call, even when an instance is
                // already cached.
                justWait()
                val passphrase = passPhrase.toCharArray()
                val dbPwdInBytes = getBytes(passphrase)
                val frameworkFactory = SupportOpenHelperFactory(dbPwdInBytes)
                return INSTANCE ?: synchronized(this) {
                    McLog.d(TAG, "isDatabaseAllowed")
                    try {
                        val instance = Room
                            .databaseBuilder(context.applicationContext, SBRoomDb::class.java, DB_NAME)
                            .also {
                                System.loadLibrary("sqlcipher")
                                it.openHelperFactory(frameworkFactory)
                            }.build()
                        INSTANCE = instance
                        instance
                    } catch (e: Exception) {
                        // A failure whose message contains "file is not a database" deletes the
                        // database file and builds again with the same factory; any other
                        // exception is logged and rethrown.
                        if (e.message?.contains("file is not a database") == true) {
                            McLog.e(TAG, "Database corrupted. Deleting and recreating...")
                            val dbPath = context.getDatabasePath(DB_NAME)
                            if (dbPath.exists()) {
                                dbPath.delete()
                            }

                            val instance = Room
                                .databaseBuilder(context.applicationContext, SBRoomDb::class.java, DB_NAME)
                                .also {
                                    System.loadLibrary("sqlcipher")
                                    it.openHelperFactory(frameworkFactory)
                                }.build()
                            INSTANCE = instance
                            instance
                        } else {
                            McLog.e(TAG, "Error while opening database $DB_NAME: ${e.message}")
                            throw e
                        }
                    }
                }

            }

        }

    abstract fun safeBrowsingDao(): SafeBrowsingDao

    abstract fun safeBrowsingHistoryDao(): SafeBrowsingHistoryDao


}
