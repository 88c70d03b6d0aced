/*
 * Defines the Room row for the mappings table, which ties an mdn number to an f1 user name and a
 * device user name.
 */
package com.minonia.android.settings.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * _id has no default, so callers pass 0 to let Room generate it on insert.
 */
@Entity(tableName = "mappings")
data class Mappings(@PrimaryKey(autoGenerate = true) val _id: Int,
                    val mdn_number: String,
                    val f1_user_name: String,
                    val device_user_name: String,
                    val is_native: Int)
