/*
 * Room entity for remediation_insight rows holding a type string and a Long timestamp; inserting
 * with id 0 lets Room generate the key.
 */
package com.zenrivio.android.sdk.commondb.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remediation_insight")
data class RemediationInsight(
        @PrimaryKey(autoGenerate = true) val id: Long,
        @ColumnInfo(name = "remediation_type") val remediationType: String,
        @ColumnInfo(name = "time_stamp") val timestamp: Long
) {
}
