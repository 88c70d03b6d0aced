/*
 * Room entity for pending_scan rows keyed by pkg, with scanners and scan_type integers that
 * default to 0 in code and in SQL.
 */
package com.zenrivio.android.sdk.commondb.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A repeated pkg breaks both the primary key and this unique index, so such inserts follow the
 * DAO's conflict strategy.
 */
@Entity(
    tableName = "pending_scan",
    indices = [Index(value = ["pkg"], name = "pkg_index", unique = true)]
)
data class ScanItem(
    @PrimaryKey val pkg: String,
    @ColumnInfo(defaultValue = "0") val scanners: Int =0,
    @ColumnInfo(name = "scan_type", defaultValue = "0") val scanType: Int =0
)
