/*
 * Saves an on/off call filter choice as a user preference, then reports how the save went. execute
 * checks the context and action types and shows the spinner. On an IO coroutine it turns the
 * boolean into a single call treatment, wraps it in a PreferencesModel, and sends it with the
 * device id to saveUserPreferences. The completion callback runs the success or failure action on
 * the UI thread and tracks an analytics event with the chosen action and criteria. On success it
 * also waits two seconds and then refreshes the call filter home tile; exceptions raised while
 * building or sending the request go to the catch block.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.CallFilter
import com.pelvatix.uafinfra.tpdApis.model.CallTreatment
import com.pelvatix.uafinfra.tpdApis.model.PreferencesModel
import com.pelvatix.uafinfra.tpdApis.model.ServiceSettingsInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Saves the call filter preference and refreshes the call filter home tile
 */
class ActionCallFilterSettingsActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {

        // If the context is not a NeonMainActivity or the action is not an IdSecureActionModel,
        // execute returns at once, so no spinner is shown and no request is sent.
        val mainActivity = context as? NeonMainActivity ?: return
        val actionModel = actionWrapper.action as? IdSecureActionModel ?: return

        // This code hides the spinner only in the catch branch, and only when there is no failure
        // action.
        mainActivity.showMainSpinner()

        CoroutineScope(Dispatchers.IO).launch {
            // A "callFilterStatus" string in extraParameters wins whenever present: "true" in any
            // letter case gives true, and any other string gives false. The requestParams value is
            // read only when that key or map is missing, and anything but a Boolean true there
            // gives false.
            try {
                // Extract callFilterStatus from extraParameters or requestParams
                val callFilterStatus = actionModel.extraParameters?.get("callFilterStatus")?.toBoolean()
                    ?: ((actionWrapper.requestParams?.get("callFilterStatus") as? Boolean) == true)

                // Example: status true sends action "voicemail" with criteria "high", while false
                // sends "none" with "low". The same pair is later used as the analytics
                // attributes.
                val action = if (callFilterStatus) "voicemail" else "none"
                val criteria = if (callFilterStatus) "high" else "low"

                // Build preferences model
                val callTreatment = CallTreatment(action = action, criteria = criteria)
                // The request always carries exactly one treatment.
                val callTreatmentList = listOf(callTreatment)
                val callFilter = CallFilter(callTreatment = callTreatmentList)
                val serviceSettingsInfo = ServiceSettingsInfo(callFilter = callFilter)
                val preferencesModel = PreferencesModel(serviceSettings = serviceSettingsInfo)

                // Make API call
                UnifiedInfraServicesImpl.getInstance().saveUserPreferences(
                    NeonUser.deviceId,
                    preferencesModel
                ) { completion ->

                    CoroutineScope(Dispatchers.IO).launch {

                        // The callback body runs in its own IO coroutine so that the later delay
                        // can suspend.
                        when (completion) {
                            is ApiCompletion.Success<*> -> {
                                // Execute success action
                                actionModel.successAction?.let {
                                    // The success action is dispatched to the UI thread with the
                                    // activity. A null successAction is simply skipped.
                                    it.executeActionOnUiThread(mainActivity)
                                }
                                // localytics
                                CoroutineScope(Dispatchers.IO).launch {
                                    NeonApplication.localytics.trackEvent(
                                        "event_cf_change_settings_success",
                                        mapOf(
                                            "action" to action, "criteria" to criteria
                                        )
                                    )
                                }

                                // Only the tile refresh waits for this 2000 ms suspension; the
                                // analytics launch above runs separately and does not wait.
                                delay(2000) // 2-second delay
                                // Fetch fresh data and update the tile
                                val viewModel = ViewModelProvider(mainActivity).get(
                                    NeonFeatureViewModel::class.java
                                )
                                // The provider is scoped to the activity, so this updates the view
                                // model instance the activity already holds.
                                viewModel.updateHomePageTileBasedOnFeatureId(mainActivity, FeatureId.callFilterId)
                            }
                            is ApiCompletion.Error<*> -> {
                                // Execute failure action
                                actionModel.failureAction?.let {
                                    it.executeActionOnUiThread(mainActivity)
                                }
                                // localytics
                                CoroutineScope(Dispatchers.IO).launch {
                                    NeonApplication.localytics.trackEvent(
                                        "event_cf_change_settings_failure",
                                        mapOf(
                                            "action" to action, "criteria" to criteria
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // The exception message is logged, or "Unknown error" when it is null, tagged with
                // a location built from the class label and method name.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "2032",
                    e.message ?: "Unknown error",
                    LoggerUtils.getLocation("ActionCallFilterSettings", "execute", e), context
                )

                // Execute failure action
                actionModel.failureAction?.let {
                    // When a failureAction exists it is run instead, and the spinner is hidden
                    // directly only when there is none.
                    it.executeActionOnUiThread(context)
                } ?: mainActivity.hideMainSpinner()
            }
        }
    }
}
