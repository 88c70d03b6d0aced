/*
 * Opens the secure_vault.db database through the VaultDatabase base class and reads the first row
 * of its repository table into a Repository carrying name and total usage. The read runs inside a
 * transaction that is marked successful only when the query completes without throwing. Every
 * failure is logged and becomes a null result instead of an exception.
 */
package com.minonia.mobilecomponents.android.clientsync.features.securefolder

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SecureVaultDataBase @Inject constructor(
    context: Context,
    private val preferenceManager: PreferenceManager,
    private var log: Log,
    onDataBaseUpgrade: VaultDatabase.OnDataBaseUpgrade
) : VaultDatabase(context, DATABASE_NAME, preferenceManager, log, onDataBaseUpgrade) {

    companion object {
        val TAG = "SecureVaultDataBase"
        /**
         * Handed to the VaultDatabase constructor as the file name, so this instance works on its
         * own database file.
         */
        const val DATABASE_NAME = "secure_vault.db"
    }

    /**
     * get repository from db
     */
    fun getSecureRepository(): Repository? {
        var repository: Repository? = null
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase
            db?.beginTransaction()
        } catch (exception: Exception) {
            log.e(TAG, "db open failure,  exc", exception)
            // If opening the database or starting the transaction throws, there is no transaction
            // to end, so null is returned at once.
            return repository
        }
        try {
            db!!.query(
                "repository",
                arrayOf("name", "usage"),
                null, null, null, null, null
            )?.use { cursor ->
                repository = if (cursor.moveToFirst()) {
                    Repository().apply {
                        name =
                            cursor.getString(cursor.getColumnIndex("name"))
                        totalUsage =
                            cursor.getLong(cursor.getColumnIndex("usage"))
                        log.d(TAG, "db query succeed repo name $name")
                    }
                } else {
                    null
                }
            }


            // Skipped when the query or a column read throws, so endTransaction then rolls the
            // transaction back.
            db.setTransactionSuccessful()
        } catch (exception: Exception) {
            log.e(TAG, "db query failure,  exc", exception)
        } finally {
            try {
                // Runs on both paths. A failure here is only logged, and any repository already
                // read is still returned.
                db?.endTransaction()
            } catch (exception: Exception) {
                log.e(TAG, "db open failure,  exc", exception)
            }
        }
        return repository
    }
}
