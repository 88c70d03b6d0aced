package com.telteno.ucf.deepfakedetection.a.e

/**
 * Data that a service event carries: its name and the key/value pairs reported with it.
 */
data class EventPayload(
    val name: String = "",
    val values: Map<String, String> = emptyMap(),
)
