package com.zenrivio.android.commondb.dfd.util

import android.content.Context
import com.zenrivio.android.debug.McLog
import net.zetetic.database.sqlcipher.SQLiteDatabase
import java.io.File
import java.io.FileNotFoundException
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset

object SqlCipherUtils {
    enum class State {
        DOES_NOT_EXIST,
        UNENCRYPTED,
        ENCRYPTED
    }
    const val TAG = "SqlCipherUtils"
    /**
     * A null or empty string gives an empty array, while the CharArray overload below returns null
     * for the same input.
     */
    private fun getBytes(data: String?): ByteArray {
        if (data == null || data.isEmpty()) return ByteArray(0)
        val charset = Charset.forName("UTF-8")
        val bytes = data.toByteArray(charset)

        return bytes
    }
    /**
     * Loads the sqlcipher native library before probing, because SQLiteDatabase needs it loaded
     * first.
     */
    private fun getDatabaseState(context: Context, dbName: String): State {
        // Load native library of sqlcipher into memory
        System.loadLibrary("sqlcipher")
        val dbPath = context.getDatabasePath(dbName)
        val state = getDatabaseState(dbPath)
        return state
    }

    private fun getBytes(data: CharArray?): ByteArray? {
        if (data == null || data.isEmpty()) return null
        val charBuffer: CharBuffer =
            CharBuffer.wrap(data)
        val byteBuffer: ByteBuffer =
            Charset.forName("UTF-8").encode(charBuffer)
        // The array is sized to the buffer limit, not its capacity, so trailing unused capacity
        // from the encoder is not copied.
        val rawPassphrase = ByteArray(byteBuffer.limit())
        byteBuffer.get(rawPassphrase)
        return rawPassphrase
    }
    /**
     * @param dbPath the database path
     * @return the state of the database: missing, plain text or encrypted
     */
    private fun getDatabaseState(dbPath: File): State {
        McLog.e(TAG, "getDatabaseState")
        if (dbPath.exists()) {
            McLog.e(TAG, "getDatabaseState dbpath exist")
            var db: SQLiteDatabase? = null
            var state: State
            try{

                db = SQLiteDatabase.openDatabase(
                    dbPath.absolutePath,
                    "",
                    null,
                    SQLiteDatabase.OPEN_READONLY,
                    null
                )

                // Reading the version forces a read of the header, so a wrong key fails here
                // rather than at open time.
                db.version
                // If successful, database is not encrypted
                state = State.UNENCRYPTED
            } catch (e: Exception) {
                McLog.e(TAG, "getDatabaseState open plain text db failed. ${e.message}")
                // database is encrypted
                state = State.ENCRYPTED
            } finally {
                db?.close()
            }
            return state
        } else {
            McLog.e(TAG, "getDatabaseState dbpath does not exist")
            return State.DOES_NOT_EXIST
        }

    }
    /**
     * Decrypts a SqlCipher encrypted database into an unencrypted database
     * @param context
     * @param originalFile the encrypted database file
     * @param plainDBFile the plain text database file to be used. If this is null,
     * the originalFile will be deleted and replaced by the decrypted database.
     * @param passphrase the passphrase used to encrypt the database
     * @throws FileNotFoundException
     */
    @Throws(FileNotFoundException::class)
    public fun decrypt(
        context: Context,
        originalFile: File, plainDBFile: File?, passphrase: String
    ) {
        // Load native library of sqlcipher into memory
        McLog.e("SqlCipherUtils", "decrypting ...")
        System.loadLibrary("sqlcipher")

        if (!originalFile.exists()) {
            throw FileNotFoundException(originalFile.absolutePath + " not found")
        }

        // Errors after the existence check are logged and swallowed, so a failed decrypt leaves
        // the caller unaware and the original file may remain.
        try {
            // Create temporary database. This will house the unencrypted data
            val tempFile =
                File.createTempFile("sqlcipherutils", "tmp", context.cacheDir)
            // open using passphrase
            val db = SQLiteDatabase.openDatabase(
                originalFile.absolutePath,
                passphrase, null, SQLiteDatabase.OPEN_READWRITE, null, null
            )

            // KEY '' attaches the temp file without a key, so sqlcipher_export writes plain-text
            // contents into it.
            val st = db.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''")
            st.bindString(1, tempFile.absolutePath)
            // attach the temp database and export contents to it
            st.execute()
            db.rawExecSQL("SELECT sqlcipher_export('plaintext')")
            db.rawExecSQL("DETACH DATABASE plaintext")
            // Read the version to copy it to the temp DB
            val version = db.version
            st.close()
            db.close()
            // Open temp DB and copy the version
            val db2 = SQLiteDatabase.openDatabase(
                tempFile.absolutePath,
                null,
                SQLiteDatabase.OPEN_READWRITE,
                null
            )
            db2.version = version
            db2.close()
            // The original is deleted before the rename, and the rename result is not checked, so
            // a failed rename can leave no database at all.
            originalFile.delete()
            tempFile.renameTo(if (plainDBFile != null) plainDBFile else originalFile)
        } catch (e: java.lang.Exception) {
            McLog.e("SqlCipherUtils", "Exception while decrypting:" + e.message)
        }
    }

