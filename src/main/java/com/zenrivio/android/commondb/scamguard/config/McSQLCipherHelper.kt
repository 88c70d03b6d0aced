/*
 * Detects whether a database file is encrypted and converts a plain SQLite file into a
 * SQLCipher-encrypted one under the same path. encryptDatabase exports the plain file into a
 * temporary encrypted copy, then swaps the copy in through a backup rename, so the original
 * survives a failed swap. getDatabaseState probes a file by opening it with an empty key. Both
 * paths load the native library before opening anything.
 */
package com.zenrivio.android.commondb.scamguard.config

import android.content.Context
import net.zetetic.database.sqlcipher.SQLiteDatabase
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

object McSQLCipherHelper {
    enum class CipherState {
        NOT_EXIST,
        UNENCRYPTED,
        ENCRYPTED
    }

    @Throws(FileNotFoundException::class)
    private fun encryptTo(context: Context, originalFile: File, targetFile: File, passphrase: ByteArray) {
        System.loadLibrary("sqlcipher")

        if (!originalFile.exists()) {
            throw FileNotFoundException(
                "${originalFile.absolutePath} not found"
            )
        }
        // The plain file is opened with an empty key only to read its schema version, so the
        // encrypted copy can be given the same version.
        var database = SQLiteDatabase.openDatabase(
            originalFile.absolutePath,
            "",
            null,
            0,
            null
        )
        val version = database.version
        database.close()

        database = SQLiteDatabase.openOrCreateDatabase(targetFile.absolutePath, passphrase, null, null)
        // The plain file is attached with an empty key as plaintext, and sqlcipher_export copies
        // its contents into the keyed main database.
        val statement = database.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''")
        statement.bindString(1, originalFile.absolutePath)
        statement.execute()
        database.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')")
        database.rawExecSQL("DETACH DATABASE plaintext")
        database.version = version
        statement.close()
        database.close()
    }

    private const val TEMP_DB_NAME = "_temp.db"
    private const val BACKUP_DB_NAME = "_backup.db"
    @Throws(IOException::class)
    fun encryptDatabase(context: Context, dbFile: File, passPhrase: String) {
        // Any existing temp file is deleted first, so the encrypted copy is built in a fresh file.
        val tmpClrFile = context.getDatabasePath(TEMP_DB_NAME)
        tmpClrFile.delete()
        // Kotlin's toByteArray defaults to UTF-8, which gives the same bytes CipherFactoryUtil
        // passes when the database is later opened.
        val bytes = passPhrase.toByteArray()
        encryptTo(context, dbFile, tmpClrFile, bytes)

        val backupFile = context.getDatabasePath(BACKUP_DB_NAME)
        // If moving the original aside fails, the temp copy is dropped and the original file stays
        // untouched.
        if (!dbFile.renameTo(backupFile)) {
            tmpClrFile.delete()
            throw IOException("Could not rename $dbFile to $backupFile")
        }
        // If the encrypted copy cannot take the original name, the backup is renamed back, so
        // dbFile again holds the plain data.
        if (!tmpClrFile.renameTo(dbFile)) {
            backupFile.renameTo(dbFile)
            throw IOException("Could not rename $tmpClrFile to $dbFile")
        }
        backupFile.delete()
    }

    fun getDatabaseState(context: Context, dbPath: File): CipherState {
        System.loadLibrary("sqlcipher")
        var retState = CipherState.NOT_EXIST
        // A missing file returns NOT_EXIST without any open attempt.
        if (dbPath.exists()) {
            var db : SQLiteDatabase? = null
            try {
                db = SQLiteDatabase.openDatabase(dbPath.absolutePath, "",null, SQLiteDatabase.OPEN_READONLY,null)
                // Reading the version fails when the file cannot be read without a key
                db?.version
                retState = CipherState.UNENCRYPTED
            } catch (error: Exception) {
                retState = CipherState.ENCRYPTED
            } finally {
                db?.close()
            }
        }
        return retState
    }
}
