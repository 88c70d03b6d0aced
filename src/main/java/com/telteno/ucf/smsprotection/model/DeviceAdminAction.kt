/*
 * Record of one device admin action: its name, a kind that stays mutable and defaults to Default,
 * optional detail and extra strings, and the time it happened.
 */
package com.telteno.ucf.smsprotection.model

import com.telteno.ucf.deviceadmin.model.ActionKind
import java.time.Instant

data class DeviceAdminAction(
    val name: String,

    @JvmField
    var kind: ActionKind = ActionKind.Default,

    val detail: String? = null,

    val extra: String? = null,

    val timestamp: Instant
) {
    /**
     * Prints the fields in declaration order under the labels shown, not under their property
     * names.
     */
    override fun toString(): String =
        "OnDeviceAdminActionReceiver(onDisableRequested=$name, values=$kind, onEnabled=$detail, valueOf=$extra, OnDeviceAdminActionReceiver=$timestamp)"
}
