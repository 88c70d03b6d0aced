/*
 * Room row keyed by profile, storing an event count and start time as strings.
 */
package com.zenrivio.solnovik.database

import androidx.room.Entity

@Entity(tableName= "tb_profile", primaryKeys = ["profile"])
class ProfileThrottleEntity(
    val profile: String,
    val eventCount: String,
    val startTimeInMs: String,
)
