/*
 * Turns safe browsing off in response to an action and reports progress back to the screen.
 * execute starts an Instabug flow, sets the toggle named by fieldKey to loading, waits for the
 * SDK's initialize flow to report success, then asks the SDK to disable the site advisor. A child
 * coroutine, started before that request, watches the site-advisor state flow. When that
 * collection ends, it polls until the advisor is disabled, runs the success action, saves the off
 * state locally, sets the toggle off, posts a SUCCESS result and ends the flow.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.instabug.apm.APM
import com.instabug.library.logging.InstabugLog
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.FTToggleState
import com.pelvatix.fintech.atomic.ui.viewmodels.LoadingToggleViewModel
import com.pelvatix.fintech.atomic.utils.ActionResult
import com.pelvatix.fintech.atomic.utils.ActionStatus
import com.pelvatix.fintech.atomic.utils.postActionResult
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.DigitalSecureActionModel
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.UnknownCustomerUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager.GenericState
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager.SiteAdvisorState
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import timber.log.Timber

class StopSafeBrowsingActionCommand : Command {


    /**
     * Within this class it is only read, in a debug line of the state watcher.
     */
    var safeBrowsingState: String = ""
    /**
     * Called from background coroutines, so the action is handed to the activity on its UI thread;
     * a null model is still wrapped and passed on.
     */
    fun runAction(currentActivity: AtomicMainActivity, actionModel: ActionModel?) {
        currentActivity.runOnUiThread {
            currentActivity.executeAction(ActionWrapper(actionModel))
        }
    }


    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        InstabugUtils.startFlow("safe_browsing_flow")
        // The flow named here is ended either as a failure in the watcher or as a success once the
        // stop is confirmed.
        APM.setFlowAttribute("safe_browsing_flow", "Toggle", "On_to_Off")

        // A wrong context or action type stops execution here, after the flow has already been
        // started.
        val currentActivity = context as? AtomicMainActivity ?: return
        val action = actionWrapper.action as? DigitalSecureActionModel ?: return
        val fieldKey = action.extraParameters?.get("fieldKey")
        // Scoped to the activity, so the loading and off updates below both go to one shared
        // instance.
        val viewModel =
            ViewModelProvider(currentActivity).get(LoadingToggleViewModel::class.java)

        // Only the exact string "true" hides the spinner; a missing parameter or any other value
        // shows it.
        val hideLoader =
            action.extraParameters?.get("hideLoader") == "true"

        // A new scope on the default dispatcher, not tied to the activity lifecycle; nothing here
        // cancels it.
        val coroutineScope = CoroutineScope(Dispatchers.Default)
        coroutineScope.launch {
            val uafSdk = UnifiedDigitalSecureImpl.getInstance()
            // Wait for the disconnected state
            launch  lit@{
                // Runs alongside the parent coroutine below, which requests the disable; values
                // are collected while the predicate holds, and the first value that fails it ends
                // collection so the rest of this block runs.
                uafSdk.siteAdvisorStateFlow.takeWhile {
                    Timber.tag("SafeExe").d("Status = $it}")
                    val state = (it as? SiteAdvisorState.Connected)?.equals(true) == true
                    return@takeWhile state
                }.collect {
                    Timber.tag("SafeExe")
                        .d("StopSafeBrowsingActionCommand - safe browsing state $safeBrowsingState")

                    // Connected is only logged; any other non-null state runs the error action and
                    // ends the flow with an exception carrying the Error payload's text or the
                    // state's own text.
                    if (it == SiteAdvisorState.Connected) {
                        InstabugLog.e("StopSafeBrowsingActionCommand - Safe Browsing connected")
                    } else if (it != null) {
                        InstabugLog.e("StopSafeBrowsingActionCommand - Safe Browsing unexpected state: $it")
                        runAction(currentActivity, action.onSafeBrowsingErrorAction)
                        val e = if (it is SiteAdvisorState.Error<*>) {
                            InstabugException(it.error.toString())
                        } else {
                            Exception(it.toString())
                        }

                        InstabugUtils.endFlowFailure("safe_browsing_flow", e)
                    }
                }

                Timber.tag("SafeExe")
                    .d("StopSafeBrowsingActionCommand - disconnected")

                // Customers that are not ELIGIBLE get their stored safe browsing status updated.
                if (!NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
                    // The date is the current instant as ISO-8601 UTC text, as Instant.toString
                    // produces it.
                    val updateRequest = mapOf( "featuresActivated.safeBrowsing.status" to (false), "featuresActivated.safeBrowsing.date" to Instant.now().toString() )
                    UnknownCustomerUtils.updateUnknownCustomerData(updateRequest)
                }

                // Poll until the site advisor reports that it is disabled.
                while (uafSdk.isSiteAdvisorEnabled() != false) {
                    // A null result counts as not yet disabled, so checking repeats every two
                    // seconds with no upper bound.
                    delay(2000L)
                }
                    // Hidden here even when hideLoader chose to show the spinner at the start.
                    currentActivity.hideMainSpinner()
                    runAction(currentActivity, action.onSafeBrowsingConnectingSuccessAction)

                    // Store it locally only after we're *certain* that the service stopped.
                    val dataStore = LocalDataStore.getInstance(context)
                    dataStore.setBoolean("LAST_KNOWN_SB_STATE", false)

                if (null != fieldKey) {
                    viewModel.notifyToggleChange(
                        fieldKey,
                        FTToggleState.off
                    )
                }

                // Qualified with the command because inside the coroutine this refers to the
                // CoroutineScope.
                this@StopSafeBrowsingActionCommand.postActionResult(
                    context,
                    ActionResult(action, ActionStatus.SUCCESS)
                )
                InstabugUtils.endFlowSuccess("safe_browsing_flow")
            }


            // Runs right after the watcher is launched, without waiting for it.
            if (hideLoader) {
                currentActivity.hideMainSpinner()
            } else {
                currentActivity.showMainSpinner()
            }

            // Incase fieldKey is present this will change the state
            // of the toggle to loading state when toggle is pressed.
            if (null != fieldKey) {
                viewModel.notifyToggleChange(
                    fieldKey,
                    FTToggleState.loading
                )
            }

            // Wait until the SDK reports that it is initialized.
            uafSdk.initializeStateFlow.takeWhile {
                // Values are skipped until the first Success arrives, so the disable request only
                // goes out once the SDK is initialized.
                val state = it !is GenericState.Success<*>
                return@takeWhile state
            }.collect {
                Timber.tag("SafeExe")
                    .d("StopSafeBrowsingActionCommand - waiting for SDK to be initialized...")
            }

            Timber.tag("SafeExe")
                .d("StopSafeBrowsingActionCommand - SDK initialized -> true")

            uafSdk.disableSiteAdvisor()

        }
    }
}
