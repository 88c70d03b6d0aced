/*
 * Reports a keyphrase login. It posts an EventKeyphraseLoginSummary, holding the current time and
 * whether the master password was used, to the infra feed for the fixed device ID, then tracks a
 * Localytics event. logKeyphraseLoginCompletion logs the feed call's ApiCompletion at error or
 * debug level under the manager's TAG.
 */
package com.pelvatix.uafids.sdk

import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.events.EventKeyphraseLoginSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import timber.log.Timber

suspend fun sendInfraKeyphraseLoginEvent(impl: UnifiedIdentitySecureSdkManagerImpl, masterPasswordUsed: Boolean) {
    impl.infra.updateFeeds(
        UnifiedIdentitySecureImpl.DEVICE_ID,
        UpdateFeedType.EVENT_KEYPHRASE_LOGIN_SUMMARY,
        EventKeyphraseLoginSummary(
            Utils.getCurrentTimestamp(),
            masterPasswordUsed
        ),
        InfraEventCompletionHandler(impl, 2)
    )
    // This analytics event is tracked on every call, whether masterPasswordUsed is true or false.
    // Its timestamp is a second clock read.
    LocalyticsAnalytics.getInstance().trackEvent("EventKeyphraseLoginSummary", mapOf(
        "masterPasswordUsed" to masterPasswordUsed.toString(),
        "masterPasswordloggedinTime" to Utils.getCurrentTimestamp()
    ))
}

internal fun logKeyphraseLoginCompletion(impl: UnifiedIdentitySecureSdkManagerImpl, completion: ApiCompletion) {
    when (completion) {
        is ApiCompletion.Error<*> -> {
            Timber.tag(impl.TAG).e(UpdateFeedType.EVENT_KEYPHRASE_LOGIN_SUMMARY.value + " - " + completion.error.toString())
        }
        is ApiCompletion.Success<*> -> {
            Timber.tag(impl.TAG).d(UpdateFeedType.EVENT_KEYPHRASE_LOGIN_SUMMARY.value + " - " + completion.data.toString())
        }
    }
}
