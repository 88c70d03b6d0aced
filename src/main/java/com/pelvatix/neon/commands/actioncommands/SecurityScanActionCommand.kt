/*
 * Runs a one-time breach scan for an email address and turns the result into follow-up actions.
 * execute takes the SecurityScanActionModel and the email from the ActionWrapper, runs the model's
 * checking action, then hands off to initiateSecurityScan, which asks UnifiedDigitalSecureImpl for
 * a breach count. On success the callback writes the scanned email, result flags, count and date
 * to LocalDataStore on an IO coroutine, and only then runs the success action. On error it runs
 * either the retry-limit action or the failure action, chosen by the error value.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.zenrivio.dwm.data.asset.AssetType
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.models.actions.SecurityScanActionModel
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.injectAdditionalClientParams
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.GenericCompletion
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@StabilityInferred(parameters = 0)
class SecurityScanActionCommand : Command {
    private val TAG = SecurityScanActionCommand::class.java.name
    private val unifiedDigitalSecureImpl: UnifiedDigitalSecureImpl =
        UnifiedDigitalSecureImpl.getInstance()

    /**
     * Gives the current day as two-digit month, two-digit day and four-digit year,
     * slash-separated, using the device locale; it becomes the stored scanned date.
     */
    internal fun getCurrentFormattedDate(): String {
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        return dateFormat.format(Date())
    }

    private fun initiateSecurityScan(
        context: Context,
        email: String,
        securityScanActionModel: SecurityScanActionModel
    ) {
        // The analytics event is recorded before the request goes out, so it counts attempts
        // whatever their outcome.
        NeonApplication.localytics.trackEvent("DWMOneTimeScan")
        unifiedDigitalSecureImpl.getSecurityScanBreachCount(
            AssetType.EMAIL, email,
            { completion ->
                when (completion) {
                    is GenericCompletion.Success<*> -> {
                        Timber.tag(TAG).d("getSecurityScanBreachCount success: ${completion.data}")
                        // The store writes run off the main thread, and the success action is
                        // fired only after all of them, so whatever it shows can read the fresh
                        // values.
                        CoroutineScope(Dispatchers.IO).launch {
                            LocalDataStore.getInstance(context)
                                .setString("SECURITY_SCAN_EMAIL", email)
                            LocalDataStore.getInstance(context)
                                .setBoolean("IS_SECURITY_SCAN_NOT_EXECUTED", false)
                            // The success payload is taken to be an Int count of breaches for the
                            // email.
                            val breachCount = completion.data as Int
                            // A count of zero or less sets only the not-breached flag; a count of
                            // 3 sets the breached flag and stores 3 as the breach count.
                            if (breachCount <= 0) {
                                LocalDataStore.getInstance(context)
                                    .setBoolean("HAS_SECURITY_SCAN_NOT_BREACHED", true)
                            } else {
                                LocalDataStore.getInstance(context)
                                    .setBoolean("HAS_SECURITY_SCAN_BREACHED", true)
                                LocalDataStore.getInstance(context)
                                    .setInt("SECURITY_SCAN_BREACH_COUNT", breachCount)
                            }
                            LocalDataStore.getInstance(context)
                                .setString("SECURITY_SCAN_SCANNED_DATE", getCurrentFormattedDate())
                            securityScanActionModel.successAction?.executeActionOnUiThread(context)
                        }
                    }
                    is GenericCompletion.Error<*> -> {
                        Timber.tag(TAG)
                            .e("Error getting security scan breach count: ${completion.error}")
                        // The error is matched by its string form: exactly DWM_MAX_SCAN_REACHED
                        // selects the retry-limit action, and any other error selects the failure
                        // action.
                        if ("${completion.error}" == "DWM_MAX_SCAN_REACHED") {
                            securityScanActionModel.retryLimitReachedAction?.executeActionOnUiThread(
                                context
                            )
                        } else {
                            securityScanActionModel.failureAction?.executeActionOnUiThread(context)
                        }
                    }
                }
            }
        )
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Any action that is not a SecurityScanActionModel throws here, so past this point the
        // model is non-null.
        val securityScanActionModel: SecurityScanActionModel? =
            actionWrapper.action as? SecurityScanActionModel
                ?: throw NullPointerException("action")

        // The email must arrive as a String in the request params, otherwise execution stops with
        // an exception before any action runs.
        val email: String = actionWrapper.requestParams?.get("email") as? String
            ?: throw Exception("No email from form.")
        // The email is injected first so the checking action carries it when it runs, ahead of the
        // scan request.
        securityScanActionModel?.onCheckingAction?.injectAdditionalClientParams(mutableMapOf("email" to email))
        securityScanActionModel?.onCheckingAction?.executeActionOnUiThread(context)
        securityScanActionModel?.let {
            initiateSecurityScan(context, email, it)
        }
    }
}
