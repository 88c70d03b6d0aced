/*
 * Deletes the user's primary monitored email asset and then rewrites the profile's primary contact
 * email, reporting the combined outcome through the action's success or failure action. execute
 * reads its inputs from the NeonActionModel's extra parameters and waits on a MutableStateFlow
 * until the deleteAsset callback fills it in. It then hands off to updatePrimaryEmail, or fails
 * straight away when the delete failed and no additional email exists. updatePrimaryEmail chains
 * updateUserProfile, then getUserProfile, then stores the refreshed profile globally before a
 * follow-up action is dispatched on the UI thread with a flag naming which step failed.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.injectPageClientParamMap
import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * A Command whose execute returns at once, because all work runs in a coroutine on
 * Dispatchers.Default; the outcome is seen only through the follow-up action it dispatches.
 */
class DeletePrimaryEmailCommand : Command {

    /**
     * Fully qualified class name, used both as the Timber tag and as the location passed to
     * LoggerUtils.getLocation.
     */
    private val TAG = DeletePrimaryEmailCommand::class.java.name

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.Default).launch {
            // Starts at null, meaning "no result yet"; the deleteAsset callback may fire on any
            // thread, and setting a StateFlow value from another thread is supported.
            val deleteCompletion = MutableStateFlow<DarkWebMonitoringCompletion?>(null)
            val uds = UnifiedDigitalSecureImpl.getInstance()
            // The cast requires the caller to pass an AtomicMainActivity; any other Context throws
            // ClassCastException inside the coroutine.
            val mainActivity = context as AtomicMainActivity
            val uisi = UnifiedInfraServicesImpl.getInstance()

            // If the action is not a NeonActionModel, the coroutine ends here and no success or
            // failure action is ever run.
            val action = actionWrapper.action as? NeonActionModel ?: return@launch
            // When extraParameters is null, every lookup below yields null through the safe call.
            val primaryEmail = action.extraParameters?.get("primaryEmail")
            val enrollmentId = action.extraParameters?.get("enrollmentId")
            val additionalEmail = action.extraParameters?.get("additionalEmail")

            val noEmail = action.extraParameters?.get("hasNoAdditionalEmail")
            val hasOneEmail = action.extraParameters?.get("hasOneAdditionalEmail")
            val hasAtleastOneEmail = action.extraParameters?.get("hasAdditionalEmail")
            val hasMultipleEmail = action.extraParameters?.get("hasMultipleAdditionalEmail")

            // deleteAsset is requested only when an enrollmentId was supplied; its callback writes
            // the single result into deleteCompletion.
            if (enrollmentId != null) {
                uds.deleteAsset(enrollmentId, "email",
                    completion = { completion ->
                        deleteCompletion.value = completion
                    })

            }
            // Suspend until deleteAsset has reported a result
            deleteCompletion.takeWhile { it == null }.collect { }

            // Once the wait above returns, the value that ended it is non-null, which is what the
            // !! assertion relies on.
            when (val deleteAssetResult: DarkWebMonitoringCompletion =
                deleteCompletion.value!!) {

                is DarkWebMonitoringCompletion.Success<*> -> {
                    Timber.d("sdk call duration - addDocument sucess - ${deleteAssetResult.data} ")
                    if (additionalEmail != null) {
                        updatePrimaryEmail(uisi, additionalEmail, action, mainActivity, true)
                    } else {
                        updatePrimaryEmail(uisi, "", action, mainActivity, true)
                    }
                }

                is DarkWebMonitoringCompletion.Error<*> -> {
                    Timber.e("${deleteAssetResult.error}")
                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1222",
                        deleteAssetResult.error.toString(),
                        LoggerUtils.getLocation(TAG, "deleteAsset"), context
                    )

                    // Even though deletion failed, an existing additional email is still written
                    // to the profile; the false flag makes the last step report failure instead of
                    // success.
                    if (additionalEmail != null) {
                        updatePrimaryEmail(uisi, additionalEmail, action, mainActivity, false)
                    } else {
                        // With no additional email there is nothing to update, so the failure
                        // action runs on the main thread carrying isPrimaryEmailNotDeleted = true.
                        mainActivity.runOnUiThread {
                            action.failureAction?.let { failureAction ->
                                failureAction.injectPageClientParamMap(
                                    mutableMapOf("isPrimaryEmailNotDeleted" to true)
                                )
                                mainActivity.executeAction(failureAction, null)
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Sets primaryDwmContactEmail to additionalEmail, then re-reads the profile. The outcome flag
     * put into failureAction encodes the step: update error gives
     * isPrimaryEmailNotDeletedAndProfileNotUpdated; read error gives
     * isPrimaryEmailDeletedAndProfileNotUpdated. When both calls succeed, pemaildeleted true runs
     * successAction, and false gives isPrimaryEmailNotDeletedAndProfileUpdated.
     */
    private suspend fun updatePrimaryEmail(
        uisi: UnifiedInfraServicesImpl,
        additionalEmail: String,
        action: NeonActionModel,
        mainActivity: AtomicMainActivity,
        pemaildeleted: Boolean
    ) {
        // Only primaryDwmContactEmail is set explicitly in the model sent with this update.
        val userProfile = UserProfileModel(primaryDwmContactEmail = additionalEmail)
        uisi.updateUserProfile(NeonUser.deviceId, userProfile,
            completion = { updateUserProfileResult ->
                Timber.tag(TAG).d("updateUserProfileResult " + updateUserProfileResult)
                when (updateUserProfileResult) {
                    is ApiCompletion.Success<*> -> {
                        Timber.tag(TAG).d("updateUserProfileResult Success")
                        // The profile read is started from a new Default-dispatcher coroutine
                        // launched inside the update callback, so it only begins after the update
                        // has reported success.
                        CoroutineScope(Dispatchers.Default).launch {
                            uisi.getUserProfile(NeonUser.deviceId,
                                completion = { result ->
                                    Timber.tag(TAG).d("getUserProfileResult " + result)
                                    when (result) {
                                        is ApiCompletion.Success<*> -> {
                                            // Assumes a successful getUserProfile delivers a
                                            // JSONObject; any other type throws ClassCastException
                                            // here.
                                            val json = result.data as JSONObject
                                            Timber.tag(TAG).d(json.toString())
                                            // The org.json object is converted to a Gson
                                            // JsonObject and deserialized with the shared
                                            // FTModelSupplier Gson instance.
                                            val userProfile: UserProfileModel = FTModelSupplier.GSON().fromJson(
                                                json.toGsonJsonObject(),
                                                UserProfileModel::class.java
                                            )

                                            // Replaces the app-wide cached profile, so later
                                            // readers of NeonUser see the refreshed data,
                                            // including the new contact email.
                                            NeonUser.neonUserProfileModel = userProfile
                                            // Pushes the server's unread-notification total from
                                            // the refreshed profile into the alerts repository.
                                            AlertsCenterRepository.getInstance(NeonApplication.appContext)
                                                .updateServerUnreadCount(userProfile.totalUnReadNotificationsCount)

                                            if (pemaildeleted) {
                                                // If successAction is null, nothing is dispatched
                                                // and the flow ends silently.
                                                action.successAction?.apply {
                                                    mainActivity.runOnUiThread {
                                                        // The success path wraps the action in a new
                                                        // ActionWrapper, while the failure paths call
                                                        // executeAction with the action and null.
                                                        mainActivity.executeAction(ActionWrapper(this))
                                                    }
                                                }
                                            } else {
                                                mainActivity.runOnUiThread {
                                                    action.failureAction?.let { failureAction ->
                                                        failureAction.injectPageClientParamMap(
                                                            mutableMapOf("isPrimaryEmailNotDeletedAndProfileUpdated" to true)
                                                        )
                                                        mainActivity.executeAction(failureAction, null)
                                                    }
                                                }
                                            }
                                        }

                                        is ApiCompletion.Error<*> -> {
                                            // Reached when the update succeeded but re-reading the
                                            // profile failed; the cached profile and unread count
                                            // are left unchanged.
                                            Timber.tag(TAG).e("${result.error}")
                                            LoggerUtils.logNeonError(
                                                "ERROR",
                                                "1223",
                                                result.error.toString(),
                                                LoggerUtils.getLocation(TAG, "getUserProfile"), mainActivity
                                            )
                                            // This flag is set whatever pemaildeleted was, so it
                                            // does not reflect the outcome of deleteAsset.
                                            mainActivity.runOnUiThread {
                                                action.failureAction?.let { failureAction ->
                                                    failureAction.injectPageClientParamMap(
                                                        mutableMapOf("isPrimaryEmailDeletedAndProfileNotUpdated" to true)
                                                    )
                                                    mainActivity.executeAction(failureAction, null)
                                                }
                                            }
                                        }
                                    }
                                }
                            )
                        }
                    }

                    is ApiCompletion.Error<*> -> {
                        Timber.tag(TAG).d("updateUserProfileResult Error")
                        // Logged against mainActivity.baseContext with a fixed message, since the
                        // error payload of updateResult is not used here.
                        LoggerUtils.logNeonError(
                            "ERROR",
                            "1224",
                            "updateUserProfileResult Error",
                            LoggerUtils.getLocation(TAG, "updateUserProfile"), mainActivity.baseContext
                        )
                        // The profile read is skipped entirely, so NeonUser.neonUserProfileModel
                        // keeps its previous value.
                        mainActivity.runOnUiThread {
                            action.failureAction?.let { failureAction ->
                                failureAction.injectPageClientParamMap(
                                    mutableMapOf("isPrimaryEmailNotDeletedAndProfileNotUpdated" to true)
                                )
                                mainActivity.executeAction(failureAction, null)
                            }
                        }
                    }
                }
            }
        )
    }
}
