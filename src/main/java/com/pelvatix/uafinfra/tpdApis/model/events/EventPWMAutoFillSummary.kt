/*
 * Autofill setting summary; type defaults to this class's name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventPWMAutoFillSummary(
    var pwmAutoFillEnabled: Boolean,
    var type: String = "EventPWMAutoFillSummary"
)
