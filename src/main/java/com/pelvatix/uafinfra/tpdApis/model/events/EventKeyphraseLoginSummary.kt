/*
 * Master password login summary; type defaults to this class's name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventKeyphraseLoginSummary(
    var masterPasswordloggedinTime: String,
    var masterPasswordUsed: Boolean,
    var type: String = "EventKeyphraseLoginSummary"
)
