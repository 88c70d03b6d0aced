/*
 * Handles a failed notifications fetch by discarding the stored oldestId and recentId values and
 * issuing a new pull with force set to true and onlyDelta set to false.
 */
package com.pelvatix.neon.data.repository

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.FilterType
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal suspend fun AlertsCenterRepository.pullNotificationsError(
    forceToGetAllFromServer: Ref.BooleanRef,
    waitUntilGetTotalData: Boolean,
    onlyDeltaNotifications: Boolean,
    deviceId: String,
    filterSelection: List<@JvmSuppressWildcards FilterType>,
    completionCalled: Boolean,
    completion: (ApiCompletion) -> Unit
)
{
    oldestId = null
    recentId = null
    // forceToGetAllFromServer and onlyDeltaNotifications are read only for this log line, because
    // the retry passes its own fixed flags instead of the caller's.
    Timber.tag(TAG)
        .d(
            "Error getAlertsNotifications calling forceToGetAllFromServer = ${forceToGetAllFromServer.element} waitUntilGetTotalData = $waitUntilGetTotalData onlyDeltaNotifications = $onlyDeltaNotifications"
        )
    // Retry with a full pull from the server, flagging a possible loop
    pullNotificationsFromServer(
        deviceId,
        filterSelection,
        true,
        waitUntilGetTotalData,
        false,
        completionCalled,
        true,
        completion
    )
}
