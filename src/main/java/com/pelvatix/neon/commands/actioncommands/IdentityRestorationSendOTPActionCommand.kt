/*
 * Sends or resends an identity-restoration one-time code through the IDRestorationImpl singleton
 * and routes the result to the action model's follow-up actions. execute checks the context and
 * action, shows the main spinner, and then either calls resendOTP or finds an email and calls
 * sendOTP. Each completion moves to the UI thread, hides the spinner and runs the success, call or
 * failure action. The helper object handles the sendOTP result and reads the response through the
 * command's two reflection methods. Any exception thrown inside the try block while the request
 * starts hides the spinner and runs the failure action.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.instabug.library.Instabug
import com.instabug.library.logging.InstabugLog
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.IdentityRestorationSendOTPActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.injectPageClientParamMap
import com.pelvatix.uafdgs.completion.IDRestorationCompletion
import com.pelvatix.uafdgs.idRestoration.IDRestorationImpl

import java.util.concurrent.TimeUnit

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.apache.commons.lang.NullArgumentException

import timber.log.Timber

/**
 * Expects an ActionWrapper whose action is an IdentityRestorationSendOTPActionModel and a context
 * that is a NeonMainActivity; if either does not match, it only logs an error and returns.
 */
@StabilityInferred(parameters = 1)
class IdentityRestorationSendOTPActionCommand : Command {
    /**
     * Internal so that the helper object can tag its log lines with the same name as this command.
     */
    internal val TAG = "IdentityRestorationSendOTPActionCommand"

    /**
     * Extracts resendAfterSeconds from the response object using reflection.
     * Falls back to a case-insensitive field lookup when the exact field is missing.
     *
     * @param response The response object from sendOTP
     * @return resendAfterSeconds value, defaults to 60 if extraction fails
     */
    internal fun getResendAfterSeconds(response: Any?): Int {
        // A null response, such as a success that carries no data, gives the 60-second default.
        return if (response == null) {
            60
        } else {
            try {
                // getDeclaredField matches the exact name on the response's own class only, so a
                // field inherited from a superclass raises NoSuchFieldException and drops into the
                // scan below.
                val field = response.javaClass.getDeclaredField("resendAfterSeconds")
                field.isAccessible = true
                // The value is read through toString, so an Int 90 and a String "90" both give 90;
                // null, non-numeric text, 0 or a negative number give 60.
                field.get(response)?.toString()?.toIntOrNull()?.takeIf { it > 0 } ?: 60
            } catch (e: NoSuchFieldException) {
                // Fallback: look the field up by name, ignoring case
                try {
                    // The case-insensitive scan still finds a field named ResendAfterSeconds; find
                    // takes the first match in declaredFields order.
                    val fallbackField = response.javaClass.declaredFields.find { 
                        it.name.equals("resendAfterSeconds", ignoreCase = true) 
                    }
                    if (fallbackField == null) {
                        Timber.tag(TAG).w("Could not find resendAfterSeconds field, using default")
                        60
                    } else {
                        fallbackField.isAccessible = true
                        // Uses the same conversion and positive-only rule as the exact lookup
                        // above.
                        fallbackField.get(response)?.toString()?.toIntOrNull()?.takeIf { it > 0 } ?: 60
                    }
                } catch (ex: Exception) {
                    Timber.tag(TAG).w("Reflection fallback failed: ${ex.message}")
                    60
                }
            } catch (e: Exception) {
                // Any other reflection failure, such as an access or security exception, also
                // returns 60 instead of being thrown.
                Timber.tag(TAG).w("Could not extract resendAfterSeconds: ${e.message}")
                60 // Fallback
            }
        }
    }

    /**
     * Checks if the response has a non-null assetReference field using reflection.
     * Falls back to a case-insensitive field lookup when the exact field is missing.
     *
     * @param response The response object from sendOTP
     * @return true if assetReference exists, false otherwise
     */
    internal fun hasAssetReference(response: Any?): Boolean {
        return if (response == null) {
            false
        } else {
            try {
                // Only presence counts: any non-null value, even an empty string, is treated as an
                // asset reference.
                val field = response.javaClass.getDeclaredField("assetReference")
                field.isAccessible = true
                field.get(response) != null
            } catch (e: NoSuchFieldException) {
                // Fallback: look the field up by name, ignoring case
                try {
                    // When no field matches, find gives null, so apply and get are skipped, and
                    // null != null gives false.
                    response.javaClass.declaredFields.find { 
                        it.name.equals("assetReference", ignoreCase = true) 
                    }?.apply {
                        isAccessible = true
                    }?.get(response) != null
                } catch (ex: Exception) {
                    Timber.tag(TAG).d("Could not check for assetReference: ${ex.message}")
                    false
                }
            } catch (e: Exception) {
                // Any other failure is logged at debug level and treated as no asset reference.
                Timber.tag(TAG).d("Could not check for assetReference: ${e.message}")
                false
            }
        }
    }

