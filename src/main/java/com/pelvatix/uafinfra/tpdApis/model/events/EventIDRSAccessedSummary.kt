/*
 * Records ID restore page access as a string plus a lifetime flag; type defaults to
 * "EventIDRestoreAccessedSummary", not the class name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventIDRSAccessedSummary(
        var idRestorePageAccessed: String,
        var idRestorePageAccessedLifeTime: Boolean,
        var type: String = "EventIDRestoreAccessedSummary"
)
