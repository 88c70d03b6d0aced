package com.telteno.ucf.vault.ui.model.state

import com.spsdk.core.errors.SpsdkException
import java.io.IOException

/** A failure of a background vault task, as it is reported. */
data class DeviceErrors(
    val code: String,
    val message: String?
) {
    companion object {
        /** The SDK's error code for an SDK failure, "network_offline" for I/O, else "unknown". */
        fun from(error: Throwable): DeviceErrors = DeviceErrors(
            when (error) {
                is SpsdkException -> error.code
                is IOException -> "network_offline"
                else -> "unknown"
            },
            error.message
        )
    }
}
