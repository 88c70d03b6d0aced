/*
 * Enrolls an email for identity restoration using a one-time code and routes the result to
 * follow-up actions held in the action model. The execute method returns at once and does its work
 * in a coroutine on the default dispatcher. That coroutine checks the context and action types,
 * shows the main spinner, picks the OTP and calls enroll with a callback. The callback switches to
 * the UI thread, hides the spinner and runs the success, invalid-OTP or failure action. Exceptions
 * raised inside the try block are reported under code 1197 and lead to the failure action.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.instabug.library.Instabug
import com.instabug.library.logging.InstabugLog
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.models.actions.IdentityRestorationEnrollEmailActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafdgs.completion.IDRestorationCompletion
import com.pelvatix.uafdgs.idRestoration.IDRestorationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang.NullArgumentException
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Command to handle Identity Restoration Enrollment with Email
 */
@StabilityInferred(parameters = 1)
class IdentityRestorationEnrollEmailActionCommand: Command {

    private val TAG = "IdentityRestorationEnrollEmailActionCommand"

    /**
     * The coroutine runs in a freshly created scope, and nothing in this code cancels it.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val identityRestoration = IDRestorationImpl.getInstance()

        CoroutineScope(Dispatchers.Default).launch {
            // If either type check fails, the coroutine only logs and returns. The spinner has not
            // been shown yet and no follow-up action runs.
            val activity = context as? NeonMainActivity ?: run {
                Timber.tag(TAG).e("Context is not NeonMainActivity")
                return@launch
            }
            
            val identityRestorationEnrollEmailActionModel = actionWrapper.action as? IdentityRestorationEnrollEmailActionModel ?: run {
                Timber.tag(TAG).e("Action model conversion failed")
                return@launch
            }

            try {
                // Timing starts before the spinner appears, so the logged duration covers
                // everything up to the enroll callback.
                val startTime = System.nanoTime()
                activity.showMainSpinner()
                Timber.tag(TAG).d("Inside IdentityRestorationEnrollEmailActionCommand")
                Instabug.logUserEvent("IDENTITY_RESTORATION_ENROLL_EMAIL_REQUESTED")

                // Extract OTP from request params or extra parameters
                val otp = when (val otpParam = actionWrapper.requestParams?.get("otp")) {
                    is String -> otpParam
                    else -> identityRestorationEnrollEmailActionModel.extraParameters?.get("otp")
                }
                
                // For identity restoration, OTP is mandatory for email enrollment
                if (otp.isNullOrEmpty()) {
                    // A request parameter wins only if it is a String. If requestParams holds otp
                    // as the Int 1234, the value from extraParameters is used instead. Throwing
                    // here falls into the catch below, which hides the spinner and runs
                    // failureAction.
                    throw NullArgumentException("OTP must be non-null for identity restoration email enrollment")
                }
                
                InstabugLog.i("IdentityRestorationEnrollEmailActionCommand - enroll with OTP")

                identityRestoration.enroll(otp) { completion ->
                    val endTime = System.nanoTime()
                    // For example, 1,500,000,000 ns elapsed is logged as 1500 ms.
                    Timber.d("enroll call duration - ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
                    
                    // Spinner and follow-up actions are Activity UI work, so they run on the main
                    // thread whatever thread the callback arrives on.
                    activity.runOnUiThread {
                        activity.hideMainSpinner()

                        when (completion) {
                            is IDRestorationCompletion.Success<*> -> {
                                Timber.tag(TAG).d("Enroll email successful")
                                InstabugLog.i("IdentityRestorationEnrollEmailActionCommand - enroll Success")
                                
                                identityRestorationEnrollEmailActionModel.successAction?.let {
                                    it.executeActionOnUiThread(context)
                                }
                            }

                            is IDRestorationCompletion.Error<*> -> {
                                val error = completion.error
                                Timber.tag(TAG).e("Error in enroll email: $error")
                                InstabugLog.e("IdentityRestorationEnrollEmailActionCommand - enroll Error: $error")
                                
                                // Handle specific error cases
                                val errString = error.toString()
                                // The match is a case-sensitive substring test on the error's
                                // text. "dwmOtpInvalid" matches only through its own term, and
                                // "OTP expired" matches none of the terms. A match with no
                                // invalidOTPAction set falls through to failureAction.
                                if ((errString.contains("invalid") || errString.contains("otp") || errString.contains("dwmOtpInvalid")) 
                                    && identityRestorationEnrollEmailActionModel.invalidOTPAction != null) {
                                    Timber.tag(TAG).d("Invalid OTP error detected, executing invalidOTPAction")
                                    identityRestorationEnrollEmailActionModel.invalidOTPAction?.let {
                                        it.executeActionOnUiThread(context)
                                    }
                                } else {
                                    identityRestorationEnrollEmailActionModel.failureAction?.let {
                                        it.executeActionOnUiThread(context)
                                    }
                                }
                                // Code 1196 is reported for every error completion, after
                                // whichever follow-up action was chosen.
                                error("1196", error.toString())
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                Timber.tag(TAG).e("Exception in IdentityRestorationEnrollEmailActionCommand: ${exception.message}")
                error("1197", exception.message ?: "Unknown exception")
                // The spinner was shown before the exception, so it is hidden here on the UI
                // thread before failureAction runs.
                activity.runOnUiThread {
                    activity.hideMainSpinner()
                    identityRestorationEnrollEmailActionModel.failureAction?.let {
                        it.executeActionOnUiThread(context)
                    }
                }
            }
        }
    }
}
