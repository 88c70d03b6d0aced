package com.telteno.ucf.pedestal.interfaces

/**
 * Which features the SDK runs. A FeatureConfig made from a flag says whether the build includes
 * one feature ([isIncluded]); one made from the [SdkConfiguration] answers for every feature
 * ([isEnabled]).
 */
class FeatureConfig private constructor(
    private val included: Boolean,
    private val configuration: SdkConfiguration?,
) {
    /** The inclusion of one feature in the build. */
    constructor(included: Boolean) : this(included, null)

    /** The features that [configuration] includes. */
    constructor(configuration: SdkConfiguration) : this(true, configuration)

    /** Whether the build includes the feature; a FeatureConfig made from a configuration is. */
    fun isIncluded(): Boolean = included

    /**
     * Whether the build includes [feature]; a feature that is no [SdkFeature] of the build is
     * not included.
     */
    fun isEnabled(feature: Feature): Boolean {
        val sdkFeature = SdkFeature.entries.firstOrNull { it.name == feature.toString() } ?: return false
        return configuration?.isFeatureEnabled(sdkFeature) ?: included
    }

    fun isFeatureEnabled(feature: Feature): Boolean = isEnabled(feature)

    fun isInstantMessageProtectionEnabled(): Boolean =
        configuration?.isInstantMessageProtectionEnabled() ?: included

    override fun toString(): String = "FeatureConfig(included=$included, configuration=$configuration)"
}

/** The same as [FeatureConfig], under the name that the SDK's starters use. */
typealias FeatureSettings = FeatureConfig

/** The same as [FeatureConfig], under the name that the status use cases use. */
typealias FeatureFlags = FeatureConfig
