/*
 * Sends a call-filter report for a phone number and then runs the action model's follow-up action
 * based on the outcome. execute checks that the context is the main activity and the action is the
 * expected model, and returns silently if either check fails. It then switches to an IO coroutine
 * to pick and clean the number, read the category and device id, and call the report API. The API
 * callback passes the result to handleCompletion, which runs the success or failure action and
 * records an analytics event tagged with the category. An exception thrown before the call is
 * logged and leads to the failure action on the main thread.
 */
package com.pelvatix.neon.commands.actioncommands

import android.annotation.SuppressLint
import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 1)
class ActionCallFilterReportNumberActionCommand : Command {

    @SuppressLint("SuspiciousIndentation")
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Neither early return logs anything or runs a failure action.
        val activity = context as? NeonMainActivity ?: return
        val model    = actionWrapper.action as? IdSecureActionModel ?: return

        // The form lookup, number cleaning and API call all run on the IO dispatcher, away from
        // the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Read the submitted form values
                val paramMap = actionWrapper.requestParams
                    ?: throw Exception("No values from form.")

                // Candidate A: number from the action's extra parameters
                val fromNumber = model.extraParameters?.get("phoneNumber")?.toString().orEmpty()

                // Candidate B: number entered in the form ("cgtn")
                val candidateB = paramMap["cgtn"]?.toString()

                // Use B whenever the form provides it; otherwise A
                val chosen = candidateB ?: fromNumber

                // Strip non-digits for API cgtn
                val cleanedNumber = chosen.replace(Regex("[^\\d]"), "")
                // If the form holds any cgtn value, even a blank one, the extra-parameter number
                // is ignored. For example, "(555) 123-4567" becomes "5551234567". A value with no
                // digits, such as "n/a", becomes empty and is rejected here.
                if (cleanedNumber.isEmpty()) throw Exception("Formatted phone number is empty")

                // 1) Read the category choice from the form; default to "not-spam" if missing
                val category: String = (paramMap["csucat"] as? String) ?: "not-spam"
                // 2) Resolve device id
                val cgcn = NeonUser.deviceId

                // 3) API call
                UnifiedInfraServicesImpl.getInstance().sendReportForCallFilter(
                    cgcn,
                    cleanedNumber,
                    category
                ) { completionCallBack ->
                    ActionCallFilterReportNumberActionCommandExecute1.handleCompletion(model, activity, category, completionCallBack)
                }

            } catch (e: Exception) {
                LoggerUtils.logNeonError(
                    "ERROR",
                    "2031",
                    "Error: ${e.message}",
                    LoggerUtils.getLocation("ActionCallFilterReportNumber", "execute", e),
                    context
                )
                // Hiding the spinner and running the failure action touch the UI, so they are
                // moved to the main dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    activity.hideMainSpinner()
                    model.failureAction?.let { it.executeActionOnUiThread(activity) }
                }
            }
        }
    }
}

/**
 * Result step of ActionCallFilterReportNumberActionCommand.
 */
internal object ActionCallFilterReportNumberActionCommandExecute1 {
    /** Runs the success or failure action for the report result and tracks it with its category. */
    fun handleCompletion(
        model: IdSecureActionModel,
        activity: NeonMainActivity,
        category: String,
        completionCallBack: ApiCompletion
    ) {
        // Only these two result types are handled. Any other ApiCompletion value runs no action
        // and tracks no event.
        when (completionCallBack) {
            is ApiCompletion.Success<*> -> {
                model.successAction?.let { it.executeActionOnUiThread(activity) }
                // Tracking runs in its own IO coroutine, started after the success action has been
                // handed to the UI thread.
                CoroutineScope(Dispatchers.IO).launch {
                    NeonApplication.localytics.trackEvent(
                        "event_cf_report_success",
                        mapOf("category" to category)
                    )
                }
            }
            is ApiCompletion.Error<*> -> {
                model.failureAction?.let { it.executeActionOnUiThread(activity) }
                // The failure event carries the same category as the success event, so the two
                // outcomes can be compared per category.
                CoroutineScope(Dispatchers.IO).launch {
                    NeonApplication.localytics.trackEvent(
                        "event_cf_report_failure",
                        mapOf("category" to category)
                    )
                }
            }
        }

    }
}
