package com.telteno.ucf.pedestal.interfaces.config

/** How the SDK's calls to the servers behave. */
interface ApiConfig {
    /** Whether failed HTTP calls are reported as errors rather than only logged. */
    fun reportsHttpErrors(): Boolean
}
