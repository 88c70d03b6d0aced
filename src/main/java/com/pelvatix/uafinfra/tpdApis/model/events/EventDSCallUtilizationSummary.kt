/*
 * Holds only a calledTime string and a type tag that defaults to the class name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDSCallUtilizationSummary(
    var calledTime: String,
    var type: String = "EventDSCallUtilizationSummary"
)
