/*
 * Reads the user's choice and records it in LocalDataStore and in the static flags of
 * L2LoginAuthManager. It then either hands off to registration or sends a profile update. All of
 * this runs in an IO coroutine. The update's callback hides the spinner and picks one of three
 * endings. Success saves the tokens and then runs the success action. A device-not-registered
 * error opens the MDN mismatch screen. Any other error runs the failure action.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.authentication.L2LoginAuthManager
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.CompletedSteps
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The user's answer on the long-term sign-in (keep me signed in) screen. The choice ("kmsiStatus"
 * in the request or extra parameters) is stored in the user profile; once the server accepts it,
 * the L2 tokens are kept in the key store. Without a registered device the choice waits for the
 * registration flow, which sends it with the profile.
 */
class LongTermSignInActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val action = actionWrapper.action as? NeonActionModel
        // Request params win over extra parameters. The request value counts only if it is a
        // Boolean. The extra value is parsed with toBoolean, so only "true" in any case gives
        // true. For example, "yes" or a missing key gives false.
        val isRememberMe = (actionWrapper.requestParams?.get("kmsiStatus") as? Boolean)
            ?: action?.extraParameters?.get("kmsiStatus")?.toBoolean()
            ?: false
        CoroutineScope(Dispatchers.IO).launch {
            val dataStore = LocalDataStore.getInstance(NeonApplication.appContext)
            // These flags are set before any network call, so the screen counts as shown even if
            // the update later fails.
            dataStore.setBoolean("IS_KMSI_SCREEN_SHOWN", true)
            L2LoginAuthManager.IS_IN_KMSI_SCREEN = false
            L2LoginAuthManager.KMSI_STATUS = isRememberMe

            val deviceId = dataStore.getString(Constants.DEVICE_ID)
            if (deviceId.isNullOrEmpty()) {
                // Registration sends the choice and saves the tokens (CheckFirebaseTokenAndKmsiStatus).
                L2LoginAuthManager.DEVICE_ID_NULL_AND_FROM_LONG_TERM_SIGN_IN_SCREEN = true
                action?.successAction?.executeActionOnUiThread(context)
                return@launch
            }

            // The stored state holds the choice, the current instant in ISO-8601 form and the
            // app's version name.
            val state = State(
                isRememberMe,
                Instant.now().toString(),
                DeviceUtils.getVersionName(context, context.packageName)
            )
            (context as? NeonMainActivity)?.showMainSpinner()
            // The spinner shown just before this call is hidden first in the callback, whatever
            // the outcome.
            UnifiedInfraServicesImpl.getInstance().updateUserProfile(
                deviceId, UserProfileModel(completedSteps = CompletedSteps(kmsi = state))
            ) { completion ->
                (context as? NeonMainActivity)?.hideMainSpinner()
                when (completion) {
                    is ApiCompletion.Success<*> -> {
                        Timber.tag(TAG).d("User profile updated with KMSI status $isRememberMe")
                        // Saving the tokens runs in its own IO coroutine. The success action runs
                        // only after that save returns.
                        CoroutineScope(Dispatchers.IO).launch {
                            L2LoginAuthManager.saveL2TokensToKeyStoreOnKmsiScreenAction(isRememberMe)
                            action?.successAction?.executeActionOnUiThread(context)
                        }
                    }
                    is ApiCompletion.Error<*> -> {
                        Timber.tag(TAG).e("Failed to update KMSI status: ${completion.error}")
                        val message = "${completion.error}"
                        // The error is recognised by its text. For example, an error whose text
                        // contains "40401" goes to the mismatch screen instead of the failure
                        // action.
                        if (message.contains("40401") || message.contains("ERR_DEVICE_NOT_REGISTERED_FOR_USER")) {
                            (context as? NeonMainActivity)?.goToMdnMismatchScreen()
                        } else {
                            action?.failureAction?.executeActionOnUiThread(context)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "LongTermSignInActionCommand"
    }
}
