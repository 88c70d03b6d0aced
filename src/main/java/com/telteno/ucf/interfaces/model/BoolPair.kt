/*
 * Immutable pair of booleans, both false unless given.
 */
package com.telteno.ucf.interfaces.model

data class BoolPair(val flag: Boolean = false, val adminFlag: Boolean = false) {
    override fun toString(): String = "onEnabled(values=$flag, OnDeviceAdminActionReceiver=$adminFlag)"
}
