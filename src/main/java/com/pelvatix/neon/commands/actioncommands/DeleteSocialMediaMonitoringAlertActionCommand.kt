/*
 * Deletes one social media monitoring alert through the identity SDK and routes the result back to
 * the UI. `execute` runs on an IO coroutine and reads the alert id from an `IdSecureActionModel`.
 * It hands the id to `deleteSocialMediaMonitoringAlert` and does not wait for the result: the
 * callback decides what happens next. Failure logs the error, hides the spinner and runs the
 * optional failure action; success hides the spinner and runs the optional completion action.
 * Loading results are ignored.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteSocialMediaMonitoringAlertActionCommand : Command {
    private val TAG = "DeleteSocialMediaMonitoringAlertActionCommand"
    override fun execute(actionWrapper: ActionWrapper, context: Context) {

        CoroutineScope(Dispatchers.IO).launch {
            // The passed context is expected to be a `NeonMainActivity`, which supplies
            // `runOnUiThread` and the spinner.
            val neonMainActivity = context as NeonMainActivity
            val uafInstance = UnifiedIdentitySecureImpl.getInstance()
            try {
                // The safe cast gives null for any other action model type, which then throws
                // "Cannot get action."
                val action = actionWrapper.action as? IdSecureActionModel
                    ?: throw Exception("Cannot get action.")
                // The parameter key is spelled "alertID", with a capital D.
                val alertId = action.extraParameters?.get("alertID")
                    ?: throw Exception("Cannot get alertId required.")
                // The callback can receive Loading as well as a final result; only Failure and
                // Success change the UI.
                uafInstance.deleteSocialMediaMonitoringAlert(context, alertId) {
                    when (it) {
                        is UnifiedIdentitySecureResult.Failure -> {
                            neonMainActivity.runOnUiThread {
                                Timber.e("failed, ${it.error}")
                                // The error is cast to `UnifiedInfraError` so that its
                                // `errorReason` can be logged.
                                LoggerUtils.logNeonError("ERROR", "1225", "failed, ${ (it.error as UnifiedInfraError).errorReason}",
                                    LoggerUtils.getLocation(TAG, "deleteSocialMediaMonitoringAlert"),context)
                                neonMainActivity.hideMainSpinner()
                                action.failureAction?.let { failureAction ->
                                    failureAction.executeActionOnUiThread(context)
                                }
                            }
                        }
                        // Loading does nothing, so the spinner stays visible until a final result
                        // arrives.
                        UnifiedIdentitySecureResult.Loading -> {
                        }
                        is UnifiedIdentitySecureResult.Success -> {
                            neonMainActivity.hideMainSpinner()
                            // `executeActionOnUiThread` handles the switch to the main thread for
                            // the completion action.
                            action.completionAction?.let { completionAction ->
                                completionAction.executeActionOnUiThread(context)
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                // Exceptions thrown before the SDK call only log and hide the spinner; no failure
                // action or notification is shown.
                Timber.e(e.message)
                LoggerUtils.logNeonError("ERROR", "1226", e.message!!,
                    LoggerUtils.getLocation(TAG, "execution", e),context)
                neonMainActivity.hideMainSpinner()
            }

        }

    }
}
