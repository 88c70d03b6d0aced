/*
 * Carries a count with a type tag that defaults to DesktopInstalls.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class DesktopInstalls(
    var count: Int,
    var type: String = "DesktopInstalls"
)
