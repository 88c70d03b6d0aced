/*
 * Supplies the SDK configuration mostly from the application's Android resources. Every feature
 * check goes through isFeatureEnabled, which rebuilds the whole map from featureConfigs and then
 * looks the feature up, so one check reads all sixteen boolean resources. The build flags, the
 * mock flag, the version and the GraphQL path format are constants.
 */
package com.telteno.sdk.fssdk.internal

import android.app.Application
import android.content.res.Resources
import com.telteno.sdk.fssdk.R
import com.telteno.ucf.pedestal.interfaces.Credentials
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import com.telteno.ucf.pedestal.interfaces.SdkConfiguration
import com.telteno.ucf.pedestal.interfaces.SdkFeature

internal class AppConfiguration(
    private val application: Application
) : SdkConfiguration {

    // Captured once at construction; the doorman values read the application's resources on each call
    @JvmField
    var resources: Resources = application.resources

    /**
     * Each is…Enabled accessor delegates to isFeatureEnabled, so a feature's state comes only from
     * its boolean resource in featureConfigs.
     */
    override fun isAntivirusEnabled(): Boolean = isFeatureEnabled(SdkFeature.ANTIVIRUS)

    override fun isTrustedShoppingEnabled(): Boolean = isFeatureEnabled(SdkFeature.TRUSTED_SHOPPING)

    override fun isSmsProtectionEnabled(): Boolean = isFeatureEnabled(SdkFeature.SMS_PROTECTION)

    override fun sdkVersion(): String = "1.25.0.205"

    /**
     * Reads through the public resources field, so assigning another Resources to it changes this
     * value.
     */
    override fun dataPipelineAppInfoSource(): String =
        resources.getString(R.string.TELTENO_SDK_DATA_PIPELINE_APP_INFO_SOURCE)

    override fun isBankingProtectionEnabled(): Boolean = isFeatureEnabled(SdkFeature.BANKING_PROTECTION)

    /**
     * Fixed at false; nothing in this class can switch mock mode on.
     */
    override fun isMockMode(): Boolean = false

    /**
     * Builds a fresh map on every call, with one boolean resource read per feature, so callers
     * never share one instance. SMS_PROTECTION is backed by the resource named MESSAGE_PROTECTION,
     * not one named after SMS. Any SdkFeature without an entry here is absent from the map.
     */
    override fun featureConfigs(): Map<SdkFeature, FeatureConfig> {
        return hashMapOf(
            SdkFeature.ANTIVIRUS to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_ANTI_VIRUS_INCLUDED)),
            SdkFeature.IDP to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_IDP_INCLUDED)),
            SdkFeature.VAULT to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_VAULT_INCLUDED)),
            SdkFeature.BREACH_NEWS to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_BREACH_NEWS_INCLUDED)),
            SdkFeature.SOCIAL_MEDIA_MONITORING to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_SOCIAL_MEDIA_MONITORING_INCLUDED)),
            SdkFeature.PERSONAL_DATA_CLEANUP to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_PERSONAL_DATA_CLEANUP_INCLUDED)),
            SdkFeature.BROWSING_PROTECTION to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_BROWSING_PROTECTION_INCLUDED)),
            SdkFeature.BANKING_PROTECTION to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_BANKING_PROTECTION_INCLUDED)),
            SdkFeature.TRUSTED_SHOPPING to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_TRUSTED_SHOPPING_INCLUDED)),
            SdkFeature.SMS_PROTECTION to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_MESSAGE_PROTECTION_INCLUDED)),
            SdkFeature.PASSCODE_CHECK to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_PASSCODE_CHECK_INCLUDED)),
            SdkFeature.PRIVACY_ADVISOR to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_PRIVACY_ADVISOR_INCLUDED)),
            SdkFeature.IDENTITY_INSURANCE to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_IDENTITY_INSURANCE_INCLUDED)),
            SdkFeature.EMAIL_MONITORING to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_EMAIL_MONITORING_INCLUDED)),
            SdkFeature.INSTANT_MESSAGE_PROTECTION to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_INSTANT_MESSAGE_PROTECTION_INCLUDED)),
            SdkFeature.DEEPFAKE_DETECTION to FeatureConfig(resources.getBoolean(R.bool.TELTENO_SDK_DEEPFAKE_DETECTION_INCLUDED)),
        )
    }

    override fun isIdentityInsuranceEnabled(): Boolean = isFeatureEnabled(SdkFeature.IDENTITY_INSURANCE)

    override fun isPersonalDataCleanupEnabled(): Boolean = isFeatureEnabled(SdkFeature.PERSONAL_DATA_CLEANUP)

    override fun isSocialMediaMonitoringEnabled(): Boolean =
        isFeatureEnabled(SdkFeature.SOCIAL_MEDIA_MONITORING)

    override fun isInstantMessageProtectionEnabled(): Boolean =
        isFeatureEnabled(SdkFeature.INSTANT_MESSAGE_PROTECTION)

    override fun isPrivacyAdvisorEnabled(): Boolean = isFeatureEnabled(SdkFeature.PRIVACY_ADVISOR)

    override fun isVaultEnabled() = isFeatureEnabled(SdkFeature.VAULT)

    override fun doormanRegion(): String =
        application.resources.getString(R.string.TELTENO_SDK_DOORMAN_REGION)

    override fun isDeepfakeDetectionEnabled(): Boolean = isFeatureEnabled(SdkFeature.DEEPFAKE_DETECTION)

    override fun tenantId(): String =
        resources.getString(R.string.TELTENO_SDK_TENANT_ID)


    /**
     * Positional format: formatting it with "a" and "b" yields "a/b/v1.0/gql", so the argument
     * order decides which value comes first.
     */
    override fun gqlPathFormat(): String =
        "%1\$s/%2\$s/v1.0/gql"

    /**
     * The resource array must hold at least two items: the first becomes the first Credentials
     * argument and the second becomes the second. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun doormanCredentials(): Credentials =
        application.resources.getStringArray(R.array.TELTENO_SDK_DOORMAN_SIMPLE_CREDENTIALS)
            .let { Credentials(it[0], it[1]) }

    override fun isBreachNewsEnabled(): Boolean = isFeatureEnabled(SdkFeature.BREACH_NEWS)

    override fun isPasscodeCheckEnabled(): Boolean = isFeatureEnabled(SdkFeature.PASSCODE_CHECK)

    override fun isBrowsingProtectionEnabled(): Boolean = isFeatureEnabled(SdkFeature.BROWSING_PROTECTION)

    /**
     * The JVM system property neon.server.url, when set, overrides the resource: a value of X
     * gives X/doorman. When the property is unset, the resource URI is returned unchanged.
     */
    override fun doormanUri(): String =
        System.getProperty("neon.server.url")?.let { "$it/doorman" } ?: application.resources.getString(R.string.TELTENO_SDK_DOORMAN_URI)

    override fun safeOperator(): String = resources.getString(R.string.TELTENO_SDK_SAFE_OPERATOR)

    override fun isIdpEnabled() = isFeatureEnabled(SdkFeature.IDP)

    /**
     * Both build-type flags are constants, debug false and release true, and no resource can
     * change them.
     */
    override fun isDebugBuild(): Boolean = false

    override fun isReleaseBuild(): Boolean = true

    override fun isCustomEnvironment(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * A feature missing from featureConfigs gives null from the lookup and so false; a present
     * entry returns its isIncluded value. For example, IDENTITY_INSURANCE with its resource set to
     * true returns true.
     */
    override fun isFeatureEnabled(feature: SdkFeature): Boolean {
        return featureConfigs()[feature].let { it != null && it.isIncluded() }
    }

    companion object
}
