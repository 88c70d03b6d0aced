/*
 * Sends the dark web monitoring enrollment summary with true, then sets the
 * IS_NEED_GET_USER_PROFILE_DATA flag to true in the context's LocalDataStore.
 */
package com.pelvatix.neon.utils

import android.content.Context
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.commands.clientparams.neon.DarkWebMonitoringFunctions

suspend fun requestUserProfileData(context: Context) {
    DarkWebMonitoringFunctions().sendEnrollmentSummaryInfraFeedAndLocalyticsEvent(true)
    LocalDataStore.getInstance(context)
        .setBoolean("IS_NEED_GET_USER_PROFILE_DATA", true)
}
