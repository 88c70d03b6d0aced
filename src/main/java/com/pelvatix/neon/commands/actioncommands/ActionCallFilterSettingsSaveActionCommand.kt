/*
 * Saves one call-filter rule, built from the form's "action" and "criteria" values, as the user
 * preferences for this device. The save result comes back through a callback, which starts its own
 * IO coroutine. On success it runs the model's success action on the UI thread, records an
 * analytics event, waits, and then refreshes the call-filter home tile. On error it runs the
 * failure action and records a failure event. Any exception thrown while reading the form or
 * starting the save is logged with code 2033 and also triggers the failure action.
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

class ActionCallFilterSettingsSaveActionCommand: Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {


        // If the context is not a NeonMainActivity or the action is not an IdSecureActionModel,
        // the method returns quietly: nothing is saved and no action runs.
        val activity = context as? NeonMainActivity ?: return
        val actionModel = actionWrapper.action as? IdSecureActionModel ?: return


        CoroutineScope(Dispatchers.IO).launch {
            try {

                // A missing param map, or a missing or non-String value for either key, throws
                // here and lands in the catch below. For example, a null "criteria" gives "Missing
                // selection.", which is logged before the failure action runs.
                val requestParams = actionWrapper.requestParams ?: throw Exception("No values from form.")

                val action = requestParams["action"] as? String
                    ?:throw  Exception("Missing selection.")
                val criteria = requestParams["criteria"] as? String
                    ?:throw  Exception("Missing selection.")

                // The request carries exactly one CallTreatment, made from the two form values.
                val callFilterModel = CallFilter(listOf(
                    CallTreatment(action = action, criteria = criteria)))

                val sendPreferenceModel = PreferencesModel(
                    serviceSettings = ServiceSettingsInfo(callFilterModel))

                // Only Success and Error completions are matched. Any other ApiCompletion skips
                // both branches and still reaches the tile update below.
                UnifiedInfraServicesImpl.getInstance().saveUserPreferences(
                    NeonUser.deviceId, sendPreferenceModel,
                    { completion: ApiCompletion ->
                        // Handle the save result off the main thread
                        CoroutineScope(Dispatchers.IO).launch {


                            when (completion) {
                                is ApiCompletion.Success<*> -> {

                                    // The success action is handed to the UI thread. This
                                    // coroutine then carries on without waiting for it.
                                    actionModel.successAction?.let {
                                        it.executeActionOnUiThread(activity)
                                    }

                                    // The analytics event is sent from its own coroutine, so
                                    // tracking never holds up the delay and tile update. It reuses
                                    // the captured action and criteria values.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        // Localytics analytics
                                        NeonApplication.localytics.trackEvent(
                                            "event_cf_change_settings_success",
                                            mapOf("action" to action, "criteria" to criteria)
                                        )
                                    }


                                    // Pauses this coroutine, so the tile update happens about two
                                    // seconds after the success action is dispatched.
                                    delay(2000)

                                }

                                is ApiCompletion.Error<*> -> {
                                    actionModel.failureAction?.let {
                                        it.executeActionOnUiThread(activity)
                                    }

                                    CoroutineScope(Dispatchers.IO).launch {
                                        // Localytics analytics
                                        NeonApplication.localytics.trackEvent(
                                            "event_cf_change_settings_failure",
                                            mapOf("action" to action, "criteria" to criteria)
                                        )
                                    }

                                    // Leaves the callback coroutine started above, so a failed
                                    // save never refreshes the home tile.
                                    return@launch
                                }

                            }

                            // Update the home page tile

                            // 1. Get the ViewModel
                            val vm = ViewModelProvider(activity).get(NeonFeatureViewModel::class.java)

                            // 2. Call the updater
                            // Pass both context and ID
                            vm.updateHomePageTileBasedOnFeatureId(activity, FeatureId.callFilterId)

                        }
                    }
                )



            } catch (e: Exception) {

                // This catch only sees exceptions thrown before or during the saveUserPreferences
                // call. Exceptions inside the callback's coroutine are not caught here.
                LoggerUtils.logNeonError("ERROR", "2033", e.message?:"Unknown error",
                    LoggerUtils.getLocation("ActionCallFilterSettingsSave","execute", e), context)
                actionModel.failureAction?.let {

                    it.executeActionOnUiThread(activity)
                }

            }
        }





    }
}
