/*
 * Holds a linked-account count, a linked flag and a time String; only type has a default.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventSMMLinkedAccountSummary(
		var numSMMLinkedAccounts: Int,
		var smmLinkedAccount: Boolean,
		var smmLinkedAccountTime: String,
		var type: String = "EventSMMLinkedAccountSummary"
)
