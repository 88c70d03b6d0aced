package com.telteno.sdk.fssdk.internal

import com.telteno.ucf.logging.Logger

internal class ErrorLogHandler(
    private val state: TelteNoSdkImpl.FeatureHolder<*>,
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        // Logs the concrete feature class alongside the exception instead of rethrowing it.
        Logger.error("TelteNoSdkImpl", "${state.instance().javaClass} error: $error")
    }
}
