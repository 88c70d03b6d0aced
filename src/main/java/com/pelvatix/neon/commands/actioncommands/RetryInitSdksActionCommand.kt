package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.RetryInitSdksActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.NeonSdkHelper
import com.pelvatix.neon.utils.executeActionOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Retries the failed initialization of a security sdk if it failed.
 *
 * It assumes telteno may fail due to too many devices and will handle this use case accordingly.
 * @param actionWrapper Wrapper of an [RetryInitSdksActionModel]
 * @param context The calling [NeonMainActivity]
 */
class RetryInitSdksActionCommand: Command{
    private val TAG = javaClass.name
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Runs on the main thread because the spinner calls and the actions it fires touch the
        // activity's UI; every failure inside is caught below and logged instead of crashing.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Only a NeonMainActivity can host this command; any other context throws here and
                // ends in the catch block, with no action fired.
                val activity = context as? NeonMainActivity ?: throw NullPointerException("activity")
                activity.hideMainSpinner()

                val model = actionWrapper.action as? RetryInitSdksActionModel ?: throw NullPointerException("action")
                model.redirectAction?.let { a -> a.executeActionOnUiThread(activity)}

                if(!model.background) activity.showMainSpinner()

                // If there is no completion action, turn the success into completion if it exists
                if(model.completionAction == null && model.onAnySdkFailRetryAction == null)
                    // Success doubles as completion only when neither completion nor a retry
                    // action was given, so a failed-but-retryable telteno path still has somewhere
                    // to go.
                    model.completionAction = model.successAction

                // Retry the sdks that failed
                Timber.tag(TAG)
                    .d("before  reInitSdks macafee " + NeonSdkHelper.mcafee.status + " telteno " + NeonSdkHelper.telteno.status)
                // Status, attempts and maxDevicesReached are all read from NeonSdkHelper after
                // this call, so every branch below depends on it running first. A missing mdn is
                // passed as an empty string rather than skipping the retry.
                NeonSdkHelper.reInitSdks(context as NeonMainActivity, AuthManager.mdn?: "")
                Timber.tag(TAG)
                    .d("after reInitSdks telteno " + NeonSdkHelper.telteno.status + " macafee " + NeonSdkHelper.mcafee.status)

                activity.hideMainSpinner()

                // With IDS, either sdk succeeding counts as success; without it, only mcafee
                // decides the outcome.
                if (NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.IDS)) {
                    if (NeonSdkHelper.mcafee.status) {
                        Timber.tag(TAG).d("Success, mcafee initialized")
                        model.successAction?.let { a -> a.executeActionOnUiThread(activity)}

                        //Check if Telteno fails (max devices reached)
                        //Still proceed but give proper errors and messages based on front end.
                        if(!NeonSdkHelper.telteno.status){
                            // The max-device error action comes from the shared TemplateViewModel
                            // constants, so it is fetched only when telteno failed.
                            val viewModel = ViewModelProvider(
                                context as AppCompatActivity,
                                AtomicBaseActivity.ftAtomicViewModelFactory
                            ).get(TemplateViewModel::class.java)

                            val actionsConstantsMap = viewModel.getActionsConstantsMap() ?: HashMap()
                            val a  = actionsConstantsMap["hm_max_device_error_action"]
                            // Reaching the device limit shows its dedicated error instead of a
                            // retry, but only if that constant action exists; otherwise it falls
                            // back to the attempt count.
                            if(NeonSdkHelper.telteno.maxDevicesReached && a != null){
                                a.executeActionOnUiThread(activity)
                            } else{
                                // Attempts 0 to 3 allow another retry; from 4 on the final action
                                // is sent instead.
                                if (NeonSdkHelper.telteno.attempts < 4) {
                                    model.onAnySdkFailRetryAction?.let { a -> a.executeActionOnUiThread(activity)}
                                }
                                else{
                                    // send out the final complete action - all attempts exhausted
                                    model.onAnySdkFailFinalAction?.let { a -> a.executeActionOnUiThread(activity)}
                                }
                            }

                        }
                    } else {
                        //Mcafee failed: check if too many attempts were made
                        if (NeonSdkHelper.mcafee.attempts < 4) {
                            // The retry or final action for mcafee fires before telteno is
                            // checked, so one run can also fire success, completion or failure
                            // afterwards.
                            model.onAnySdkFailRetryAction?.let { a -> a.executeActionOnUiThread(activity)}
                        } else {
                            model.onAnySdkFailFinalAction?.let { a -> a.executeActionOnUiThread(activity)}
                        }

                        Timber.tag(TAG).e("mcafee not initialized, but checking telteno...")
                        if (NeonSdkHelper.telteno.status) {
                            Timber.tag(TAG).d("Success, telteno initialized")
                            model.successAction?.let { a -> a.executeActionOnUiThread(activity)}
                        }
                        else {
                            //Both failed, check if too many attempts were made
                            if(NeonSdkHelper.telteno.attempts < 4) {
                                Timber.tag(TAG).e("telteno init failed on attempt #" + NeonSdkHelper.telteno.attempts)
                                //Not showing retry page: pass into next workflow/if check
                                model.completionAction?.let { a -> a.executeActionOnUiThread(activity)}
                            }
                            else{
                                Timber.tag(TAG).e("Total app wide SDK failure, no more attempts")
                                model.failureAction?.let { a -> a.executeActionOnUiThread(activity)}
                            }
                        }
                        // Stops here so nothing after the IDS branch runs once the mcafee-failure
                        // outcomes have been dispatched.
                        return@launch
                    }
                } else {
                    if (NeonSdkHelper.mcafee.status) {
                        Timber.tag(TAG).d("Success, mcafee initialized")
                        model.successAction?.let { a -> a.executeActionOnUiThread(activity)}
                        return@launch

                    } else if (NeonSdkHelper.mcafee.attempts < 4) {
                        Timber.tag(TAG).e("Mcafee init failed on attempt #" + NeonSdkHelper.mcafee.attempts)
                        //Not showing retry page, proceeding to next page
                        model.completionAction?.let { a -> a.executeActionOnUiThread(activity)}
                        // Both completion and retry fire on this path, completion first.
                        model.onAnySdkFailRetryAction?.let { a -> a.executeActionOnUiThread(activity)}


                    } else {
                        Timber.tag(TAG).e("Total app wide SDK failure, no more attempts")
                        model.failureAction?.let { a -> a.executeActionOnUiThread(activity)}
                        // Failure fires before the final action, and both fire when mcafee has
                        // used 4 or more attempts.
                        model.onAnySdkFailFinalAction?.let { a -> a.executeActionOnUiThread(activity)}
                    }
                }
            } catch (e: Exception) {
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1081",
                    e.message!!,
                    LoggerUtils.getLocation(TAG, "execution", e),
                    context
                )
                Timber.tag(TAG).e(e)
            }
        }
    }
}