    /**
     * The target directory is the path prefix before the first match of the name; for example,
     * ".../databases/DFD_ScannedApps" with plain name "x" gives ".../databases/x".
     */
    fun decryptDB(context: Context, encryptedDBName: String, plainDBName: String,passPhrase:String){
        McLog.e(TAG,"decrypt database $encryptedDBName")
        try{
            var dbPath = context.getDatabasePath(encryptedDBName)
            // In case of plainDBName == encryptedDBName, then replace the encrypted DB with decrypted DB
            val plainDBFile = if(encryptedDBName == plainDBName){
                null
            }else{
                val str = dbPath.absolutePath
                // The directory is cut at the first occurrence of the name, so a directory
                // component containing that name would shorten the path wrongly.
                val index = str.indexOf(encryptedDBName)
                val dir = dbPath.absolutePath.substring(0, index)
                McLog.e(TAG, "original db path: ${dbPath.absolutePath}")
                McLog.e(TAG, "directory: $dir")
                McLog.e(TAG, "new db path: $dir$plainDBName")

                File(dir, plainDBName)
            }
            decrypt(context, dbPath, plainDBFile,passPhrase)
        }catch (e:java.lang.Exception){
            McLog.e(TAG,"Exception while decrypting db:"+e.message)
        }
    }
    /**
     * Decrypts only when the probe reports ENCRYPTED; missing or plain-text databases are left
     * untouched.
     */
    fun decryptIfDBEncrypted(context: Context, encryptedDBName: String, plainDBName:String,passPhrase:String) {
        var dbPath = context.getDatabasePath(encryptedDBName)
        val dbState = getDatabaseState(context,encryptedDBName)
        if(dbState ==  State.ENCRYPTED){
            McLog.e(TAG,"decrypt database $encryptedDBName as it is currently encrypted")
            // In case of plainDBName == encryptedDBName, then replace the encrypted DB with decrypted DB
            val plainDBFile = if(encryptedDBName == plainDBName){
                null
            }else{
                val str = dbPath.absolutePath
                val index = str.indexOf(encryptedDBName)
                val dir = dbPath.absolutePath.substring(0, index)
                McLog.e(TAG, "original db path: ${dbPath.absolutePath}")
                McLog.e(TAG, "directory: $dir")
                McLog.e(TAG, "new db path: $dir$plainDBName")

                File(dir, plainDBName)
            }
            try{
                decrypt(context, dbPath, plainDBFile,passPhrase)
            }catch (e:java.lang.Exception){
                McLog.e(TAG,"Exception while encrypting db:"+e.message)
            }

        }
    }
    public fun isDBEncrypted(context: Context,dbName:String): Boolean{
        val dbState=getDatabaseState(context, dbName)
        return (dbState == State.ENCRYPTED)
    }
}
