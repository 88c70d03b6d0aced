/*
 * Stores text values by text key in named tables inside one SQLite database per namespace. Tables
 * are created on demand: get, put, findByModel and getAll catch SQLite's "no such table" error and
 * create the table. Those reads then return empty, and put retries its write. The database is
 * opened for writing once, at construction, and reused by every call.
 */
package com.sdk.core.storage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper

@Suppress("SqlNoDataSourceInspection")
class NamespaceDatabase(context: Context, private val namespace: String) :
    SQLiteOpenHelper(context, "SPSDKDB_$namespace", null, 1) {

    private val database: SQLiteDatabase

    init {
        // Opening here creates the file if needed, but onCreate does nothing, so a new database
        // starts with no tables.
        database = writableDatabase
    }

    companion object {
        fun deleteAllDatabases(context: Context) {
            val databaseList = context.databaseList()
            databaseList.forEach {
                // This is a substring match, so every database whose name contains SPSDKDB is
                // deleted, across all namespaces.
                if (it!!.contains("SPSDKDB")) {
                    context.deleteDatabase(it)
                }
            }
        }
    }

    private fun tableExists(tableName: String): Boolean {
        val cursor =
            database.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(tableName))
        return cursor.use {
            // An empty cursor or a count of zero both give false.
            it.moveToFirst() && it.getInt(0) > 0
        }
    }

    private fun createTable(tableName: String) {
        // key is the primary key, so a put with an existing key replaces that row instead of
        // adding another.
        val createTableSQL = "CREATE TABLE IF NOT EXISTS '$tableName'(key TEXT PRIMARY KEY,value TEXT);"
        database.execSQL(createTableSQL)
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // Not using this, creating tables as needed
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Not using this, creating tables as needed
    }

    fun remove(tableName: String, key: String) {
        try {
            // Any exception, including one for a missing table, is caught, and remove returns
            // normally.
            database.delete("'$tableName'", "key=?", arrayOf(key))
        } catch (e: Exception) {
            e.message
        }
    }


    fun get(tableName: String, key: String): String? {
        return try {
            val cursor = database.query("'$tableName'", arrayOf("value", "key"), "key=?", arrayOf(key), null, null, null, null)
            if (cursor.moveToFirst()) {
                val data = cursor.getString(cursor.getColumnIndexOrThrow("value"))
                cursor.close()
                data
            } else {
                cursor.close()
                null
            }
        } catch (e: SQLiteException) {
            // The missing table is created so that later calls find it, and the lookup reports no
            // value.
            if (e.message?.contains("no such table") == true) {
                createTable(tableName)
                null
            } else {
                throw e
            }
        }
    }


    fun put(tableName: String, key: String, value: String) {
        val values = ContentValues()
        values.put("key", key)
        values.put("value", value)

        try {
            // replaceOrThrow inserts or overwrites by key and throws on failure, which lets a
            // missing table be caught below.
            database.replaceOrThrow("'$tableName'", null, values)
        } catch (e: SQLiteException) {
            if (e.message?.contains("no such table") == true) {
                createTable(tableName)
                // The retry uses replace, which reports failure through its return value instead
                // of throwing.
                database.replace("'$tableName'", null, values)
            } else {
                throw e
            }
        }
    }

    fun clearAllTables() {
        val tables = mutableListOf<String>()
        val cursor = database.rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null)
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val tableName = cursor.getString(1)
            // SQLite's and Android's own tables are skipped; user tables are emptied but not
            // dropped.
            if (tableName != "android_metadata" && tableName != "sqlite_sequence") {
                tables.add(tableName!!)
            }
            cursor.moveToNext()
        }
        cursor.close()
        tables.forEach { tableName ->
            database.delete("'$tableName'", null, null)
        }
    }

    fun findByModel(tableName: String, model: String): List<String> {
        // The LIKE pattern needs the exact text "model":"x" with no space after the colon, ignores
        // ASCII letter case, and treats % or _ inside model as wildcards. For example, model abc
        // matches {"id":1,"model":"abc"}.
        return try {
            // Matches stored JSON values whose "model" field equals the given model
            val cursor = database.query("'$tableName'", arrayOf("value", "key"), "value LIKE ?", arrayOf("%\"model\":\"$model\"%"), null, null, null, null)
            val keysList = mutableListOf<String>()

            // Each matching row's stored value is collected, not its key.
            while (cursor.moveToNext()) {
                val data: String = cursor.getString(cursor.getColumnIndexOrThrow("value"))
                keysList.add(data)
            }

            cursor.close()
            keysList
        } catch (e: SQLiteException) {
            if (e.message?.contains("no such table") == true) {
                createTable(tableName)
                mutableListOf()
            } else {
                throw e
            }
        }
    }

    /**
     * Returns every stored value in cursor order; a missing table is created and yields an empty
     * list.
     */
    fun getAll(tableName: String): List<String> {
        return try {
            val cursor = database.query("'$tableName'", arrayOf("value", "key"), null, null, null, null, null, null)
            val keysList = mutableListOf<String>()

            while (cursor.moveToNext()) {
                val data: String = cursor.getString(cursor.getColumnIndexOrThrow("value"))
                keysList.add(data)
            }

            cursor.close()
            keysList
        } catch (e: SQLiteException) {
            if (e.message?.contains("no such table") == true) {
                createTable(tableName)
                mutableListOf()
            } else {
                throw e
            }
        }
    }

    fun clear(tableName: String) {
        // Existence is checked first, so clearing a missing table neither throws nor creates it.
        if (tableExists(tableName)) {
            database.delete("'$tableName'", null, null)
        }
    }


}
