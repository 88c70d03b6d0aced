/*
 * Holds one required string, protectMoreDevicesAccessed, beside a type field defaulting to the
 * class name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventProtectMoreDevices(
		var protectMoreDevicesAccessed: String,
		var type: String = "EventProtectMoreDevices"
)
