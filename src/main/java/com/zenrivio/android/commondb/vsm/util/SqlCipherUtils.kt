/*
 * Detects whether an SQLCipher database file is encrypted and rewrites encrypted databases as
 * plain text ones. Detection opens the file read-only with an empty key and reads its version:
 * success gives UNENCRYPTED, any exception gives ENCRYPTED, and a missing file gives
 * DOES_NOT_EXIST. decrypt exports the content into a temp file in the cache directory, copies the
 * user version over, deletes the original and renames the temp file into place.
 * decryptIfDBEncrypted and decryptDB resolve names under the app's database directory and call
 * decrypt, the first only when the check says ENCRYPTED, and both log failures instead of
 * throwing.
 */
package com.zenrivio.android.commondb.vsm.util

import android.content.Context

import com.zenrivio.android.debug.McLog

import java.io.File
import java.io.FileNotFoundException
import java.nio.CharBuffer
import java.nio.charset.Charset

import net.zetetic.database.sqlcipher.SQLiteDatabase

object SqlCipherUtils {

    const val TAG = "SqlCipherUtils"

    /**
     * Encodes the chars as UTF-8 into an array exactly as long as the encoded bytes; null or empty
     * input gives null.
     */
    private fun getBytes(data: CharArray?): ByteArray? {
        data?.let { chars ->
            if (chars.isEmpty()) return null

            val charBuffer = CharBuffer.wrap(chars)
            val byteBuffer = Charset.forName("UTF-8").encode(charBuffer)
            // The size comes from the buffer's limit, not its capacity, because Charset.encode can
            // return a buffer with spare room past the data.
            return ByteArray(byteBuffer.limit()).apply {
                byteBuffer.get(this)
            }
        }
        return null
    }
    /**
     * Unlike the CharArray overload, null or empty input gives an empty array instead of null.
     */
    private fun getBytes(data: String?): ByteArray {
        return data?.takeIf { it.isNotEmpty() }
            ?.let { it.toByteArray(Charset.forName("UTF-8")) }
            ?: ByteArray(0)
    }

    enum class State {
        DOES_NOT_EXIST,
        UNENCRYPTED,
        ENCRYPTED
    }

    private fun getDatabaseState(dbPath: File): State {
        McLog.e(TAG, "getDatabaseState")
        if (!dbPath.exists()) {
            McLog.e(TAG, "getDatabaseState dbpath does not exist")
            return State.DOES_NOT_EXIST
        } else {
            McLog.e(TAG, "getDatabaseState dbpath exist")
        }

        // Reading the version with an empty key only succeeds on a plain text database
        var dbHandle: SQLiteDatabase? = null
        return try {
            dbHandle = SQLiteDatabase.openDatabase(dbPath.absolutePath, "", null, SQLiteDatabase.OPEN_READONLY, null)
            // The value read is discarded; only whether the read throws decides the state.
            dbHandle.version
            State.UNENCRYPTED
        } catch (ex: Exception) {
            McLog.e(TAG, "getDatabaseState open plain text db failed. ${ex.message}")
            State.ENCRYPTED
        } finally {
            // Closes the handle on both outcomes; it stays null if openDatabase itself threw.
            dbHandle?.close()
        }
    }

    private fun getDatabaseState(context: Context, dbName: String): State {
        // Loads the native library before the File overload opens the database.
        System.loadLibrary("sqlcipher")
        val dbPath = context.getDatabasePath(dbName)
        return getDatabaseState(dbPath)
    }

