package com.telteno.ucf.pedestal.interfaces

/** The host build's settings for the SDK's core services: client identity, servers and push. */
interface SdkConfig {
    fun clientId(): String
    fun clientVersion(): String
    fun productId(): String
    fun productVersion(): String
    fun partnerId(): String

    /** The doorman login of this client. */
    fun credentials(): Credentials

    /** The doorman server. */
    fun serverUrl(): String

    /** A server that replaces [serverUrl]; empty when none is set. */
    fun customServerUrl(): String

    /** Where reports are sent. */
    fun reportingSettings(): String

    /** Where the app status is sent. */
    fun statusSettings(): String

    fun isPushEnabled(): Boolean
}
