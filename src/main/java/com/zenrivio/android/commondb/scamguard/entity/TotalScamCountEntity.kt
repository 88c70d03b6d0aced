/*
 * Defines one totalScamCount row holding a timestamp; pass id 0 so Room generates the key on
 * insert.
 */
package com.zenrivio.android.commondb.scamguard.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "totalScamCount")
data class TotalScamCountEntity(

    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "timeStamp")
    var timeStamp:Long,

    )
