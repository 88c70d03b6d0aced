/*
 * Room entity keyed by pkg for scanned_apps, holding nullable hash and detection values plus
 * numeric and string columns whose SQL defaults match the Kotlin ones.
 */
package com.zenrivio.android.sdk.commondb.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * lastModified has no Kotlin default, so each construction must pass it, while its column still
 * defaults to 0 for SQL inserts.
 */
@Entity(tableName = "scanned_apps")
data class ScannedApp(
    @PrimaryKey val pkg: String,
    @ColumnInfo(defaultValue = "NULL") val hash: String? = null,
    @ColumnInfo(name = "file_size", defaultValue = "0") val fileSize: Long = 0,
    @ColumnInfo(name = "last_modified", defaultValue = "0") val lastModified: Long,
    @ColumnInfo(name = "engine_ver", defaultValue = "0") val engineVersion: String = "0",
    @ColumnInfo(name = "sub_item", defaultValue = "0") val subItem: Long = 0,
    @ColumnInfo(defaultValue = "NULL", typeAffinity = ColumnInfo.BLOB) val detection: ByteArray? = null
)
