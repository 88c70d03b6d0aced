/*
 * Mutable record of found and resolved date strings.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class ThreatsResolved(
    var dateFound: String,
    var dateResolved: String,
    var type: String = "ThreatsResolved"
)
