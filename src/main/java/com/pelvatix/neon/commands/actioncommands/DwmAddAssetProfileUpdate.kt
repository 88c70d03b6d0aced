/*
 * Completes a successful add-asset flow by making sure the user's profile holds a primary
 * dark-web-monitoring contact email. run first resets the stored failure count, then checks the
 * cached NeonUser profile. If an email is present, it posts the completion action and ends the
 * Instabug flow as a success. Otherwise it builds a UserProfileModel carrying the given email and
 * sends it through updateUserProfile with a DwmAddAssetCompletion. handleUpdateProfileResult takes
 * that kind of outcome. On success it launches DwmAddAssetProfileFetch to reload the profile. On
 * error it posts the action and ends the flow as a failure.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.instabug.library.logging.InstabugLog
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.neon.Constants
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.CompletedSteps
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DwmAddAssetProfileUpdate(
    private val store: LocalDataStore,
    private val email: String,
    private val context: Context,
    private val asset: DwmAddAsset,
    private val activity: AtomicMainActivity,
    private val completionAction: ActionModel
) {
    companion object {

        /**
         * Same body as executeActionAfterUpdate: the action runs with a null second argument.
         */
        fun executeActionAfterEmailCheck(activity: AtomicMainActivity, completionAction: ActionModel) {
            activity.executeAction(completionAction, null)
        }

        fun handleUpdateProfileResult(
            asset: DwmAddAsset,
            activity: AtomicMainActivity,
            completionAction: ActionModel,
            result: ApiCompletion
        ) {
            Timber.tag(asset.TAG).d(StringAndPathUtils.concatCompletion("updateUserProfileResult ", result))
            when (result) {
                is ApiCompletion.Success<*> -> {
                    InstabugLog.i("DwmAddAsset - updateUserProfile Success")
                    Timber.tag(asset.TAG).d("updateUserProfileResult Success")

                    // DwmAddAssetProfileFetch.run suspends, so it runs in a new coroutine on
                    // Dispatchers.Default and this callback returns at once.
                    CoroutineScope(Dispatchers.Default).launch {
                        DwmAddAssetProfileFetch(
                            asset,
                            activity,
                            completionAction
                        ).run()
                    }
                }

                is ApiCompletion.Error<*> -> {
                    InstabugLog.e("DwmAddAsset - updateUserProfile Error: ${result.error}")
                    Timber.tag(asset.TAG).d("updateUserProfileResult Error")
                    // The completion action still runs on an update error, so the user's flow
                    // continues even though the email was not saved.
                    activity.runOnUiThread(
                        ActionModelRunnable2(
                            activity, completionAction, 15
                        )

                    )

                    InstabugUtils.endFlowFailure(
                        "dwm_add_asset_flow",
                        InstabugException("DWM asset added but failed to update user profile.")
                    )

                }
            }
        }

        fun executeActionAfterUpdate(
            activity: AtomicMainActivity,
            completionAction: ActionModel
        ) {
            activity.executeAction(completionAction, null)
        }
    }
    suspend fun run() {
        // The reset runs before any branch, so the failure count is 0 even when the later profile
        // update fails.
        store.setInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT, 0)
        val neonUserProfileModel = NeonUser.neonUserProfileModel
        // isOnboarded is true when the cached profile is null or its primary email is null or
        // empty.
        val isOnboarded = neonUserProfileModel?.primaryDwmContactEmail.isNullOrEmpty()
        if (NeonUser.neonUserProfileModel?.primaryDwmContactEmail.isNullOrEmpty().not()) {
            InstabugLog.i("DwmAddAsset - primary email already available")
            activity.runOnUiThread(
                ActionModelRunnable2(
                    activity, completionAction, 14
                )
            )
            InstabugUtils.endFlowSuccess("dwm_add_asset_flow")
        } else {
            InstabugLog.w("DwmAddAsset - primary email not available, updating user profile")
            // When isOnboarded is true, the sent profile also records terms acceptance; otherwise
            // it carries only the email.
            val userProfileModel: UserProfileModel = if (isOnboarded) {
                InstabugLog.w("DwmAddAsset - user profile is not onboarded, updating completed steps")
                // The date is Instant.now() as ISO-8601 text in UTC, and the version comes from
                // DeviceUtils.getVersionName for this app's package.
                val completedSteps = CompletedSteps(
                    termsAccepted = State(
                        status = true,
                        date = Instant.now().toString(),
                        version = (context as AtomicMainActivity).packageName.let {
                            DeviceUtils.getVersionName(
                                context,
                                it
                            )
                        }
                    )
                )
                UserProfileModel(
                    completedSteps = completedSteps, primaryDwmContactEmail = email
                )
            } else {
                InstabugLog.w("DwmAddAsset - user profile is onboarded, updating primary email")
                UserProfileModel(
                    primaryDwmContactEmail = email
                )
            }

            // Only the fields set above are filled in; the result is delivered to the
            // DwmAddAssetCompletion rather than returned.
            asset.unifiedInfraServicesImpl.updateUserProfile(
                NeonUser.deviceId,
                userProfileModel,
                completion = DwmAddAssetCompletion(
                    asset, activity, completionAction, 0
                )
            )
        }

    }
}
