/*
 * Holds two optional strings, printed by toString under fixed labels rather than field names.
 */
package com.telteno.ucf.items.model

data class NullableStringPair(
    val first: String?,
    val second: String?,
) {
    override fun toString(): String =
        "onDisabled(onDisableRequested=$first, OnDeviceAdminActionReceiver=$second)"
}
