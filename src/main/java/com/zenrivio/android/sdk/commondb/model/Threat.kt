/*
 * Defines the Room entity for the threat table, where each row records one detected threat linked
 * to a content type and content id.
 */
package com.zenrivio.android.sdk.commondb.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "threat")
data class Threat(
    @PrimaryKey(autoGenerate = true)
    val rowid: Long,

    @ColumnInfo(name = "content_type")
    val contentType: String,

    @ColumnInfo(name = "content_id")
    val contentId: String,

    @ColumnInfo(name = "threat_type")
    val threatType: String,

    @ColumnInfo(name = "threat_name")
    val threatName: String?,

    @ColumnInfo(name = "threat_variant")
    val threatVariant: String?,

    @ColumnInfo(name = "threat_path")
    val threatPath: String?,

    @ColumnInfo(name = "threat_weight")
    val threatWeight: Int?,

    @ColumnInfo(name = "threat_host_obj_name")
    val threatHostObjName: String?,

    @ColumnInfo(name = "threat_description")
    val threatDescription: String?,

    @ColumnInfo(name = "threat_short_description")
    val threatShortDescription: String?,

    @ColumnInfo(name = "threat_risk")
    val threatRisk: String?,

    @ColumnInfo(typeAffinity = ColumnInfo.BLOB)
    val meta: ByteArray? = null
)
