/*
 * Shows a restore-progress screen, deletes the identity vault through the
 * UnifiedIdentitySecureImpl singleton, then runs the action model's success or failure action
 * depending on the result. The work runs in a coroutine on the IO dispatcher, and the result
 * actions are posted to the UI thread with runOnUiThread.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.util.Log
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class RestoreKeyphraseActionCommand : Command {

    val TAG = "RestoreKeyphraseActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // A new scope not tied to any lifecycle, so the job keeps running after execute returns.
        CoroutineScope(Dispatchers.IO).launch {
            (context as NeonMainActivity).showMainSpinner()
            // Any action that is not an IdSecureActionModel ends the coroutine with no further
            // work.
            val restoreKeyphraseAction = actionWrapper.action as? IdSecureActionModel ?: return@launch

            Log.d("exe","keyphrase keyphrase")

            // Builds an openLocalTemplate action so the progress template is on screen before the
            // deletion starts.
            val loadingtemplate = OpenLocalTemplateActionModel().apply {
                actionType = FTMolecules.ACTION.openLocalTemplate.toString()
                templateName = "ids_restore_progress"
                templatePageType = "ids_restore_progress"

            }
            context.executeAction(
                ActionWrapper(
                    loadingtemplate,
                )
            )

            Thread.sleep(250)
            context.showMainSpinner()
            // collect suspends until the flow completes, and each emission is handled in order.
            UnifiedIdentitySecureImpl.getInstance().deleteVault(context = context).collect {
                when (it) {
                    // Loading emissions change nothing, because the spinner is already showing.
                    UnifiedIdentitySecureResult.Loading -> { }
                    is UnifiedIdentitySecureResult.Success -> {
                        // Unlike the failure branch, this one does not hide the spinner, and a
                        // null successAction dispatches nothing.
                        context.runOnUiThread {
                            restoreKeyphraseAction.successAction?.let { successAction ->
                                context.executeAction(ActionWrapper(successAction))
                            }
                        }
                    }

                    is UnifiedIdentitySecureResult.Failure -> {
                        // Logs the failure with error code 1080 and a location built from TAG and
                        // "deleteVault".
                        LoggerUtils.logNeonError(
                            errorType = "ERROR",
                            errorCode = "1080",
                            errorMessage = it.error.toString(),
                            location = LoggerUtils.getLocation(TAG, "deleteVault"),
                            context = context
                        )
                        Timber.e(it.error.toString())
                        // Hides the spinner before running the optional failureAction.
                        context.runOnUiThread {
                            context.hideMainSpinner()
                            restoreKeyphraseAction.failureAction?.let { failureAction ->
                                context.executeAction(ActionWrapper(failureAction))
                            }
                        }
                    }
                }
            }
        }
    }
}
