package com.telteno.ucf.pedestal.interfaces

/** Whether a feature is available to this installation. */
interface FeatureChecker {
    fun isAvailable(feature: Feature): Boolean
}
