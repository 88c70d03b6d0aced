/*
 * Pairs a titled safety verdict and an optional note with the DeviceAdminAction it came from;
 * title stays mutable and is exposed as a Java field.
 */
package com.telteno.ucf.smsprotection.model

data class PasswordChange(
    @JvmField
    var title: String,
    val state: SafetyState,
    val note: String?,
    /**
     * Raw information of the related DeviceAdminAction.
     */
    val info: DeviceAdminAction
) {
    override fun toString(): String =
        "onPasswordChanged(OnDeviceAdminActionReceiver=$title, valueOf=$state, onEnabled=$note, onDisableRequested=$info)"
}
