/*
 * Describes one named insight with its counts, date and required additional details.
 */
package com.pelvatix.neon.data

data class Insight(
    val name: String,
    val activated: Boolean = false,
    val numStats: Int = 0,
    val numAlerts: Int = 0,
    val date: String,
    val additionalInfo: AdditionalInfo
)