    override fun execute(
        actionWrapper: ActionWrapper,
        context: Context,
    ) {
        // Both resendOTP and sendOTP are called on this instance, and their callbacks close over
        // the activity and the action model.
        val instance = IDRestorationImpl.getInstance()

        // Each execution starts a new scope on the Default dispatcher, so the body runs off the
        // main thread; UI work inside the callbacks goes through runOnUiThread.
        CoroutineScope(Dispatchers.Default).launch {
            // A failed cast returns from the coroutine before the spinner is shown, so there is
            // nothing to clean up.
            val activity = context as? NeonMainActivity ?: run {
                Timber.tag(TAG).e("Context is not NeonMainActivity")
                return@launch
            }

            val actionModel = actionWrapper.action as? IdentityRestorationSendOTPActionModel ?: run {
                Timber.tag(TAG).e("Action model conversion failed")
                return@launch
            }

            try {
                // Taken before the request so that each callback can log the elapsed time; for
                // example, a difference of 250,000,000 ns logs 250 ms.
                val startTime = System.nanoTime()
                activity.showMainSpinner()
                Timber.tag(TAG).d("Inside IdentityRestorationSendOTPActionCommand")
                Instabug.logUserEvent("IDENTITY_RESTORATION_OTP_REQUESTED")

                // Only an explicit true picks the resend path; false or null sends a new code,
                // which needs an email.
                if (actionModel.resend == true) {
                    // Resend OTP
                    instance.resendOTP { resendCompletion ->
                        val endTime = System.nanoTime()
                        val duration = endTime - startTime
                        Timber.d("resendOTP call duration - ${TimeUnit.NANOSECONDS.toMillis(duration)} ms")

                        activity.runOnUiThread {
                            // The spinner is hidden on every result before any follow-up runs,
                            // because successAction and failureAction are both optional and may be
                            // null.
                            activity.hideMainSpinner()
                            when (resendCompletion) {
                                is IDRestorationCompletion.Success<*> -> {
                                    Timber.tag(TAG).d("Resend OTP successful")
                                    InstabugLog.i("IdentityRestorationSendOTPActionCommand - resendOTP Success")

                                    // Unlike the first send, a successful resend injects no email
                                    // or timeout; the success action runs as configured.
                                    actionModel.successAction?.executeActionOnUiThread(context)
                                }
                                is IDRestorationCompletion.Error<*> -> {
                                    Timber.tag(TAG).e("Error in resend OTP: ${resendCompletion.error}")
                                    InstabugLog.e("IdentityRestorationSendOTPActionCommand - resendOTP Error: ${resendCompletion.error}")
                                    // Code 1200 marks resend errors, 1157 marks first-send errors
                                    // and 1195 marks exceptions thrown while the request starts.
                                    LoggerUtils.logNeonError(
                                        "ERROR",
                                        "1200",
                                        resendCompletion.error.toString(),
                                        TAG + ".resendOTP",
                                    )

                                    actionModel.failureAction?.executeActionOnUiThread(context)
                                }
                            }
                        }
                    }
                } else {
                    // Send OTP - get email
                    var email = actionWrapper.requestParams?.get("email") as? String
                    // Order of lookup: the request parameter, then the model's extraParameters,
                    // then the stored profile's primaryDwmContactEmail. A request value that is
                    // not a String becomes null through as? and falls through to the next source.
                    if (email == null) {
                        email = actionModel.extraParameters?.get("email")
                    }
                    // Only null moves the lookup on; an empty string from an earlier source stops
                    // the lookup and is rejected by the check below.
                    if (email == null) {
                        email = NeonUser.neonUserProfileModel?.primaryDwmContactEmail
                    }

                    // Validate email is non-null and non-empty before calling SDK
                    if (email.isNullOrEmpty()) {
                        val errorMessage = "Email must be non-null for identity restoration OTP"
                        // The catch block below catches this throw, logs code 1195, hides the
                        // spinner and runs the failure action, so sendOTP is never called with a
                        // blank email.
                        throw NullArgumentException(errorMessage)
                    }

                    // email is non-empty at this point; the callback passes the start time,
                    // activity, command and model to the helper object, which handles the result.
                    instance.sendOTP(email) { sendCompletion ->
                        IdentityRestorationSendOTPActionCommandExecute1.onSendOtpResponse(startTime, activity, this@IdentityRestorationSendOTPActionCommand, email ?: "", actionModel, context, sendCompletion)
                    }
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e("Exception in IdentityRestorationSendOTPActionCommand: ${e.message}")
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1195",
                    e.message ?: "Unknown exception",
                    TAG + ".execute",
                )
                // Hiding the spinner and running the failure action are posted to the UI thread
                // because this catch runs on the Default dispatcher.
                activity.runOnUiThread {
                    activity.hideMainSpinner()
                    actionModel.failureAction?.executeActionOnUiThread(context)
                }
            }
        }
    }
}

