/*
 * Reports password alert counts at most once each time the summary flag is set. It returns unless
 * IS_NEED_SEND_PASSWORD_SUMMARY_DATA is true, and then clears that flag. It sends an analytics
 * event with the duplicate and weak counts and the stored fixed-type string, and posts the same
 * counts as a feed update for the device. Finally, it resets the fixed-type string to empty.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.events.EventPasswordAlertsSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType

import kotlin.jvm.internal.Ref

suspend fun sendPotentialThreatsSummary(context: Context, duplicateCount: Ref.IntRef, weakCount: Ref.IntRef) {
    // A missing (null) flag also returns here.
    if (LocalDataStore.getInstance(context).getBoolean("IS_NEED_SEND_PASSWORD_SUMMARY_DATA") != true) {
        return
    }
    // The flag is cleared before anything is sent, so a later call returns early even if the event
    // or feed update does not complete.
    LocalDataStore.getInstance(context).setBoolean("IS_NEED_SEND_PASSWORD_SUMMARY_DATA", false)
    NeonApplication.localytics.trackEvent(
        "EventPasswordAlertsSummary", mapOf(
            "numDuplicatePasswords" to duplicateCount.element.toString(),
            "numWeakPasswords" to weakCount.element.toString(),
            "passwordTypeFixed" to (LocalDataStore.getInstance(context)
                .getString("IS_NEED_SEND_PASSWORD_FIXED_DATA") ?: "")
        )
    )
    UnifiedInfraServicesImpl.getInstance().updateFeeds(
        NeonUser.deviceId,
        UpdateFeedType.EVENT_PASSWORD_ALERTS_SUMMARY,
        EventPasswordAlertsSummary(duplicateCount.element, weakCount.element),
        { _: ApiCompletion ->

        }
    )
    LocalDataStore.getInstance(context).setString("IS_NEED_SEND_PASSWORD_FIXED_DATA", "")
}
