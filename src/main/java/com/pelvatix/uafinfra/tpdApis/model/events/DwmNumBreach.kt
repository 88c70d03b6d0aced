/*
 * Pairs an integer count with a DwmNumBreachType value.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class DwmNumBreach(
    var count: Int,
    var type: DwmNumBreachType
)
