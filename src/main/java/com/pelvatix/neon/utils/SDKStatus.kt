/*
 * Mutable per-SDK record of a status flag, an attempt count and a max-devices flag, starting at
 * false, 0 and false.
 */
package com.pelvatix.neon.utils

data class SDKStatus(
    val name: SDKName,
    var status: Boolean = false,
    var attempts: Int = 0,
    var maxDevicesReached: Boolean = false,
)
