/*
 * Turns safe browsing on for the current screen and reports the outcome through follow-up actions.
 * execute first shows or hides the main spinner and marks the toggle as loading. It then waits up
 * to five seconds for the SDK and the site advisor to initialize, and enables the site advisor. A
 * child coroutine started beforehand watches the site advisor state; once that watch ends, it
 * persists the enabled flags and polls until the site advisor is enabled. Only then does it run
 * the success action, switch the toggle on and post a SUCCESS result. All work runs on
 * Dispatchers.Default, and UI actions are posted to the main thread through runAction.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.instabug.apm.APM
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.FTToggleState
import com.pelvatix.fintech.atomic.ui.viewmodels.LoadingToggleViewModel
import com.pelvatix.fintech.atomic.utils.ActionResult
import com.pelvatix.fintech.atomic.utils.ActionStatus
import com.pelvatix.fintech.atomic.utils.postActionResult
import com.pelvatix.neon.commands.clientparams.neon.SafeBrowsingFunctions
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.DigitalSecureActionModel
import com.pelvatix.neon.securityrating.presentation.SecurityRatingLauncherFragment
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.UnknownCustomerUtils
import com.pelvatix.neon.utils.checkAndResetBackgroundSlientFlags
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber

class StartSafeBrowsingActionCommand: Command {
    /**
     * Used as the class name in the log locations passed to LoggerUtils.
     */
    private val TAG = "StartSafeBrowsingActionCommand"
    var safeBrowsingState: String = ""

    // if view is on security rating launcher then refresh the view
    private fun refreshSecurityRatingLandingScreen(activity: AtomicMainActivity) {
        // The fragment list is reversed so the most recently added visible fragment is matched
        // first.
        val currentFragment =
            activity.supportFragmentManager.fragments.reversed().find { it.isVisible && it.isAdded }
        if (currentFragment is SecurityRatingLauncherFragment) {
            currentFragment.refresh()
        }
    }

    // Runs the given action on the UI thread
    private fun runAction(activity: AtomicMainActivity, actionModel: ActionModel?) {
        // Needed because every caller in execute runs on a Dispatchers.Default coroutine, not the
        // UI thread.
        activity.runOnUiThread(
            Runnable { activity.executeAction(ActionWrapper(actionModel)) }
        )
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        InstabugUtils.startFlow("safe_browsing_flow")
        APM.setFlowAttribute("safe_browsing_flow", "Toggle", "Off_to_On")
        // If either cast fails, execute returns without posting any result.
        val currentActivity = context as? AtomicMainActivity ?: return
        val actionModel = actionWrapper.action as? DigitalSecureActionModel ?: return
        val fieldKey = actionModel.extraParameters?.get("fieldKey")
        // Only the exact string "true" hides the loader; a missing parameter or any other value
        // shows it.
        val hideLoader = (actionModel.extraParameters?.get("hideLoader") ?: "false") == "true"

        // Activity-scoped, so toggle views sharing this activity's ViewModelStore see the loading
        // and on states.
        val viewModel = ViewModelProvider(currentActivity).get(LoadingToggleViewModel::class.java)

        // This scope has no lifecycle owner, so its coroutines are not cancelled when the activity
        // goes away.
        CoroutineScope(Dispatchers.Default).launch {
            val safeBrowsingImpl = UnifiedDigitalSecureImpl.getInstance()

            // Launched before the initialization wait so the state flow is already being watched
            // when enableSiteAdvisor is called.
            launch {
                // Collection ends at the first emitted value the predicate rejects, and execution
                // then moves on to the persistence and polling steps below.
                safeBrowsingImpl.siteAdvisorStateFlow.takeWhile {
                    Timber.tag("SafeExe").d("Status = $it")
                    val siteAdvisorState = it as? StateFlowManager.SiteAdvisorState.Connected

                    siteAdvisorState != null && siteAdvisorState.equals(false)
                }.collect {
                    Timber.tag("SafeExe").d("StartSafeBrowsingActionCommand - safe browsing state $safeBrowsingState")
                    when (it) {
                        is StateFlowManager.SiteAdvisorState.Connected -> {
                            //connected
                        }
                        is StateFlowManager.SiteAdvisorState.Error<*> -> {
                            // failed
                            LoggerUtils.logNeonError("ERROR", "1087", it.error.toString(), LoggerUtils.getLocation(TAG, "safeBrowsingStateFlow"), currentActivity)
                            runAction(currentActivity, actionModel.onSafeBrowsingErrorAction)
                            InstabugUtils.endFlowFailure("safe_browsing_flow", Exception("Safe Browsing Error"));
                        }
                        null -> {}
                    }

                }

                Timber.tag("SafeExe").d("StartSafeBrowsingActionCommand - connected")

                // For customers that are not ELIGIBLE, the activation flag and an ISO-8601
                // timestamp are stored through UnknownCustomerUtils.
                if (!NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
                    var safeBrowsingValue = mapOf("featuresActivated.safeBrowsing.status" to true,
                        "featuresActivated.safeBrowsing.date" to Instant.now().toString())
                    UnknownCustomerUtils.updateUnknownCustomerData(safeBrowsingValue)
                }
                val instance = LocalDataStore.getInstance(context)
                // These flags are written before the enabled check, so they are set even while
                // polling is still in progress.
                instance.setBoolean("LAST_KNOWN_SB_STATE", true)
                val safeBrowsingSetupKey = SafeBrowsingFunctions().ISSAFEBROWSINGSETUP_KEY
                instance.setBoolean(safeBrowsingSetupKey, true)

                // wait until the site advisor reports being enabled
                while (safeBrowsingImpl.isSiteAdvisorEnabled() != true) {
                    delay(2000)
                }

                currentActivity.hideMainSpinner()

                // The success action runs only after polling confirms the site advisor is enabled.
                runAction(currentActivity, actionModel.onSafeBrowsingConnectingSuccessAction)

                if (fieldKey != null) {
                    viewModel.notifyToggleChange(fieldKey, FTToggleState.on)
                }

                // The label makes the command, not the coroutine scope, the receiver of
                // postActionResult.
                this@StartSafeBrowsingActionCommand.postActionResult(context,
                    ActionResult(actionModel, ActionStatus.SUCCESS))
                InstabugUtils.endFlowSuccess("safe_browsing_flow");
            }

            if (hideLoader) {
                currentActivity.hideMainSpinner()
            } else {
                currentActivity.showMainSpinner()
            }

            if (fieldKey != null) {
                // Shows the loading state until the child coroutine sets the toggle to on.
                viewModel.notifyToggleChange(fieldKey, FTToggleState.loading)
            }

            try {
                // The 5000 ms limit covers both initialization waits and the flag reset. If it
                // runs out, a TimeoutCancellationException reaches the catch below, and
                // enableSiteAdvisor is skipped.
                withTimeout(5000) {
                    // Stops at the first Success emission, so this returns as soon as the SDK
                    // reports it is initialized.
                    safeBrowsingImpl.initializeStateFlow.takeWhile {
                        it !is StateFlowManager.GenericState.Success<*>
                    }.collect {
                        Timber.tag("SafeExe")
                            .d("StartSafeBrowsingActionCommand - waiting for SDK to be initialized...")
                    }

                    Timber.tag("SafeExe").d("StartSafeBrowsingActionCommand - SDK initialized -> true")

                    // Waits until the site advisor init flow emits anything other than false.
                    safeBrowsingImpl.siteAdvisorInitStateFlow.takeWhile { it == false }.collect {

                    }

                    checkAndResetBackgroundSlientFlags()
                }

                safeBrowsingImpl.enableSiteAdvisor();

                // Runs in its own child coroutine so the 3 s wait before refreshing the screen
                // does not hold up this coroutine.
                launch {
                    delay(3000)
                    refreshSecurityRatingLandingScreen(currentActivity)
                }

            } catch (e: Exception) {
                LoggerUtils.logNeonError("ERROR", "1088", e.message!!, LoggerUtils.getLocation(TAG, "execution", e), context )
                Timber.tag("SafeExe").e("safe browsing not initialized")
                // The exception is caught, so the scope is not cancelled and the watcher coroutine
                // keeps running.
                runAction(currentActivity, actionModel.onSafeBrowsingErrorAction)
            }
        }
    }


}