/**
 * Result steps of IdentityRestorationSendOTPActionCommand.
 */
internal object IdentityRestorationSendOTPActionCommandExecute1 {
    /**
     * Handles the sendOTP result: on success runs the call action when the response carries an
     * asset reference, else the success action with the email and resend timeout; on error logs
     * it and runs the failure action. startTime is the System.nanoTime() of the request.
     */
    fun onSendOtpResponse(
        startTime: Long,
        activity: NeonMainActivity,
        command: IdentityRestorationSendOTPActionCommand,
        email: String,
        actionModel: IdentityRestorationSendOTPActionModel,
        context: Context,
        sendCompletion: IDRestorationCompletion
    ) {
        // Measured from the same start time as execute, so the duration includes showing the
        // spinner and finding the email.
        val endTime = System.nanoTime()
        val duration = endTime - startTime
        Timber.d("sendOTP call duration - ${TimeUnit.NANOSECONDS.toMillis(duration)} ms")

        activity.runOnUiThread {
            activity.hideMainSpinner()
            when (sendCompletion) {
                is IDRestorationCompletion.Success<*> -> {
                    Timber.tag(command.TAG).d("Send OTP successful for email: $email")
                    InstabugLog.i("IdentityRestorationSendOTPActionCommand - sendOTP Success")

                    // If the response carries an assetReference, run the callAction instead
                    val response = sendCompletion.data
                    // Both conditions must hold; an asset reference with no callAction configured
                    // falls through to the normal success path.
                    if (command.hasAssetReference(response) && actionModel.callAction != null) {
                        Timber.tag(command.TAG).d("Asset reference found, executing callAction")
                        actionModel.callAction?.executeActionOnUiThread(context)
                    } else {
                        // No asset reference - normal flow
                        // Inject email and resendAfterSeconds into successAction
                        // Extract from response, or use default 60s
                        val extractedTimeout = command.getResendAfterSeconds(response)
                        // Constrain timeout to 60-300 seconds
                        val resendTimeout = min(maxOf(extractedTimeout, 60), 300)
                        // The timeout is clamped to 60–300 seconds before it is injected: 30
                        // becomes 60, 120 stays 120 and 450 becomes 300. The email and that
                        // timeout are added to the success action's page client parameters.
                        actionModel.successAction?.let { successAction ->
                            successAction.injectPageClientParamMap(
                                mutableMapOf(
                                    "email" to (email ?: ""),
                                    "resendAfterSeconds" to resendTimeout,
                                )
                            )
                        }
                        // Runs after the injection so that the success action already carries the
                        // email and resendAfterSeconds values.
                        actionModel.successAction?.executeActionOnUiThread(context)
                    }
                }
                is IDRestorationCompletion.Error<*> -> {
                    Timber.tag(command.TAG).e("Error in send OTP: ${sendCompletion.error}")
                    InstabugLog.e("IdentityRestorationSendOTPActionCommand - sendOTP Error: ${sendCompletion.error}")
                    // Same logging as the resend error path, but with code 1157 and a sendOTP
                    // suffix on the tag.
                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1157",
                        sendCompletion.error.toString(),
                        command.TAG + ".sendOTP",
                    )

                    // When failureAction is null, the user is left on the current screen with the
                    // spinner already hidden.
                    actionModel.failureAction?.executeActionOnUiThread(context)
                }
            }
        }

    }

    /** Hides the spinner and runs the model's failure action. */
    fun runFailureAction(activity: NeonMainActivity, actionModel: IdentityRestorationSendOTPActionModel, context: Context) {
        // Unlike onSendOtpResponse, this does not post to the UI thread itself, so it runs on
        // whatever thread calls it.
        activity.hideMainSpinner()
        actionModel.failureAction?.executeActionOnUiThread(context)
    }
}
