/*
 * Implements VaultDatabase.OnDataBaseUpgrade as a singleton that leaves the database untouched on
 * upgrade.
 */
package com.minonia.verizon.lockedfolder.nop

import android.database.sqlite.SQLiteDatabase

import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopOnDataBaseUpgrade @Inject constructor() : VaultDatabase.OnDataBaseUpgrade {
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}
    /**
     * Returns false for every version pair, for example from 3 to 7, so a drop of all tables is
     * never asked for.
     */
    override fun needsToDropAll(oldVersion: Int, newVersion: Int): Boolean = false
}
