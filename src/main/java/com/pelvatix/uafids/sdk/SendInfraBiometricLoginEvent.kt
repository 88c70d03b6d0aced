/*
 * Reports a biometric login outcome in two ways: as an EventBiometricLoginSummary feed update for
 * UnifiedIdentitySecureImpl.DEVICE_ID through impl.infra, and as a Localytics event with the flag
 * as a string. Feed results are only logged, at error or debug level by outcome, and never reach
 * the caller. onBiometricLoginEvent repeats that logging for a completion passed in directly.
 */
package com.pelvatix.uafids.sdk

import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.events.EventBiometricLoginSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import timber.log.Timber

internal suspend fun sendInfraBiometricLoginEvent(impl: UnifiedIdentitySecureSdkManagerImpl, login: Boolean) {
    // Utils.currentTimestamp is read here and again for the analytics map, so the two recorded
    // times may differ.
    impl.infra.updateFeeds(UnifiedIdentitySecureImpl.DEVICE_ID, UpdateFeedType.EVENT_BIOMETRIC_LOGIN_SUMMARY, EventBiometricLoginSummary(Utils.currentTimestamp, login)) {
        when (it) {
            is ApiCompletion.Error<*> -> {
                Timber.tag(impl.TAG).e(UpdateFeedType.EVENT_BIOMETRIC_LOGIN_SUMMARY.value + " - " + it.error)
            }

            is ApiCompletion.Success<*> -> {
                Timber.tag(impl.TAG).d(UpdateFeedType.EVENT_BIOMETRIC_LOGIN_SUMMARY.value + " - " + it.data)
            }
        }
    }
    // Tracking the analytics event does not depend on the feed update's result.
    LocalyticsAnalytics.instance.trackEvent(
        "EventBiometricLoginSummary",
        mapOf("biometricLogin" to login.toString(), "biometricLoggedInTime" to Utils.currentTimestamp)
    )
}

/**
 * Logs the biometric login feed outcome at error or debug level and does nothing else with it.
 */
internal fun onBiometricLoginEvent(impl: UnifiedIdentitySecureSdkManagerImpl, completion: ApiCompletion) {
    when (completion) {
        is ApiCompletion.Error<*> -> {
            Timber.tag(impl.TAG).e(UpdateFeedType.EVENT_BIOMETRIC_LOGIN_SUMMARY.value + " - " + completion.error)
        }

        is ApiCompletion.Success<*> -> {
            Timber.tag(impl.TAG).d(UpdateFeedType.EVENT_BIOMETRIC_LOGIN_SUMMARY.value + " - " + completion.data)
        }
    }
}
