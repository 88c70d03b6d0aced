/*
 * Defines the Room entity for the trusted_app table.
 */
package com.zenrivio.android.sdk.commondb.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by pkg, so each package has one row; type defaults to 0 in Kotlin and in the schema.
 */
@Entity(tableName = "trusted_app")
data class TrustedApp (
    @PrimaryKey
    val pkg: String,

    @ColumnInfo(defaultValue = "0")
    val type: Int = 0,

    val infection: String? = null
)
