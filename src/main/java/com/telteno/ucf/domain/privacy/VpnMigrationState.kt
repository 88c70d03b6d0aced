/*
 * Holds whether the VPN migration is enabled, defaulting to disabled.
 */
package com.telteno.ucf.domain.privacy

data class VpnMigrationState(
    val enabled: Boolean = false,
) {
    override fun toString(): String = "values(onDisableRequested=$enabled)"
}
