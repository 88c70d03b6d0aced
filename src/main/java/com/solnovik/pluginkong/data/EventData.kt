package com.solnovik.pluginkong.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Event")
data class EventData (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "rowid")
    val eventId: Int?,

    @ColumnInfo(name = "ProfileName")
    val profileName: String,
    @ColumnInfo(name = "EventData")
    val eventData: String
)
