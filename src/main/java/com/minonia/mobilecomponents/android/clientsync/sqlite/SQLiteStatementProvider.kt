/*
 * Holds one nullable, reassignable SQLiteStatement that callers can share or replace.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite

import android.database.sqlite.SQLiteStatement

public data class SQLiteStatementProvider (
    public var sQLiteStatement: SQLiteStatement?
)
