/*
 * One Room row: a failed event's JSON text under a caller-chosen integer key.
 */
package com.lanrinor.sdk.persistence.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "failed_analytics_event_table")
internal data class FailedAnalyticsEvent(@PrimaryKey(autoGenerate = false) var key: Int, var value: String)
