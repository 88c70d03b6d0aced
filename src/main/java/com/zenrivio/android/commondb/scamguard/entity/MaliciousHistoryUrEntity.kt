/*
 * Defines a row of maliciousHistoryUrls: the same columns as maliciousUrls, minus scamToken,
 * isFullMessageApi, score and source.
 */
package com.zenrivio.android.commondb.scamguard.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity (tableName = "maliciousHistoryUrls")
/**
 * With autoGenerate on a primitive Long key, Room treats an id of 0 as unset and lets SQLite
 * assign the key on insert.
 */
data class MaliciousHistoryUrEntity  (

    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "messageId")
    val messageId: Long,
    @ColumnInfo(name = "mobileNumber")
    var mobileNumber:String,
    @ColumnInfo(name = "contactName")
    var contactName:String,
    @ColumnInfo(name = "smsMessage")
    var smsMessage:String,
    @ColumnInfo(name = "timeStamp")
    var timeStamp:Long,
    @ColumnInfo(name = "type")
    var type: String,

    )
