package com.minonia.mobilecomponents.android.clientsync.util.sqlite

import android.database.sqlite.SQLiteDatabase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Provides an efficient way of executing bulk sqlite transactions using {@link beginTransactionNonExclusive}.
 * This executor can be used for an arbitrary number of sequential queries within a single transaction.
 *
 * Check the documentation of {@link beginTransactionNonExclusive} to understand the cases when should and should not be used.
 *
 * Example usage:
 * ```
 * val transactionExecutor = sqliteBulkTransactionExecutor.create(writeableDatabase)
 *
 * transactionExecutor.executeTransaction(object: SqliteTransaction {
 *     override fun run(database: SQLiteDatabase) {
 *         // All the queries you want to run as part of this transaction
 *     }
 * })
 *
 * ```
 */
class SqliteBulkTransactionExecutor @AssistedInject constructor(
    @Assisted private val database: SQLiteDatabase
) {

    /**
     * Queries run in one non-exclusive transaction: readers are not blocked while it is open.
     */
    fun executeTransaction(transaction: SqliteTransaction) {
        database.beginTransactionNonExclusive()
        try {
            transaction.run(database)
            // This is reached only if run returns normally; any exception skips it, so
            // endTransaction rolls everything back.
            database.setTransactionSuccessful()
        } finally {
            // This always runs, so the transaction is never left open even when run throws.
            database.endTransaction()
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(database: SQLiteDatabase): SqliteBulkTransactionExecutor
    }
}
