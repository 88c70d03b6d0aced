/*
 * Immutable record of one activity entry, with every field held as text.
 */
package com.pelvatix.neon.models.alertcenter

data class Activity(
    val activityID: String,
    val message: String,
    val serviceType: String,
    val actionID: String,
    val date: String
)
