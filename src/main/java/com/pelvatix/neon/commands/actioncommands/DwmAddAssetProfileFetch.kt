/*
 * Refreshes the cached user profile after an asset has been added, then runs the follow-up action.
 * run asks unifiedInfraServicesImpl.getUserProfile for the device's profile and passes a
 * DwmAddAssetCompletion as the callback. handleUserProfileResult takes an ApiCompletion. On
 * success it parses the JSONObject with Gson into a UserProfileModel, stores it in NeonUser,
 * pushes its unread notification count to AlertsCenterRepository, posts an ActionModelRunnable2 to
 * the UI thread and ends the Instabug flow as a success. On error it logs, posts a runnable with a
 * different code and ends the flow as a failure.
 */
package com.pelvatix.neon.commands.actioncommands

import com.instabug.library.logging.InstabugLog
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.json.JSONObject
import timber.log.Timber

class DwmAddAssetProfileFetch(
    private val asset: DwmAddAsset,
    private val activity: AtomicMainActivity,
    private val model: ActionModel
){

    companion object {
        /**
         * executeActionOnUi and executeActionOnUiAfterProfile have the same body: both run the
         * model with a null second argument.
         */
        fun executeActionOnUi(activity: AtomicMainActivity, model: ActionModel) {
            activity.executeAction(model, null)
        }
        fun executeActionOnUiAfterProfile(
            activity: AtomicMainActivity,
            model: ActionModel
        ) {
            activity.executeAction(model, null)
        }

        fun handleUserProfileResult(
            asset: DwmAddAsset,
            activity: AtomicMainActivity,
            model: ActionModel,
            result: ApiCompletion
        ) {
            Timber.tag(asset.TAG).d(StringAndPathUtils.concatCompletion("getUserProfileResult ", result))
            when (result) {
                is ApiCompletion.Success<*> -> {
                    InstabugLog.i("DwmAddAsset - getUserProfile Success")
                    val data = result.data
                    // A success whose data is not a JSONObject throws ClassCastException here.
                    val responseJson = data as JSONObject
                    Timber.tag(asset.TAG).d(responseJson.toString())

                    val userProfileModel = FTModelSupplier.GSON().fromJson(
                        responseJson.toGsonJsonObject(),
                        UserProfileModel::class.java
                    )
                    // The new profile is stored before the runnable is posted, so code run by it
                    // can read the refreshed profile from NeonUser.
                    NeonUser.neonUserProfileModel = userProfileModel

                    //update unread count with latest from server
                    AlertsCenterRepository.getInstance(NeonApplication.appContext).updateServerUnreadCount(userProfileModel.totalUnReadNotificationsCount)

                    activity.runOnUiThread(
                        ActionModelRunnable2(
                            activity, model, 16
                        )
                    )
                    InstabugUtils.endFlowSuccess("dwm_add_asset_flow")
                }

                is ApiCompletion.Error<*> -> {
                    InstabugLog.e("DwmAddAsset - getUserProfile Error: ${result.error}")
                    Timber.tag(asset.TAG).e(result.error.toString())
                    activity.runOnUiThread(
                        ActionModelRunnable2(
                            activity, model, 17
                        )
                    )
                    // The flow is still closed here, with an exception that says the asset was
                    // added and only the profile read failed.
                    InstabugUtils.endFlowFailure(
                        "dwm_add_asset_flow",
                        InstabugException("DWM asset added but failed to get updated user profile.")
                    )
                }
            }
        }
    }

    /**
     * The call takes a completion object instead of returning the profile, so run itself yields
     * nothing to its caller.
     */
    suspend fun run() {

        asset.unifiedInfraServicesImpl.getUserProfile(
            NeonUser.deviceId,
            completion = DwmAddAssetCompletion(asset, activity, model, 1))
    }
}
