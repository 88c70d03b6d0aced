package com.telteno.ucf.interfaces.config

/**
 * The configuration that the SDK received for this device: the services it may run and the
 * features it may offer. A part that the configuration does not contain is null.
 */
interface ConfigState {
    fun servicesConfig(): ServicesConfig?
    fun serviceConfig(): ServiceConfig?
    fun featureConfig(): FeatureConfig?
}

/** The services part of the configuration. */
interface ServicesConfig {
    fun serviceConfig(): ServiceConfig?
}

/** The configuration of the protection service. */
interface ServiceConfig {
    /** Whether the service is turned on in the configuration. */
    fun isEnabled(): Boolean

    /** The banking protection part, if the configuration has one. */
    fun bankingProtection(): BankingConfig?
}

/** The configuration of the banking protection. */
interface BankingConfig {
    fun isEnabled(): Boolean
}

/** The features part of the configuration. */
interface FeatureConfig {
    fun availability(): Availability?
}

/** Whether a feature is offered on this device. */
interface Availability {
    fun isAvailable(): Boolean
}
