/*
 * Room entity for the quarantined table, holding one row per quarantined threat with its name,
 * type, optional variant and path, descriptions, risk and meta.
 */
package com.zenrivio.android.sdk.commondb.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * pkg is the primary key, so a package holds at most one row, and the description, short
 * description and risk fields have no defaults, so callers must pass them, even as null.
 */
@Entity(tableName = "quarantined")
data class QuarantinedThreat (
    @PrimaryKey
    val pkg: String,
    @ColumnInfo(name = "threat_name")
    val threatName: String,
    @ColumnInfo(name = "threat_type")
    val threatType: String,
    @ColumnInfo(name = "threat_variant")
    val threatVariant: String? = null,
    @ColumnInfo(name = "threat_path")
    val threatPath: String? = null,
    @ColumnInfo(name = "threat_description")
    val threatDescription: String?,
    @ColumnInfo(name = "threat_short_description")
    val threatShortDescription: String?,
    @ColumnInfo(name = "threat_risk")
    val threatRisk: String?,
    val meta: String? = null
)
