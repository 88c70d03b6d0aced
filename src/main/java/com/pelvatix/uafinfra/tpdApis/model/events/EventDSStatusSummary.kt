/*
 * Summarises status with a nullable registration status, an active-flag object and a type tag.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDSStatusSummary(
    var dsRegistrationStatus: DsRegistrationStatus?,
    var isDigitalSecureActive: IsDigitalSecureActive,
    var type: String = "EventDSStatusSummary"
)
