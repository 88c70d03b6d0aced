/*
 * Room row for sbUrlEntity: a checked URL, its risk flag and its timestamp.
 */
package com.zenrivio.android.commondb.safebrowsing.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sbUrlEntity")
class SbUrlEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "url") val url: String,
    @ColumnInfo(name = "isRisky") val isRisky: Boolean,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
)
