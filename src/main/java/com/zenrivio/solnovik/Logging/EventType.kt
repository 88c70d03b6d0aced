/*
 * Names the pipeline stage under which DatabaseHelper.addEvent stores an event.
 */
package com.zenrivio.solnovik.Logging

enum class EventType {
    RECEIVED, TRANFORMED_CSP, TRANFORMED_MESSAGING, ENRICHED_EVENT
}
