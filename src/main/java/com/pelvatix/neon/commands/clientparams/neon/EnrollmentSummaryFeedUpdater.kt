/*
 * Sends the dark web monitoring enrollment state to the user-profile service and, on a successful
 * reply, stores the returned profile and refreshes the unread alert count. updateEnrollmentSummary
 * builds the request and passes the reply to a private extension on the caller's functions object.
 * That extension parses the reply's JSON into a UserProfileModel.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.FeaturesActivated
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import org.json.JSONObject
import timber.log.Timber

object EnrollmentSummaryFeedUpdater {
    suspend fun updateEnrollmentSummary(status: Boolean, functions: DarkWebMonitoringFunctions) {
        // The request carries only the dwm feature state for the device id, stamped with the
        // current timestamp.
        UnifiedInfraServicesImpl.getInstance().updateUserProfile(
            NeonUser.deviceId,
            UserProfileModel(
                featuresActivated = FeaturesActivated(
                    dwm = State(
                        status = status,
                        date = Utils.currentTimestamp
                    )
                )
            ),
            completion = { functions.onProfileUpdateCompleted(it) }
        )
    }

    private fun DarkWebMonitoringFunctions.onProfileUpdateCompleted(completion: ApiCompletion){
        when (completion) {
            is ApiCompletion.Error<*> -> {

            }
            is ApiCompletion.Success<*> -> {
                // The cast throws ClassCastException if the success payload is not a JSONObject.
                val data = completion.data as JSONObject

                Timber.tag(TAG).d(data.toString())

                val profileModel = FTModelSupplier.GSON().fromJson(
                    data.toGsonJsonObject(),
                    UserProfileModel::class.java
                )

                // The parsed profile replaces the cached user profile before its unread count is
                // pushed to the alerts repository.
                NeonUser.neonUserProfileModel = profileModel
                AlertsCenterRepository.getInstance(NeonApplication.appContext)
                    .updateServerUnreadCount(profileModel.totalUnReadNotificationsCount)
            }
        }
    }
}
