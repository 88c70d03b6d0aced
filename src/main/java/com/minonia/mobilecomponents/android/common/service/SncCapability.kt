package com.minonia.mobilecomponents.android.common.service

/**
 * A [Capability] that provides [SncCapabilityModel]s.
 */
interface SncCapability : Capability {

    /**
     * Provide a list of models that the [Capability] is responsible for vending.
     */
    fun sncModels(): List<SncCapabilityModel>
}
