/*
 * Reports a keyphrase creation in two ways. It posts an EventKeyphraseCreationSummary for the
 * fixed device ID to the infra feed and hands the outcome to an InfraEventCompletionHandler. It
 * also tracks a Localytics event, but only when a master password was created.
 * logKeyphraseCreationCompletion writes a feed ApiCompletion as an error or debug line under the
 * manager's TAG.
 */
package com.pelvatix.uafids.sdk

import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.events.EventKeyphraseCreationSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import timber.log.Timber

suspend fun sendInfraKeyphraseCreationEvent(impl: UnifiedIdentitySecureSdkManagerImpl, isMasterPasswordCreated: Boolean) {
    impl.infra.updateFeeds(
        UnifiedIdentitySecureImpl.DEVICE_ID,
        UpdateFeedType.EVENT_KEYPHRASE_CREATION_SUMMARY,
        EventKeyphraseCreationSummary(
            isMasterPasswordCreated,
            Utils.getCurrentTimestamp()
        ),
        InfraEventCompletionHandler(impl, 1)
    )
    // Analytics is skipped when no master password was created, though the feed update above is
    // always sent. The timestamp is read again here, so it can differ from the one in the feed
    // event.
    if (isMasterPasswordCreated) {
        LocalyticsAnalytics.getInstance().trackEvent("EventKeyphraseCreationSummary", mapOf(
            "masterPasswordCreated" to isMasterPasswordCreated.toString(),
            "masterPasswordCreatedTime" to Utils.getCurrentTimestamp()
        ))
    }
}

internal fun logKeyphraseCreationCompletion(impl: UnifiedIdentitySecureSdkManagerImpl, completion: ApiCompletion) {
    // An ApiCompletion that is neither Error nor Success logs nothing.
    when (completion) {
        is ApiCompletion.Error<*> -> {
            Timber.tag(impl.TAG).e(UpdateFeedType.EVENT_KEYPHRASE_CREATION_SUMMARY.value + " - " + completion.error.toString())
        }
        is ApiCompletion.Success<*> -> {
            Timber.tag(impl.TAG).d(UpdateFeedType.EVENT_KEYPHRASE_CREATION_SUMMARY.value + " - " + completion.data.toString())
        }
    }
}
