package com.telteno.ucf.interfaces

/**
 * The environment of backend services that the SDK talks to. The default is production, whose
 * addresses come from the SDK resources; a test environment overrides [name] and [isProduction].
 */
interface SdkEnvironment {

    fun name(): String = "production"

    fun isProduction(): Boolean = true
}
