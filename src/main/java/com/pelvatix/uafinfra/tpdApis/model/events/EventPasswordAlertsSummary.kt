/*
 * Nullable counts of duplicate and weak passwords fixed, plus a type tag defaulting to the class
 * name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventPasswordAlertsSummary(
		var duplicatePasswordsFixed: Int?,
		var weakPasswordsFixed: Int?,
		var type: String = "EventPasswordAlertsSummary"
)
