/*
 * Changes the user's account email on the server, then reloads the profile and runs the action's
 * follow-up. execute reads "primaryEmail" from the action's extra parameters and sends it to
 * updateUserProfile, keyed by NeonUser.deviceId. The result goes to onUpdateProfileResult. On
 * success, that method fetches the profile and passes it to onUserProfileResult, which stores it
 * in NeonUser, refreshes the alerts unread count and runs the success action. Errors are logged
 * with code 1100 for the update or 1099 for the fetch. Only an update failure runs the failure
 * action.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.widget.Toast
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class UpdatePrimaryEmailCommand : Command {

    private val TAG = UpdatePrimaryEmailCommand::class.java.name
    val unifiedInfraServicesImpl: UnifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The body runs on a new IO coroutine scope, so every UI step below is sent through
        // runOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            // The cast is unchecked, so context must be an AtomicMainActivity or this throws
            // inside the coroutine.
            val mainActivity = context as AtomicMainActivity
            // A non-Neon action ends the command quietly, with no toast and no follow-up action.
            val neonAction = actionWrapper.action as? NeonActionModel ?: return@launch
            val primaryEmail = neonAction.extraParameters?.get("primaryEmail")

            // A null extraParameters map and a missing key both give null here, so either one
            // shows the toast and the server is never called.
            if (primaryEmail == null) {
                Timber.tag(TAG).d("primaryEmail is missing")
                mainActivity.runOnUiThread { showEmailErrorToast(context) }
                return@launch
            }
            // Only accEmail is given, so the other fields keep UserProfileModel's defaults.
            val userProfileModel = UserProfileModel(accEmail = primaryEmail)
            unifiedInfraServicesImpl.updateUserProfile(NeonUser.deviceId, userProfileModel) { updateProfileResult ->
                onUpdateProfileResult(
                    this@UpdatePrimaryEmailCommand,
                    context,
                    mainActivity,
                    neonAction,
                    updateProfileResult
                )
            }
        }
    }

    /**
     * Handles the profile fetch that follows a successful email update, which
     * onUpdateProfileResult starts.
     */
    fun onUserProfileResult(
        command: UpdatePrimaryEmailCommand,
        context: Context,
        mainActivity: AtomicMainActivity,
        neonAction: NeonActionModel,
        getUserProfileResult: ApiCompletion
    ) {
        Timber.tag(command.TAG).d("getUserProfileResult $getUserProfileResult")
        when (getUserProfileResult) {
            is ApiCompletion.Success<*> -> {
                // Success data is cast to JSONObject and turned into a Gson tree, so the shared
                // Gson from FTModelSupplier can map it to UserProfileModel.
                val jsonObject = getUserProfileResult.data as JSONObject
                Timber.tag(command.TAG).d(jsonObject.toString())
                val gson = FTModelSupplier.GSON()
                val fromJson = gson.fromJson(jsonObject.toGsonJsonObject(), UserProfileModel::class.java)
                NeonUser.neonUserProfileModel = fromJson

                // The unread count from the fresh profile goes to the alerts repository, which is
                // reached through the application context.
                AlertsCenterRepository.getInstance(NeonApplication.appContext)
                    .updateServerUnreadCount(fromJson.totalUnReadNotificationsCount)

                // The success action runs only after NeonUser holds the new profile, so it sees
                // the updated email.
                mainActivity.runOnUiThread { runSuccessAction(neonAction, mainActivity) }
            }

            is ApiCompletion.Error<*> -> {
                // A failed fetch is logged but runs neither the success nor the failure action,
                // even though the email was already updated.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1099",
                    getUserProfileResult.error.toString(),
                    LoggerUtils.getLocation(command.TAG, "getUserProfile"),
                    context
                )
                Timber.tag(command.TAG).e(getUserProfileResult.error.toString())
            }
        }
    }

    fun onUpdateProfileResult(
        command: UpdatePrimaryEmailCommand,
        context: Context,
        mainActivity: AtomicMainActivity,
        neonAction: NeonActionModel,
        updateProfileResult: ApiCompletion
    ) {
        Timber.tag(command.TAG).d("updateUserProfileResult $updateProfileResult")
        when (updateProfileResult) {
            is ApiCompletion.Success<*> -> {
                Timber.tag(command.TAG).d("updateUserProfileResult Success")

                // The profile is fetched again from the server rather than changed locally, so
                // NeonUser matches the server after the update.
                CoroutineScope(Dispatchers.Default).launch {
                    // Fetch the user profile model
                    command.unifiedInfraServicesImpl.getUserProfile(
                        NeonUser.deviceId
                    ) { getUserProfileResult ->
                        onUserProfileResult(
                            command,
                            context,
                            mainActivity,
                            neonAction,
                            getUserProfileResult
                        )
                    }
                }
            }

            is ApiCompletion.Error<*> -> {
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1100",
                    updateProfileResult.error.toString(),
                    LoggerUtils.getLocation(command.TAG, "updateUserProfile"),
                    context
                )
                Timber.tag(command.TAG).d("updateUserProfileResult Error")
                // The failure action runs only here, when the update call itself fails.
                mainActivity.runOnUiThread { runFailureAction(neonAction, mainActivity) }
            }
        }
    }

    private fun showEmailErrorToast(context: Context) {
        Toast.makeText(context, "Not able to get the primary email.", Toast.LENGTH_LONG).show()
    }

    /**
     * If successAction is null, nothing runs; otherwise executeAction is called with null as its
     * second argument.
     */
    private fun runSuccessAction(neonAction: NeonActionModel, mainActivity: AtomicMainActivity) {
        val successAction = neonAction.successAction
        if (successAction != null) {
            mainActivity.executeAction(successAction, null)
        }
    }

    /**
     * Works like runSuccessAction, but with failureAction.
     */
    private fun runFailureAction(neonAction: NeonActionModel, mainActivity: AtomicMainActivity) {
        val failureAction = neonAction.failureAction
        if (failureAction != null) {
            mainActivity.executeAction(failureAction, null)
        }
    }
}
