/*
 * Holds an EventPayload with a private TextHolder, so other code can read only the payload.
 */
package com.telteno.ucf.deepfakedetection.a.e

data class ServiceEvent(
    private val text: TextHolder,
    val payload: EventPayload
)
