package com.shared.entity.query.types

/**
 * A stored event: its name, when it happened (epoch millis) and its data.
 */
data class EventEntry(val id: String, val name: String, val timestamp: Long, val data: Map<String, String> = emptyMap())
