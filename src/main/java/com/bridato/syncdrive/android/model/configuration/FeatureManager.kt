/*
 * Answers feature-toggle questions by looking up string keys in a FeatureFlag, which it gets from
 * an injected provider on every call. Most methods map one key to one boolean. A few combine two
 * keys, negate one, or add a condition from ApiConfigManager. The FeatureManageable contract is
 * met by checking a FeatureIdentifier's identifier string the same way. isFeatureEnabled is open
 * and every other check goes through it, so a subclass that overrides it changes all of them.
 */
package com.bridato.syncdrive.android.model.configuration

import com.bridato.syncdrive.android.model.configuration.feature.FeatureManageable
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
open class FeatureManager @Inject constructor(
    private val apiConfigManager: ApiConfigManager,
    private val featureFlagProvider: Provider<FeatureFlag>
) : FeatureManageable {

    /**
     * The provider is asked for a FeatureFlag on each call, with no cached copy, so each answer
     * comes from whatever flag source the provider supplies at that moment.
     */
    open fun isFeatureEnabled(featureKey: String): Boolean = featureFlagProvider.get().getFeatureFlag(featureKey)

    open fun isPremiumStorageNotificationsEnabled(): Boolean {
        return isFeatureEnabled("premiumCloudStorage")
    }

    fun isLocalyticsEnabled(): Boolean {
        return isFeatureEnabled("localyticsEnabled")
    }

    /**
     * The funnel counts as enabled only when the base localytics flag is also on. For example,
     * enableLocalyticsFunnel true with localyticsEnabled false gives false, and the second key is
     * then not read because && short-circuits.
     */
    fun isLocalyticsFunnelEnabled(): Boolean {
        return isFeatureEnabled("localyticsEnabled") &&
            isFeatureEnabled("enableLocalyticsFunnel")
    }

    fun isRetryOnConnectionFailureEnabled(): Boolean {
        return isFeatureEnabled("retryOnConnectionFailure")
    }

    fun isReportingEnabled(): Boolean {
        return isFeatureEnabled("featureCodeReporting")
    }

    fun preventRepeatedUsageCall(): Boolean {
        return isFeatureEnabled("preventRepeatedUsageCall")
    }

    fun isReadPhoneStatePermissionRequired(): Boolean {
        return isFeatureEnabled("readPhoneStatePermissionRequired")
    }

    fun isReadPhoneNumbersPermissionRequired(): Boolean {
        return isFeatureEnabled("readPhoneNumbersPermissionRequired")
    }

    fun isDownloadPathAlbumsFeatureEnabled(): Boolean {
        return isFeatureEnabled("downloadFolderPath")
    }

    fun isChangesCallBackgroundTriggerEnabled(): Boolean {
        return isFeatureEnabled("changesCallBackgroundTriggerEnabled")
    }

    /**
     * restoreNoMMCounters overrides restoreTimeRange. The result is true only when
     * restoreNoMMCounters is off and restoreTimeRange is on; any other combination gives false.
     */
    fun isRestoreTimeRangeEnabled(): Boolean {
        return !isFeatureEnabled("restoreNoMMCounters")
                && isFeatureEnabled("restoreTimeRange")
    }

    fun isTagEventBackupCompleteBackgroundEnabled(): Boolean {
        return isFeatureEnabled("tagEventBackupCompleteBackground")
    }

    fun isScanPathAlbumsFeatureEnabled(): Boolean {
        return isFeatureEnabled("scanPathAlbums")
    }

    fun isScanPathAlbumsNotificationsEnabled(): Boolean {
        return isFeatureEnabled("scanPathAlbumsNotifications")
    }

    fun isContactBackupWiFiWarningEnabled(): Boolean {
        return isFeatureEnabled("contactBackupWiFiWarning")
    }

    /**
     * This returns the state of the atpAuthLocationUriEmpty flag and does not inspect any URI.
     */
    fun isAtpAuthLocationUriEmpty(): Boolean {
        return isFeatureEnabled("atpAuthLocationUriEmpty")
    }

    fun isSyncServiceInForeground(): Boolean {
        return isFeatureEnabled("startSyncServiceInForeground")
    }

    fun isBackgroundUploadCapabilityEnabled(): Boolean {
        return isFeatureEnabled("backgroundUploadCapabilityEnabled")
    }

    fun isHybridKeepAliveFeatureEnabled(): Boolean = isFeatureEnabled("hybridConnectionType")

    fun isNetworkAndroid20Enabled(): Boolean {
        return isFeatureEnabled("network_android_2_0")
    }

    fun isAnalyticsPauseResumeEnabled(): Boolean {
        return isFeatureEnabled("analyticsPauseResumeEnabled")
    }

    fun isShowSignInNotificationEnabled(): Boolean {
        return isFeatureEnabled("showSignInNotification")
    }

    fun isAudioPermissionMandatory(): Boolean {
        return isFeatureEnabled("readMediaAudioPermissionRequired")
    }

    /**
     * Pinning needs both the flag and at least one domain with two pins. When the flag is off,
     * ApiConfigManager is not consulted.
     */
    fun isCertificatePinningEnabled(): Boolean = isFeatureEnabled("sslPinningEnabled") &&
            apiConfigManager.haveAtLeastOneDomainWithTwoPins()

    /**
     * This is gated on the same pinning flag, so it is false whenever pinning is off, even if
     * checkIfPinsExpired would report expiry.
     */
    fun arePinsExpired(): Boolean = isFeatureEnabled("sslPinningEnabled") &&
            apiConfigManager.checkIfPinsExpired()

    /**
     * Bridges the library contract onto the string lookup by using the identifier as the flag key.
     */
    override fun isEnabled(feature: FeatureIdentifier): Boolean {
        return isFeatureEnabled(feature.identifier)
    }
}
