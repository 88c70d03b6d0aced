/*
 * Defines one maliciousUrls row; id is generated on insert when passed as 0, and scamToken and
 * isFullMessageApi may be omitted, defaulting to an empty string and false.
 */
package com.zenrivio.android.commondb.scamguard.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity (tableName = "maliciousUrls")
/**
 * Room stores isFullMessageApi as an INTEGER column, 1 for true and 0 for false.
 */
data class MaliciousUrlEntity  (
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
    @ColumnInfo(name = "scamToken")
    var scamToken: String = "",
    @ColumnInfo(name = "isFullMessageApi")
    var isFullMessageApi: Boolean = false,
    @ColumnInfo(name = "score")
    var score:String,
    @ColumnInfo(name = "source")
    var source:String,
)
