/*
 * Room entity for one stored event row: the profile it belongs to and its payload, which DBManager
 * encrypts when it can.
 */
package com.solnovik.plugincsp.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TableEvent")
data class EventData (
        @ColumnInfo(name = "rowid") @PrimaryKey(autoGenerate = true) val eventId: Int?,
        @ColumnInfo(name = "ProfileName") val profileName: String,
        @ColumnInfo(name = "EventData") val eventData: String
        )
