/*
 * Room entity for the dfd_scanned_table table, where each row records one scan session: start and
 * end times as strings, seconds of video scanned, the number of deepfakes detected and a package
 * name.
 */
package com.zenrivio.android.sdk.commondb.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "dfd_scanned_table")
data class DFDScannedInfo(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "start_time")
    val startTime: String?,

    @ColumnInfo(name = "end_time")
    val endTime: String?,

    @ColumnInfo(name = "video_scanned_time_in_seconds")
    val videoScannedTime: Long?,

    @ColumnInfo(name = "no_of_deepfake_detected")
    val deepfakeDetected: Int = 0,

    @ColumnInfo(name = "package_name")
    val packageName: String = ""
)
