package com.telteno.ucf.instantmessageprotection.api.model

/**
 * Instant message protection options.
 * @property enabled If false, then instant message inspection is disabled.
 * @property maxCacheSize The maximum cache size. Must be greater than zero.
 * @property retentionPeriod The period of time a message is retained.
 *     Must be greater than zero.
 * @property actions The set of messaging providers enabled for protection.
 */
public data class InstantMessageProtectionOptions(
    val enabled: Boolean = true,
    val maxCacheSize: Int = 1000,
    val retentionPeriod: Int = 30,
    val actions: Set<InstantMessageProviderType> = defaultActions,
) {
    /**
     * Both values are validated on construction, so a zero or negative value, including the
     * default being overridden with 0, throws IllegalArgumentException.
     */
    init {
        require(maxCacheSize > 0) { "Maximum cache size must be positive" }
        require(retentionPeriod > 0) { "Message retention period must be positive" }
    }

    /**
     * Labels here do not match the property names; read values from the properties.
     */
    override fun toString(): String =
        "values(values=$enabled, onDisableRequested=$maxCacheSize, valueOf=$retentionPeriod, onEnabled=$actions)"

    public companion object {
        /**
         * Defaults to every provider in all(), so protection covers all known providers unless a
         * caller narrows the set.
         */
        private val defaultActions: Set<InstantMessageProviderType> = InstantMessageProviderType.all().toSet()
    }
}
