package com.telteno.ucf.pedestal.core.request

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.DeviceAdminActionResult

/**
 * Runs named requests: logs each one and wraps the block's value as a success. What the block
 * throws reaches the caller.
 */
open class Pedestal {
    open suspend fun <T> request(request: Any, block: suspend () -> T): DeviceAdminActionResult<T, Nothing> {
        Logger.debug(TAG, "request $request")
        return DeviceAdminActionResult.Success(block())
    }

    private companion object {
        const val TAG = "Pedestal"
    }
}
