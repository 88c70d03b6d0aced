/*
 * Runs a dark-web breach check for an email taken from the action's request params, on a
 * background coroutine. It first suspends until the SDK singleton's initialization state flow
 * holds a non-null state. On success it may send an enrollment event, runs the optional checking
 * action, then calls getBreachCount and suspends on a local state flow until the callback fills
 * it. A successful count triggers the success action with email, onboarding and breach flags
 * injected, and every action is posted to the activity's UI thread.
 */
package com.pelvatix.neon.commands.actioncommands

import android.annotation.SuppressLint
import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.commands.clientparams.neon.DarkWebMonitoringFunctions
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.DWMCheckBreachesActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.injectPageClientParamMap
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Holds no per-call state, so one instance can serve repeated executions.
 */
class DWMCheckBreachesActionCommand : Command {

    private val TAG = "DWMCheckBreachesActionCommand"

    @SuppressLint("TimberArgCount")
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val darkWebMonitoringImpl = UnifiedDigitalSecureImpl.getInstance()
        // The coroutine runs in a new scope on the Default dispatcher, so execute returns before
        // any of this work happens.
        CoroutineScope(Dispatchers.Default).launch {
            // The context must be a NeonMainActivity, since the spinner and executeAction calls
            // below come from it.
            val neonMainActivity = context as NeonMainActivity
            val actionModel =  actionWrapper.action as?  DWMCheckBreachesActionModel
            if (actionModel == null) {
                Timber.tag(TAG).e("null action")
                return@launch
            }
            // Taken before the initialization wait, so the logged SDK duration also includes time
            // spent waiting for initialization.
            val start = System.nanoTime()
            try {
                // A missing or non-String email throws here; the catch logs code 1048 and calls
                // hideMainSpinner even though the spinner was not shown yet.
                val email = actionWrapper.requestParams?.get("email") as? String ?: throw Exception("No email from form.")

                neonMainActivity.showMainSpinner()
                val completionOutput = MutableStateFlow<DarkWebMonitoringCompletion?>(null)
                // takeWhile stops at the first non-null value, so collect returns once
                // initialization has produced a state, which the value!! read below relies on.
                darkWebMonitoringImpl.initializeStateFlow
                    .takeWhile { it == null }.collect {}
                val initializeState = darkWebMonitoringImpl.initializeStateFlow.value!!
                // The Error branch only logs, so no follow-up action runs; the spinner is still
                // hidden afterwards.
                when (initializeState) {
                    is StateFlowManager.GenericState.Error<*> -> {
                        LoggerUtils.logNeonError(
                            "ERROR",
                            "1047", initializeState.error.toString(),
                            LoggerUtils.getLocation(TAG, "getBreachCount"), context)
                        Timber.tag(TAG).d("initializeStateFlow error  ${initializeState.error}")

                    }
                    is StateFlowManager.GenericState.Success<*> -> {

                        Timber.tag(TAG).d("initializeStateFlow observing initState success")

                        //check if a the get info of the dwm state is activated, if it returns that state is deactivated then we know dwm has not
                        //been entrolled.
                        val neonUserProfileModel = NeonUser.neonUserProfileModel
                        val dwmStatus = neonUserProfileModel?.featuresActivated?.dwm?.status

                        // The event is sent only when a profile is loaded and its dwm status is
                        // null or false; with no profile loaded it is skipped.
                        if(neonUserProfileModel != null && (dwmStatus == null || dwmStatus == false)){
                            DarkWebMonitoringFunctions().sendEnrollmentSummaryInfraFeedAndLocalyticsEvent(true)
                        }
                        actionModel.onCheckingAction?.let{
                            // Here isOnBoard is true when the primary DWM contact email is null or
                            // empty, which differs from the flag built in the success branch.
                            val isOnBoard = NeonUser.neonUserProfileModel?.primaryDwmContactEmail.isNullOrEmpty()
                            it.injectPageClientParamMap(mutableMapOf("email" to email, "isOnBoard" to isOnBoard))
                            // Posted to the UI thread because this code runs on a Default
                            // dispatcher thread.
                            neonMainActivity.runOnUiThread { neonMainActivity.executeAction(ActionWrapper(it)) }
                        }

                        darkWebMonitoringImpl.getBreachCount("email", email) {
                            Timber.tag(TAG).d("got result getBreachCount")
                            val end = System.nanoTime()
                            Timber.tag(TAG)
                                .d("sdk call duration - ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
                            completionOutput.value = it
                        }
                        completionOutput.takeWhile { it == null }.collect {}
                        val completionResult = completionOutput.value!!
                        when(completionResult) {
                            is DarkWebMonitoringCompletion.Success<*> -> {

                                // The result data must be an Int count; for example, 3 gives
                                // isBreached true and 0 gives false.
                                val isBreached = (completionResult.data as Int) > 0
                                val dwmOnboarded = NeonUser.neonUserProfileModel?.completedSteps?.dwmOnboarded
                                // isOnBoard is true only when a dwmOnboarded step exists with
                                // status false; when the step is absent it is false.
                                val isOnBoard = if(dwmOnboarded == null){
                                    false
                                } else {
                                    dwmOnboarded.status == false
                                }
                                actionModel.successAction?.let {
                                    it.injectPageClientParamMap(mutableMapOf("email" to email, "isOnBoard" to isOnBoard, "isBreached" to isBreached))
                                    neonMainActivity.runOnUiThread { neonMainActivity.executeAction(ActionWrapper(it)) }
                                }
                            }
                            is DarkWebMonitoringCompletion.Error<*> -> {
                                // A failed breach count is only logged and runs no action.
                                Timber.tag(TAG).d("getBreachCount error  ${completionResult.error}")
                            }
                        }
                    }
                }
                // Reached after either initialization branch, so the spinner is hidden whether the
                // check succeeded or not.
                neonMainActivity.hideMainSpinner()
            } catch (e: Exception) {
                    LoggerUtils.logNeonError(
                    "ERROR",
                        "1048", e.message!!,
                        LoggerUtils.getLocation(TAG, "execution", e), context)

                Timber.tag(TAG).e(e)
                neonMainActivity.hideMainSpinner()
            }
        }
    }
}
