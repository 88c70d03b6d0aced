/*
 * Records that the DBLR feature is active. It sends a profile update for NeonUser.deviceId with a
 * state of status true and the current timestamp. It then tracks an analytics event carrying the
 * same status, as the string "true", and a timestamp.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.FeaturesActivated
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import com.pelvatix.uafinfra.tpdApis.utils.Utils

suspend fun sendDblrActivationSummary() {
    val state = State(
        status = true,
        date = Utils.currentTimestamp
    )
    // The empty trailing lambda ignores whatever the update reports back.
    UnifiedInfraServicesImpl.getInstance().updateUserProfile(
        NeonUser.deviceId,
        UserProfileModel(
            featuresActivated = FeaturesActivated(
                dblr = state
            )
        ),
        {})
    NeonApplication.localytics.trackEvent(
        "EventDBLRAppActivationSummary", mapOf(
            "activationStatus" to "true",
            "activationDate" to Utils.currentTimestamp,
        )
    )
}
