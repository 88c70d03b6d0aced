/*
 * Records when the locked folder was accessed and whether it was opened.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

/**
 * The access time is a free-form string with no format check.
 */
data class EventTPDLockedfolderSummary(var lockedfolderAccesstime:String,
                                  var lockedfolderOpened:Boolean,
                                  var type: String = "EventTPDLockedfolderSummary") {
}
