/*
 * Mutable holder for one linked device's current-device flag, name and id.
 */
package com.pelvatix.uafids.devices

class LinkedDevicesModel {
    var isCurrentDevice: Boolean = false
    var name: String? = null
    var id: String? = null
}
