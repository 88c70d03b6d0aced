package com.telteno.ucf.pedestal.interfaces

/**
 * The configuration of the SDK as the host build sets it: which features are included, the
 * doorman to register with, and the build's flags.
 */
interface SdkConfiguration {

    /** The inclusion of each feature that the build names. */
    fun featureConfigs(): Map<SdkFeature, FeatureConfig>

    /** Whether the build includes [feature]. */
    fun isFeatureEnabled(feature: SdkFeature): Boolean

    fun isAntivirusEnabled(): Boolean
    fun isTrustedShoppingEnabled(): Boolean
    fun isSmsProtectionEnabled(): Boolean
    fun isBankingProtectionEnabled(): Boolean
    fun isBrowsingProtectionEnabled(): Boolean
    fun isIdentityInsuranceEnabled(): Boolean
    fun isPersonalDataCleanupEnabled(): Boolean
    fun isSocialMediaMonitoringEnabled(): Boolean
    fun isInstantMessageProtectionEnabled(): Boolean
    fun isPrivacyAdvisorEnabled(): Boolean
    fun isVaultEnabled(): Boolean
    fun isDeepfakeDetectionEnabled(): Boolean
    fun isBreachNewsEnabled(): Boolean
    fun isPasscodeCheckEnabled(): Boolean
    fun isIdpEnabled(): Boolean

    fun sdkVersion(): String
    fun dataPipelineAppInfoSource(): String
    fun doormanUri(): String
    fun doormanRegion(): String
    fun doormanCredentials(): Credentials
    fun tenantId(): String
    fun gqlPathFormat(): String
    fun safeOperator(): String

    fun isMockMode(): Boolean
    fun isDebugBuild(): Boolean
    fun isReleaseBuild(): Boolean
    fun isCustomEnvironment(): Boolean
}
