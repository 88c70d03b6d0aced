/*
 * Room entity for the ignored_files table, holding one row per ignored file with its path and
 * threat details.
 */
package com.zenrivio.android.sdk.commondb.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * infectionId is the primary key, so two rows with the same id conflict, and path and meta take
 * their field names as column names.
 */
@Entity(tableName = "ignored_files")
data class IgnoredFile (
    @PrimaryKey @ColumnInfo(name = "infection_id")
    val infectionId: String,
    val path: String,
    @ColumnInfo(name = "threat_name")
    val threatName: String,
    @ColumnInfo(name = "threat_type")
    val threatType: String,
    @ColumnInfo(name = "threat_variant")
    val threatVariant: String? = null,
    val meta: String? = null
)
