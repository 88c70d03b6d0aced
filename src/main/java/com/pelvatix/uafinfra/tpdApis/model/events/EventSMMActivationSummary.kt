/*
 * All fields but type are required, and the activation time is kept as a plain String.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventSMMActivationSummary(
		var smmFeatureActivatedTime: String,
		var smmFeatureActive: SmmFeatureActive,
		var smmFeatureOpened: Boolean,
		var type: String = "EventSMMActivationSummary"
)
