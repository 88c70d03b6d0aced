/*
 * Marks one dark web monitoring breach as acted upon: it reads breachRefId from the action's extra
 * parameters, calls the SDK on an IO coroutine, and suspends until the SDK callback stores its
 * result in a StateFlow. On success it sets a local flag and runs the action's completion action
 * on the UI thread. On an SDK error it logs code 1049 and shows an error page notification.
 * Exceptions thrown inside the try block go to handleExecuteFailure, which hides the main spinner,
 * logs code 1050 and shows the same kind of notification.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.zenrivio.dwm.data.breach.RemediationStatus
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import timber.log.Timber

@StabilityInferred(parameters = 1)
class DWMMarkResolvedBreachCommand : Command {
    private val TAG = "DWMMarkResolvedBreachCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            // The context is cast to the activity because the activity posts work to the UI
            // thread, hides the spinner and executes follow-up actions.
            val activity = context as AtomicMainActivity
            val unifiedDigitalSecure = UnifiedDigitalSecureImpl.getInstance()
            // Null means the SDK has not answered yet, and the wait below depends on that.
            val breachUpdateCompletionFlow = MutableStateFlow<DarkWebMonitoringCompletion?>(null)

            try {
                val action = actionWrapper.action
                    ?: throw Exception("Cannot get action.")
                // A missing extraParameters map, a missing key and an empty value all throw here,
                // so the later !! on the same key cannot fail.
                if (action.extraParameters?.get("breachRefId")
                        .isNullOrEmpty()
                ) throw Exception("Missing breachRefId")

                // Call SDK
                val referenceId = action.extraParameters?.get("breachRefId")!!
                // The callback only stores the completion, and the rest of execute reads it back
                // from the flow.
                unifiedDigitalSecure.updateBreachStatus(referenceId, RemediationStatus.ACTED_UPON) {
                    storeCompletion(breachUpdateCompletionFlow, it)
                }
                // Ensure completion flow reports an event after calling the SDK
                breachUpdateCompletionFlow.takeWhile {
                    it == null
                }.collect {}
                // Get completion. Cannot be null at this point.
                val breachUpdateCompletion = breachUpdateCompletionFlow.value!!

                when (breachUpdateCompletion) {
                    is DarkWebMonitoringCompletion.Success<*> -> {
                        Timber.d("sdk call duration" + " - " + "breach resolved success" + " - " + breachUpdateCompletion.data.toString() + " ")
                        // This flag is set only on success, never on an SDK error.
                        LocalDataStore.getInstance(context).setBoolean("IS_NEED_SEND_BREACH_DATA_BY_DWM_TYPE", true)
                        // A null completion action means nothing runs after a success.
                        action.completionAction?.let {
                            activity.runOnUiThread {
                                executeCompletionAction(activity = activity, completionAction = it)
                            }
                        }
                    }
                    is DarkWebMonitoringCompletion.Error<*> -> {
                        Timber.e("${breachUpdateCompletion.error}")
                        val errorMessage = "${breachUpdateCompletion.error}"
                        // SDK errors use code 1049, so they stay apart from the 1050 failures
                        // logged in handleExecuteFailure.
                        LoggerUtils.logNeonError(
                            "ERROR", "1049", errorMessage,
                            LoggerUtils.getLocation(TAG, "updateBreachStatus"), context
                        )
                        activity.runOnUiThread {
                            showCompletionError(activity, breachUpdateCompletion)
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e.message)
                activity.runOnUiThread {
                    handleExecuteFailure(activity, e, this@DWMMarkResolvedBreachCommand, context)
                }
            }
        }
    }

    /**
     * Builds a showPageNotification action with an error-styled ftNotification molecule and hands
     * it to the activity to display.
     */
    fun handleExecuteFailure(
        activity: AtomicMainActivity,
        e: Exception,
        command: DWMMarkResolvedBreachCommand,
        context: Context
    ) {
        activity.hideMainSpinner()
        LoggerUtils.logNeonError(
            "ERROR", "1050", e.message!!,
            LoggerUtils.getLocation(command.TAG, "execution", e), context
        )
        val actionModel = FTNotificationActionModel()
        actionModel.actionType = FTMolecules.ACTION.showPageNotification.toString()
        val moleculeModel = FTNotificationMoleculeModel()
        moleculeModel.moleculeName = "ftNotification"
        moleculeModel.title = "Error"
        moleculeModel.subTitle = e.message
        moleculeModel.style = "error"
        actionModel.notification = moleculeModel
        val newActionWrapper = ActionWrapper(actionModel)
        activity.executeAction(newActionWrapper)
    }

    /**
     * Setting the value wakes the takeWhile collector in execute, which is suspended on the IO
     * coroutine.
     */
    private fun storeCompletion(
        stateFlow: MutableStateFlow<DarkWebMonitoringCompletion?>,
        completion: DarkWebMonitoringCompletion
    ) {
        stateFlow.value = completion
    }

    /**
     * The completion action runs with a null second argument.
     */
    private fun executeCompletionAction(activity: AtomicMainActivity, completionAction: ActionModel) {
        activity.executeAction(completionAction, null)
    }

    /**
     * With JvmStatic this is callable as a plain static method; it builds the same error
     * notification as handleExecuteFailure, with the SDK error as the subtitle.
     */
    companion object {
        @JvmStatic
        fun showCompletionError(
            activity: AtomicMainActivity,
            breachUpdateCompletion: DarkWebMonitoringCompletion.Error<*>
        ) {
            activity.hideMainSpinner()
            val actionModel = FTNotificationActionModel()
            actionModel.actionType = FTMolecules.ACTION.showPageNotification.toString()
            val moleculeModel = FTNotificationMoleculeModel()
            moleculeModel.moleculeName = "ftNotification"
            moleculeModel.title = "Error"
            moleculeModel.subTitle = "${breachUpdateCompletion.error}"
            moleculeModel.style = "error"
            actionModel.notification = moleculeModel
            val newActionWrapper = ActionWrapper(actionModel)
            activity.executeAction(newActionWrapper)
        }
    }
}
