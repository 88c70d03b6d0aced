package com.telteno.ucf.pedestal.core.host

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

/**
 * Runs a named request of a feature and hands its value back as a success event. What the block
 * throws reaches the caller.
 */
open class PedestalHost {
    open suspend fun <T> execute(request: Any, block: suspend () -> T): DeviceAdminEvents<T, Nothing> {
        Logger.debug(TAG, "execute $request")
        return DeviceAdminEvents.Success(block())
    }

    private companion object {
        const val TAG = "PedestalHost"
    }
}
