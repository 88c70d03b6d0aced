package com.telteno.ucf.domain.general

/** The SDK's version, as the client info reports it. */
class VersionUseCase {
    fun execute(): String = SDK_VERSION

    companion object {
        const val SDK_VERSION = "1.25.0.205"
    }
}
