/*
 * Master password creation summary; type defaults to this class's name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventKeyphraseCreationSummary(
    var masterPasswordCreated: Boolean,
    var masterPasswordCreatedTime: String,
    var type: String = "EventKeyphraseCreationSummary"
)
