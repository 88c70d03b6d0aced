/*
 * Defines the Room row for the settings table: one named setting per row, with its value kept as
 * text beside a type and a dirty flag.
 */
package com.minonia.android.settings.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name comes from the companion constant, so queries can use the same string.
 */
@Entity(tableName = Settings.SETTINGS_TABLE)
data class Settings(@PrimaryKey(autoGenerate = true)val _id: Long = 0,
                    val name: String,
                    val value: String,
                    val type: Int,
                    val dirty: Int) {

    companion object {

        const val SETTINGS_TABLE = "settings"
    }
}
