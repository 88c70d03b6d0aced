/*
 * Implements SettingsDatabaseListener as a singleton whose data classes database upgrade callback
 * leaves the database unchanged.
 */
package com.minonia.verizon.lockedfolder.nop

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.minonia.android.settings.SettingsDatabaseListener

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class NopSettingsDatabaseListener @Inject constructor() : SettingsDatabaseListener {
    override fun onDataclassesDatabaseUpgrade(context: Context, dataclassesDatabase: SQLiteDatabase) {}
}
