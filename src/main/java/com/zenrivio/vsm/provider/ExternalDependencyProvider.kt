package com.zenrivio.vsm.provider

/**
 * What the VSM module reads from the app outside it.
 */
interface ExternalDependencyProvider {
    /**
     * The id the engine's reports carry for this installation.
     */
    fun getInstanceId(): String
}
