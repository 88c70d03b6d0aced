package com.telteno.ucf.instantmessageprotection.domain.verdict

/**
 * The host's configuration of instant message protection; its values are the defaults of the
 * stored settings.
 */
interface ProtectionConfig {

    /** Largest number of checked messages that are kept. */
    fun cacheSize(): Int

    fun isAutomaticDetectionEnabled(): Boolean

    /** Days a checked message is kept. */
    fun messageRetentionDays(): Int

    /** The apps that protection may be enabled for. */
    fun providerTypes(): Set<Entry>
}
