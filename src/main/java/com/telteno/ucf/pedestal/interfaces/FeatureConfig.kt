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

    /** The primary feature, endpoint protection: whether the build includes the antivirus. */
    fun isPrimaryEnabled(): Boolean = isEnabled(Feature.ANTIVIRUS)

    /** App analysis runs with the antivirus. */
    fun isActive(): Boolean = isEnabled(Feature.ANTIVIRUS)

    /** Account protection is the instant message protection. */
    fun hasAccountProtection(): Boolean = isInstantMessageProtectionEnabled()

    /** Phishing protection checks the messages: it comes with the SMS protection. */
    fun hasPhishingProtection(): Boolean = isEnabled(Feature.SMS_PROTECTION)

    /** Secure browsing comes with the browsing protection. */
    fun isFlagged(): Boolean = isEnabled(Feature.BROWSING_PROTECTION)

    /** Whether the vault, which the user may switch off, is included. */
    fun isDisableAllowed(): Boolean = isEnabled(Feature.VAULT)

    /** Whether the build includes one of the optional features (trusted shopping, banking protection). */
    fun isOptionalFeatureEnabled(): Boolean =
        isEnabled(Feature.TRUSTED_SHOPPING) || isEnabled(Feature.BANKING_PROTECTION)

    /**
     * What the feature modules label their reports with: the app info source of the data
     * pipeline; null for a FeatureConfig made from a flag.
     */
    fun moduleSettings(): String? = configuration?.dataPipelineAppInfoSource()

    /** Whether the build may write the debug log, applied by the SDK start. */
    fun startupSettingsValue(): Boolean = configuration?.isDebugBuild() ?: false

    /** Endpoint protection is the antivirus. */
    fun isEndpointProtectionEnabled(): Boolean = isPrimaryEnabled()

    fun isSocialMediaMonitoringEnabled(): Boolean = isEnabled(Feature.SOCIAL_MEDIA_MONITORING)

    fun isPersonalDataCleanupEnabled(): Boolean = isEnabled(Feature.PERSONAL_DATA_CLEANUP)

    /** The secure vault of the system advisor is the vault. */
    fun isSecureVaultEnabled(): Boolean = isEnabled(Feature.VAULT)

    /** The message box of the system advisor checks the SMS inbox: it comes with the SMS protection. */
    fun isMessageBoxEnabled(): Boolean = isEnabled(Feature.SMS_PROTECTION)

    override fun toString(): String = "FeatureConfig(included=$included, configuration=$configuration)"
}

/** The same as [FeatureConfig], under the name that the SDK's starters use. */
typealias FeatureSettings = FeatureConfig

/** The same as [FeatureConfig], under the name that the status use cases use. */
typealias FeatureFlags = FeatureConfig

/** The same as [FeatureConfig], under the name that the SDK definitions use. */
typealias FeatureAvailability = FeatureConfig