    @Throws(FileNotFoundException::class)
    fun decrypt(context: Context, originalFile: File, plainDBFile: File?, passphrase: String) {
        McLog.e(TAG, "decrypting ...")
        System.loadLibrary("sqlcipher")
        // The only exception decrypt lets escape is this one, thrown before any file is created.
        if (!originalFile.exists()) {
            throw FileNotFoundException("${originalFile.absolutePath} not found")
        }

        try {
            val tempFile = File.createTempFile("sqlcipherutils", "tmp", context.cacheDir)

            // Export the decrypted content into an attached plain text database
            val db = SQLiteDatabase.openDatabase(originalFile.absolutePath, passphrase, null, SQLiteDatabase.OPEN_READWRITE, null, null)
            // The attached database gets an empty key, so the export writes it unencrypted; its
            // path is bound as a parameter.
            val attachStatement = db.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''")
            attachStatement.bindString(1, tempFile.absolutePath)
            attachStatement.execute()
            db.rawExecSQL("SELECT sqlcipher_export('plaintext')")
            db.rawExecSQL("DETACH DATABASE plaintext")

            // The source's user version is read before closing so it can be set on the plain copy
            // below.
            val version = db.version
            attachStatement.close()
            db.close()

            // The temp file is reopened with no key, as a plain database, to write that version.
            val openedDB = SQLiteDatabase.openDatabase(tempFile.absolutePath, null, SQLiteDatabase.OPEN_READWRITE, null)
            openedDB.version = version
            openedDB.close()

            // With plainDBFile null the temp file takes the original's path; otherwise the
            // original is removed and the plain copy gets the new name. For example,
            // decryptDB(ctx, "a.db", "b.db", p) ends with b.db and no a.db.
            originalFile.delete()
            tempFile.renameTo(plainDBFile ?: originalFile)
        } catch (e: Exception) {
            // Any failure after the existence check stops here, so callers are not told that
            // decryption did not happen.
            McLog.e(TAG, "Exception while decrypting:${e.message}")
        }
    }

    fun decryptIfDBEncrypted(context: Context, encryptedDBName: String, plainDBName: String, passPhrase: String) {

        val dbPath = context.getDatabasePath(encryptedDBName)
        if (getDatabaseState(context, encryptedDBName) == State.ENCRYPTED) {
            McLog.e(TAG, "decrypt database $encryptedDBName as it is currently encrypted")
            val newDBFile: File?
            if (encryptedDBName != plainDBName) {
                // The directory is the absolute path cut just before the first occurrence of
                // encryptedDBName, so ".../databases/x.db" gives ".../databases/" and the new file
                // goes beside the old one.
                val workingDir = dbPath.absolutePath.substring(0, dbPath.absolutePath.indexOf(encryptedDBName))
                McLog.e(TAG, "original db path: ${dbPath.absolutePath}")
                McLog.e(TAG, "directory: $workingDir")
                McLog.e(TAG, "new db path: $workingDir$plainDBName")
                newDBFile = File(workingDir, plainDBName)

            } else {
                // A null target makes decrypt write the plain copy back under the encrypted file's
                // own path.
                newDBFile = null
            }
            try {
                decrypt(context, dbPath, newDBFile, passPhrase)
            } catch (e: Exception) {
                McLog.e(TAG, "Exception while encrypting db:${e.message}")
            }

        }
    }

    /**
     * If plainDBName equals encryptedDBName, do decryption in place.
     * Otherwise, write the decrypted db as plainDBName in the same directory.
     */
    fun decryptDB(context: Context, encryptedDBName: String, plainDBName: String, passPhrase: String) {
        McLog.e(TAG, "decrypt database $encryptedDBName")
        // Unlike decryptIfDBEncrypted, this runs no state check, so decrypt is called whatever
        // state the file is in.
        try {
            val dbFile = context.getDatabasePath(encryptedDBName)
            val newDBFile: File? = if (encryptedDBName != plainDBName) {
                val workingDir = dbFile.absolutePath.substring(0, dbFile.absolutePath.indexOf(encryptedDBName))
                McLog.e(TAG, "original db path: ${dbFile.absolutePath}")
                McLog.e(TAG, "directory: $workingDir")
                McLog.e(TAG, "new db path: $workingDir$plainDBName")
                File(workingDir, plainDBName)
            } else {
                null
            }
            decrypt(context, dbFile, newDBFile, passPhrase)
        } catch (e: Exception) {
            McLog.e(TAG, "Exception while decrypting db:${e.message}")
        }
    }

    /**
     * Get the state of a database
     *
     * @return A Pair<State, File> which indicates the database state of given name and location of the database.
     */
    fun getDBState(context: Context, dbName: String): Pair<State, File> {
        // This calls the File overload directly, without the library load that the Context
        // overload performs.
        val dbPath = context.getDatabasePath(dbName)
        return Pair(getDatabaseState(dbPath), dbPath)
    }

    /**
     * DB is on sql cipher but open as plain text database
     * When this happen, we cannot query, insert etc...
     * But we can do certain operation like, {@link SQLiteDatabase#getVersion()}
     */
    fun isDBEncrypted(context: Context, dbName: String): Boolean {
        // A missing file gives false, since DOES_NOT_EXIST is not ENCRYPTED.
        return getDatabaseState(context, dbName) == State.ENCRYPTED
    }

}
