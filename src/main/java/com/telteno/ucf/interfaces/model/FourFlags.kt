/*
 * Mutable holder of four booleans, all false by default; @JvmField exposes them as plain Java
 * fields, and changing one changes equals and hashCode.
 */
package com.telteno.ucf.interfaces.model

data class FourFlags(
    @JvmField var flag1: Boolean = false,
    @JvmField var flag2: Boolean = false,
    @JvmField var flag3: Boolean = false,
    @JvmField var flag4: Boolean = false
) {
    override fun toString(): String =
        "onPasswordChanged(onDisableRequested=$flag1, valueOf=$flag2, onEnabled=$flag3, OnDeviceAdminActionReceiver=$flag4)"
}
