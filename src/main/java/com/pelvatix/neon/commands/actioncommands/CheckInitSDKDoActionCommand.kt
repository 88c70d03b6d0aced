/*
 * Runs as a command that checks, on an IO coroutine, whether the secure SDK is ready, and runs the
 * action model's success, failure or secondary failure action on the UI thread. execute picks one
 * of three paths: an immediate initialized check, a re-initialization when exactly one failure has
 * been recorded, or a wait for the initialization state flow to emit. Failures go through
 * showFailureAction, which increments the companion-level failedCount shared by every instance of
 * this class. Both the immediate check and the re-initialization path reset the count to zero when
 * they succeed. Exceptions are logged with code 1015, and the main spinner is then hidden.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.ui.fragments.newIoScopeForAction
import android.content.Context

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.models.actions.DigitalSecureActionModel
import com.pelvatix.neon.observer.MalwareScanObserver
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.NeonSdkHelper
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl

import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import timber.log.Timber

class CheckInitSDKDoActionCommand : Command {
    private val TAG = "CheckInitSDKDoActionCommand"
    val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
    val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()

    /**
     * Checks SDK Initialization and shows the Success or Failure action.
     * This Command handles the failedCount : It Increments if there is Failure call back.
     * This Command Shows the Failure action for the first and Second failure attempt and the Secondary Failure action
     * from the Third attempt on. The count is reset when the SDK is initialized.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        newIoScopeForAction(actionWrapper, context).launch {
            val mainActivity = context as NeonMainActivity
            try {
                mainActivity.showMainSpinner()
                // A wrong action type becomes an exception, so it reaches the outer catch block
                // and is logged like any other error.
                val activity = actionWrapper.action as? DigitalSecureActionModel
                    ?: throw NullPointerException("action")
                var tryInitSDKs =
                    activity.extraParameters?.get("tryInitSdk") != null
                if (tryInitSDKs) {
                    tryInitSDKs =
                        (activity.extraParameters?.get("tryInitSdk")) == "true"
                }
                Timber.d("CheckInitSDKDoActionCommand: try initializing SDK... " + tryInitSDKs)

                // Fast path: if the SDK is already initialized, run the success action and clear
                // the failure streak.
                if (unifiedDigitalSecureImpl.isInitializedMcafee(context))
                {
                    activity.successAction?.executeActionOnUiThread(context)
                    failedCount = 0
                }
                else if(failedCount == 1){
                    // After one failure, re-initialize the SDKs before checking again

                    val mdn = AuthManager.mdn ?: ""
                    // This runs only when failedCount is exactly 1. Afterwards, the result of the
                    // re-initialization is read from NeonSdkHelper.mcafee.status.
                    NeonSdkHelper.reInitSdks(mainActivity, mdn = mdn)

                    if (NeonSdkHelper.mcafee.status) {
                        MalwareScanObserver.checkAndSendMalwareScanLocalyticsEvent(mainActivity)
                        activity.successAction?.executeActionOnUiThread(context)
                        failedCount = 0
                    } else {
                        showFailureAction(mainActivity, activity)
                    }
                } else {

                    // Otherwise wait up to 10000 ms (10 s) for the initialization flow to hold a
                    // non-null state. takeWhile keeps collecting while values are null and
                    // completes at the first non-null one. A timeout throws out of withTimeout.
                    // Any other exception raised while collecting also lands in this catch and is
                    // treated the same as a timeout.
                    val hasTimedOut = try {
                        withTimeout(10000L) {
                            unifiedDigitalSecureImpl.initializeStateFlow.takeWhile {
                                if (it == null) {
                                    true
                                } else{
                                    false
                                }
                            }.collect {
                            }
                        }
                        false
                    } catch (e: Exception) {
                        true
                    }

                    if (!hasTimedOut) {
                        try {
                            // Only a Success state counts as initialized. Any other non-null state
                            // throws, and the catch routes it to the failure action.
                            if (unifiedDigitalSecureImpl.initializeStateFlow.value is StateFlowManager.GenericState.Success<*>) {
                                activity.successAction?.executeActionOnUiThread(context)
                            } else {
                                throw Exception("Failed to initialize")
                            }
                        } catch (exp: Exception) {
                            showFailureAction(mainActivity, activity)
                        }
                    } else {
                        showFailureAction(mainActivity, activity)
                    }
                }

            } catch (exp: Exception) {
                Timber.tag(TAG).e(exp)
                LoggerUtils.logNeonError( "ERROR",
                    "1015",exp.message!!,LoggerUtils.getLocation(TAG,"execution",exp),context)
                mainActivity.hideMainSpinner()
            }
        }
    }

    /**
     * For First and Second attempt failure action is Shown.
     * From the Third attempt on the secondary Failure action is Shown.
     */
    fun showFailureAction(activity: NeonMainActivity, action: DigitalSecureActionModel) {
        // The count goes up before the choice is made. Starting at 0, the first failure makes 1
        // and shows failureAction, so the next execute takes the re-initialization branch. If that
        // fails, the count becomes 2 and failureAction shows again. The next execute waits on the
        // flow, and a failure there makes 3, which shows secondaryFailureAction.
        failedCount += 1
        if (failedCount > 2) {
            action.secondaryFailureAction?.executeActionOnUiThread(activity)
        } else {
            action.failureAction?.executeActionOnUiThread(activity)
        }
    }

    companion object {
        /**
         * The count lives in the companion object, so the failure streak carries over between
         * command instances of this class.
         */
        var failedCount = 0
    }
}
