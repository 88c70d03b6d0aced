/*
 * Reads the locally stored private repository from the SQLite database private_vault.db. Setup is
 * inherited from VaultDatabase, and the class is a singleton. The privateRepository getter opens a
 * writable database and queries the name and usage columns of the "repository" table inside a
 * transaction. It maps the first row, if any, to a Repository. Failures while opening or querying
 * are logged and swallowed, so a null result means either no row or an error.
 */
package com.minonia.mobilecomponents.android.clientsync.features.privatefolder

import android.content.Context
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrivateVaultDatabase @Inject constructor(
    context: Context,
    preferenceManager: PreferenceManager,
    private var log: Log,
    onDataBaseUpgrade: VaultDatabase.OnDataBaseUpgrade,
) : VaultDatabase(context, DATABASE_NAME, preferenceManager, log, onDataBaseUpgrade) {

    /**
     * Recomputed with a fresh query on every access; nothing is cached.
     */
    val privateRepository: Repository?
        get() {
            var repository: Repository? = null
            try {
                log.d(TAG, "db query for repository started")
                // If opening the database throws, the outer catch logs it and the getter returns
                // null.
                val sq = getWritableDatabase()
                try {
                    sq?.beginTransaction()
                    // No selection or ordering is given, so all rows come back. Only the first is
                    // used, and which row that is follows the database's returned order.
                    val cursor = sq.query(
                        "repository",
                        arrayOf("name", "usage"),
                        null,
                        null,
                        null,
                        null,
                        null,
                    )
                    // use closes the cursor even if reading a column throws.
                    cursor?.use { c ->
                        if (c.moveToFirst()) {
                            val newRepository = Repository()
                            repository = newRepository
                            newRepository.name = c.getString(c.getColumnIndex("name"))
                            newRepository.totalUsage = c.getLong(c.getColumnIndex("usage"))
                            log.d(
                                TAG,
                                "db query succeed repo name ${newRepository.name}",
                            )
                        } else {
                            repository = null
                        }
                    }
                    // Reached only when the read did not throw. Otherwise endTransaction ends the
                    // transaction without marking it successful.
                    sq.setTransactionSuccessful()
                } catch (exc: Exception) {
                    log.e(TAG, "db query failure,  exc", exc)
                } finally {
                    // Runs on both the success and failure paths, so the transaction begun above
                    // is always ended.
                    sq?.endTransaction()
                }
            } catch (exc: Exception) {
                log.e(TAG, "db open failure,  exc", exc)
            }
            return repository
        }

    companion object {
        const val TAG: String = "PrivateVaultDatabase"

        const val DATABASE_NAME: String = "private_vault.db"
    }
}
