/*
 * Decides which follow-up action to run when a call-specialist validation is requested, choosing
 * among the callSpecialistAction, emailOTPAction and emailAction carried by
 * CallSpecialistValidationActionModel. Work starts in an IO coroutine, but every spinner hide and
 * action execution is posted to NeonMainActivity's UI thread. The order is fixed: a 'my_self'
 * request parameter wins, then a non-empty primary email from NeonUser's profile, then the result
 * of an asynchronous getEnrollment lookup. When an email is known it is put into emailOTPAction's
 * client params before that action runs; otherwise, or on an error, emailAction runs instead.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.instabug.library.Instabug
import com.instabug.library.logging.InstabugLog
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.CallSpecialistValidationActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.injectPageClientParamMap
import com.pelvatix.uafdgs.completion.IDRestorationCompletion
import com.pelvatix.uafdgs.idRestoration.IDRestorationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Holds no state apart from TAG, and each execute call starts its own coroutine, so separate calls
 * do not share progress.
 */
class CallSpecialistValidationActionCommand : Command {
    val TAG = "CallSpecialistValidationActionCommand"
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            // Both casts happen before the spinner is shown, so a wrong context or action type
            // only logs and returns, with no change to the UI.
            val neonMainActivity = context as? NeonMainActivity
            if (neonMainActivity == null) {
                Timber.tag(TAG).e("Context is not NeonMainActivity")
                return@launch
            }

            val action = actionWrapper.action as? CallSpecialistValidationActionModel
            if (action == null) {
                Timber.tag(TAG).e("Action model conversion failed")
                return@launch
            }
            try {
                neonMainActivity.showMainSpinner()
                
            // Only a String value equal to "my_self" selects this branch; a missing map, a missing
            // key or any other value falls through to the email checks.
            val callSpecialistOption = actionWrapper.requestParams?.get("callSpecialist") as? String
            if (!actionWrapper.requestParams.isNullOrEmpty() && callSpecialistOption == "my_self") {
                Timber.tag(TAG).d("User selected 'Myself' for callSpecialist")

                // Get and execute the corresponding actionModel when a user selects 'My Self' before EOTP
                neonMainActivity.runOnUiThread {
                    neonMainActivity.hideMainSpinner()
                    // If callSpecialistAction is null nothing runs here, yet the method still
                    // returns after hiding the spinner, so no email path is tried.
                    val myselfAction = action.callSpecialistAction
                    myselfAction?.let {
                        it.executeActionOnUiThread(context)
                    }
                }
                return@launch
            }
                Timber.tag(TAG).d("Inside CallSpecialistValidationActionCommand")
                Instabug.logUserEvent("CALL_SPECIALIST_VALIDATION_REQUESTED")

                // First check if primary email is available in NeonUser
                val primaryEmail = NeonUser.neonUserProfileModel?.primaryDwmContactEmail
                if (!primaryEmail.isNullOrEmpty()) {
                    Timber.tag(TAG).d("Found primary email from NeonUser profile: $primaryEmail")
                    InstabugLog.i("CallSpecialistValidationActionCommand - using primary email from profile")
                    neonMainActivity.runOnUiThread {
                        neonMainActivity.hideMainSpinner()
                        val clientMap = mutableMapOf<String, Any>()
                        clientMap["email"] = primaryEmail
                        // The email is injected before execution so emailOTPAction carries it; if
                        // emailOTPAction is null, both steps are skipped and nothing runs after
                        // the spinner hides.
                        action.emailOTPAction?.let { it.injectPageClientParamMap(clientMap) }
                        Timber.tag(TAG).d("Executing emailOTPAction with primary email: $primaryEmail")
                        InstabugLog.i("CallSpecialistValidationActionCommand - executing emailOTPAction with primary email")
                        action.emailOTPAction?.let { it.executeActionOnUiThread(context) }
                    }
                    return@launch
                }

                // Fallback to checking enrollment status if no primary email found
                Timber.tag(TAG).d("No primary email found, checking enrollment status")
                InstabugLog.i("CallSpecialistValidationActionCommand - checking enrollment status as fallback")
                // Used only to log how long getEnrollment takes until its callback fires.
                val startTime = System.nanoTime()
                // Its handling is wrapped in runOnUiThread so the actions run on the UI thread
                // whatever thread the callback uses; the coroutine reaches its end once this call
                // returns.
                IDRestorationImpl.getInstance().getEnrollment { completion ->
                    Timber.d("getEnrollment call duration - ${TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)} ms")
                    neonMainActivity.runOnUiThread {
                        neonMainActivity.hideMainSpinner()
                        @Suppress("UNREACHABLE_CODE")
                        when (completion) {
                            is IDRestorationCompletion.Success<*> -> {
                                Timber.tag(TAG).d("GetEnrollment successful")
                                InstabugLog.i("CallSpecialistValidationActionCommand - getEnrollment Success")
                                // Success data that is null or not a String becomes null here and
                                // is treated the same as no enrollment.
                                val enrolledEmail = completion.data as? String
                                Timber.tag(TAG).d("enrolledEmail: $enrolledEmail")

                                if (!enrolledEmail.isNullOrEmpty()) {
                                    Timber.tag(TAG).d("Found enrolled email address: $enrolledEmail")
                                    InstabugLog.i("CallSpecialistValidationActionCommand - found enrolled email: $enrolledEmail")
                                    val clientMap = mutableMapOf<String, Any>()
                                    clientMap["email"] = enrolledEmail
                                    action.emailOTPAction?.let { it.injectPageClientParamMap(clientMap) }
                                    Timber.tag(TAG).d("Enrollment found, executing emailOTPAction with email: $enrolledEmail")
                                    InstabugLog.i("CallSpecialistValidationActionCommand - executing emailOTPAction (enrollment exists)")
                                    action.emailOTPAction?.let { it.executeActionOnUiThread(context) }
                                } else {
                                    Timber.tag(TAG).d("No enrollment found, executing emailAction")
                                    InstabugLog.i("CallSpecialistValidationActionCommand - executing emailAction (no enrollment)")
                                    val emailAction = action.emailAction
                                    emailAction?.let { it.executeActionOnUiThread(context) }
                                }
                            }
                            is IDRestorationCompletion.Error<*> -> {
                                val error = completion.error
                                Timber.tag(TAG).e("Error in getEnrollment: $error")
                                InstabugLog.e("CallSpecialistValidationActionCommand - getEnrollment Error: $error")
                                Timber.tag(TAG).d("Error occurred, defaulting to emailAction")
                                val emailAction = action.emailAction
                                emailAction?.let { it.executeActionOnUiThread(context) }
                                error("1193","$error")
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                Timber.tag(TAG).e("Exception in CallSpecialistValidationActionCommand: ${e.message}")
                error("1194",e.message ?: "Unknown exception")
                neonMainActivity.runOnUiThread {
                    neonMainActivity.hideMainSpinner()
                    // Default to emailAction on exception
                    val emailAction = action.emailAction
                    emailAction?.let { it.executeActionOnUiThread(context) }
                }
            }
        }
    }
}
