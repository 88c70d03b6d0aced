package com.telteno.sdk.fssdk.internal

import com.telteno.ucf.logging.Logger

internal class ErrorLogHandler(
    private val state: TelteNoSdkImpl.FeatureHolder<*>,
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        // Logs the feature's area alongside the exception instead of rethrowing it; the feature
        // itself is not built.
        Logger.error("TelteNoSdkImpl", "Feature of area ${state.area} not built: $error")
    }
}
