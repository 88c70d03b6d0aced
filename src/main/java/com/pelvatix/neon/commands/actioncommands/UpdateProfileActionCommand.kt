/*
 * Refreshes the user profile for NeonUser.deviceId from a remote service and stores it in the
 * session while the main activity shows a spinner. All work runs in an IO coroutine: an optional
 * delay, then getUserProfile with the device id and any open-page query parameters, then a
 * callback that hides the spinner and branches on the result. On success the JSON is logged, saved
 * through NeonUser, and the action's completion action runs on the UI thread; on error the failure
 * is only logged.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.models.actions.FTOpenPageActionModel
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

import timber.log.Timber

@StabilityInferred(parameters = 1)
class UpdateProfileActionCommand: Command {
    private val TAG = UpdateProfileActionCommand::class.java.name
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.Companion.getInstance()
        Timber.tag("UpdateProfileActionCommand").d("enter execute")

        CoroutineScope(Dispatchers.IO).launch {
            // The context must be a NeonMainActivity; any other context makes this cast throw
            // inside the coroutine, before the spinner is shown.
            val mainActivity: NeonMainActivity = context as NeonMainActivity
            mainActivity.showMainSpinner()
            // Optional delay in seconds before the profile is fetched
            actionWrapper.action?.let { openPageActionModel->
                openPageActionModel.delay?.let {
                    try{
                        // The delay value is in seconds, so 3 waits 3000 ms; if the conversion or
                        // the wait throws, it is logged and the fetch goes ahead without waiting.
                        delay(it.toLong() * 1000)
                    }catch (ex: Exception){
                        Timber.tag(TAG).e( "Failed to parsed delay, so no delayed added to the action")
                    }
                }
            }
            // Query parameters are only taken from an FTOpenPageActionModel; for any other action
            // type null is passed.
            val queryParams =
                (actionWrapper.action as? FTOpenPageActionModel)?.queryParams
            unifiedInfraServicesImpl.getUserProfile(
                NeonUser.deviceId,
                queryParameters = queryParams,
            ) { getUserProfileResult: com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion ->
                Timber.tag(TAG).d("getUserProfileResult ${getUserProfileResult.toString()}")
                // The spinner is hidden before branching, so it is cleared on both success and
                // error.
                mainActivity.hideMainSpinner()
                when (getUserProfileResult) {
                    is com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion.Success<*> -> {
                        // The success payload is cast to JSONObject; any other type throws here.
                        val userProfileJson = getUserProfileResult.data  as JSONObject
                        // Log user profile details
                        LoggerUtils.log(
                            type = "INFO",
                            code = "1175",
                            message = userProfileJson.toString(),
                            location = LoggerUtils.getLocation(TAG, "getUserProfile"),
                            context = mainActivity
                        )
                        // The profile is stored first, so the completion action runs only after
                        // the session holds the new data.
                        NeonUser.updateSessionUserProfile(
                            mainActivity, userProfileJson
                        )
                        actionWrapper.action?.completionAction?.executeActionOnUiThread(mainActivity)
                    }

                    is com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion.Error<*> -> {
                        // On error no completion action runs; the failure is logged with code 1101
                        // and to Timber.
                        LoggerUtils.logNeonError(
                            errorCode = "1101",
                            errorMessage = "${getUserProfileResult.error}",
                            errorType = "ERROR",
                            location = LoggerUtils.getLocation(TAG, "getUserProfile"),
                            context = context
                        )
                        Timber.tag(TAG).e("${getUserProfileResult.error}")
                    }
                }
            }
        }

    }
}
