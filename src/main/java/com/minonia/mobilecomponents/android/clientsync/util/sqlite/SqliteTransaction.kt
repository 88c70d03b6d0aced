package com.minonia.mobilecomponents.android.clientsync.util.sqlite

import android.database.sqlite.SQLiteDatabase

/**
 * A transaction executor interface with a single run method.
 * Subclasses should encapsulate all the (sequential) transactions they need.
 */
fun interface SqliteTransaction {
    /**
     * All statements must use the database passed in, so that they join the open transaction.
     */
    fun run(database: SQLiteDatabase)
}
