/*
 * Groups a count with resolved and unresolved figures, all held as strings.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class DwmBreachStatus(
    var count: String,
    var resolved: String,
    var unResolved: String
)
