/*
 * Holds one recorded event: timestamp, type, name, parameters and optional extra text.
 */
package com.pelvatix.neon.debug.model

data class LocalyticsLogEvent(
    val timestamp: Long,
    val type: String,
    val eventName: String,
    val parameters: Map<String, String> = emptyMap(),
    val additionalInfo: String? = null
)
