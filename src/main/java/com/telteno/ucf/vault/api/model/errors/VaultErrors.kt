package com.telteno.ucf.vault.api.model.errors

import com.telteno.upstream.UpstreamError
import com.sdk.common.errors.SdkException

/** Vault failures as they are reported. */
object VaultErrors {
    /** The SDK's code for an SDK failure, else the class of the throwable; both are major. */
    fun fromThrowable(error: Throwable): UpstreamError =
        UpstreamError(
            (error as? SdkException)?.code ?: "unexpected",
            error.javaClass.simpleName,
            UpstreamError.Severity.MAJOR
        )
}
