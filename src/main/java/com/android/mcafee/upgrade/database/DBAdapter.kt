package com.android.mcafee.upgrade.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.zenrivio.android.debug.McLog
import com.zenrivio.android.encryption.AESEncryption

/**
 * Read access to the settings table of the previous app's database, kept only for migrating to
 * this app. Values were stored encrypted with the device key when there is one. Opening fails
 * quietly (no settings) when the database is not there.
 */
class DBAdapter(private val context: Context, private val encKey: String?) {

    private var database: SQLiteDatabase? = null

    fun open() {
        val file = context.getDatabasePath(DATABASE_NAME)
        database = if (file.exists()) {
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        } else {
            null
        }
    }

    fun close() {
        database?.close()
        database = null
    }

    /** The setting named [key], or null when it, the table or the database is missing. */
    fun getConfig(key: String): ConfigValue? {
        val db = database ?: return null
        return try {
            db.query(TABLE_CONFIG, arrayOf(COLUMN_VALUE), "$COLUMN_NAME = ?", arrayOf(key),
                null, null, null).use { cursor ->
                if (!cursor.moveToFirst()) return null
                val raw = cursor.getString(0) ?: return null
                ConfigValue(key, decrypt(raw))
            }
        } catch (e: Exception) {
            McLog.e(TAG, "getConfig failed for $key: ${e.message}")
            null
        }
    }

    /** Deletes the previous app's database file; nothing happens when there is none. */
    fun deleteDataBase() {
        close()
        context.deleteDatabase(DATABASE_NAME)
    }

    private fun decrypt(value: String): String {
        if (encKey.isNullOrEmpty()) return value
        return try {
            AESEncryption.CBCBase64DecodeAndDecryptString(value, encKey) ?: value
        } catch (e: Exception) {
            value
        }
    }

    companion object {
        private const val TAG = "DBAdapter"
        const val DATABASE_NAME = "mms.db"
        const val TABLE_CONFIG = "config"
        const val COLUMN_NAME = "name"
        const val COLUMN_VALUE = "value"
    }
}
