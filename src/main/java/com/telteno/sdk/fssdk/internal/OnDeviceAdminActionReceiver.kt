package com.telteno.sdk.fssdk.internal

import java.util.UUID

/**
 * Holds the id of the current SDK installation session. Ephemeral identifiers are keyed with it,
 * so once a reset rotates it (TelteNoSdkImpl.updateId) the ephemeral IDs handed out before can no
 * longer be decoded.
 */
internal object OnDeviceAdminActionReceiver {
    val uuid: UUID
        get() = SdkCore.getWindowInteractiveId()

    fun update(id: UUID) {
        SdkCore.setWindowInteractiveId(id)
    }
}
