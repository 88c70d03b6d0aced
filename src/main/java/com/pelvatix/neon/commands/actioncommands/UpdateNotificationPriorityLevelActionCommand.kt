/*
 * Saves the user's choice of notification priority levels to the preferences service, then runs
 * the action's success or failure follow-up. execute casts the context to the main activity and
 * launches a coroutine on the Default dispatcher. The coroutine builds the priority list, shows
 * the spinner and passes a completion callback to saveUserPreferences. On success the returned
 * JSON is parsed with Gson and cached on NeonUser; on error the failure is logged. Exceptions
 * thrown inside the coroutine's try block are logged and shown through showExceptionError on the
 * UI thread.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.google.gson.Gson
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.PreferencesModel
import com.pelvatix.uafinfra.tpdApis.model.PreferencesTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class UpdateNotificationPriorityLevelActionCommand : Command {
    /**
     * Fully qualified class name, used as the log tag and as the location passed to LoggerUtils.
     */
    private val TAG = UpdateNotificationPriorityLevelActionCommand::class.java.name
    /**
     * Saves which notification priority levels the user receives.
     * "high" is always included; "low" and "medium" come from the request params
     * or fall back to the user's current settings.
     *
     * "requestParams": {"low": true, "medium": true},
     * "successAction": [],
     * "failureAction": []
     */

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val unifiedInfraServices = UnifiedInfraServicesImpl.getInstance()
        Timber.tag("UpdateNotificationPriorityLevelActionCommand").d("enter execute")
        // The context must be an AtomicMainActivity; this cast runs before the try block, so any
        // other context throws from execute itself rather than reaching the catch.
        val activity = context as AtomicMainActivity
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // A missing action throws here and ends up as an error page notification through
                // the catch block.
                val action =
                    actionWrapper.action as NeonActionModel? ?: throw Exception("Cannot get action.")
                // For customers who are not eligible nothing is saved and neither the success nor
                // the failure action runs.
                if (NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
                    val requestParams = actionWrapper.requestParams
                        ?: throw Exception("Cannot get request params.")
                    // A key that is present overrides the stored setting, and its value must be a
                    // non-null Boolean or the cast throws into the catch; a missing key keeps the
                    // user's current setting.
                    val includeLow =
                        if (requestParams.containsKey("low")) requestParams["low"] as Boolean else NeonUser.hasLowPriorityNotifications
                    val includeMedium = if (requestParams.containsKey("medium")) requestParams["medium"] as Boolean else NeonUser.hasMediumPriorityNotifications

                    // "high" is always first in the list; for example {"low": true} with medium
                    // currently off gives ["high", "low"].
                    val notificationLevels = when {
                        includeLow && includeMedium -> listOf("high", "medium", "low")
                        includeLow -> listOf("high", "low")
                        includeMedium -> listOf("high", "medium")
                        else -> listOf("high")
                    }

                    val preferencesModel = PreferencesModel(
                        notifications = PreferencesTypes(
                            priority = notificationLevels
                        )
                    )

                    activity.showMainSpinner()
                    //save user's preferences
                    unifiedInfraServices.saveUserPreferences(
                        NeonUser.deviceId,
                        preferencesModel
                    ) {
                        Timber.tag(TAG).d("saveUserPreference $it")
                        when (it) {
                            is ApiCompletion.Success<*> -> {
                                activity.hideMainSpinner()
                                // The service result is read as an org.json object and converted
                                // to a Gson JsonObject so the shared Gson instance can map it to
                                // PreferencesModel.
                                val resultJson = it.data as JSONObject
                                val gson: Gson = FTModelSupplier.GSON()
                                val jsonObject = resultJson.toGsonJsonObject()
                                val preferences: PreferencesModel =
                                    gson.fromJson(jsonObject, PreferencesModel::class.java)
                                // The cache is replaced with what the server returned, not with
                                // the model that was sent.
                                NeonUser.userPreferences = preferences
                                Timber.tag(TAG).d("Preferences updated successfully")
                                // The lambda parameter shadows the outer action; a null
                                // successAction means nothing further happens after the spinner is
                                // hidden.
                                action.successAction?.let { action ->
                                    action.executeActionOnUiThread(context)
                                }
                            }

                            is ApiCompletion.Error<*> -> {
                                // Service errors are logged with code 1096, which keeps them apart
                                // from the 1097 used for exceptions in the catch block.
                                LoggerUtils.logNeonError(
                                    "ERROR",
                                    "1096",
                                    "${it.error}",
                                    LoggerUtils.getLocation(
                                        TAG,
                                        "saveUserPreferences"
                                    ),
                                    context
                                )
                                activity.hideMainSpinner()
                                Timber.tag(TAG).e("Failed to update preferences")
                                action.failureAction?.let { action ->
                                    action.executeActionOnUiThread(context)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The exception itself is passed into the location, so the log carries it together
                // with its message.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1097",
                    "${e.message!!}",
                    LoggerUtils.getLocation(
                        TAG,
                        "execution",
                        e
                    ),
                    context
                )
                Timber.e(e.message)
                // showExceptionError changes the UI, so it is posted to the UI thread from this
                // background coroutine.
                activity.runOnUiThread {
                    showExceptionError(activity, e)
                }
            }
        }
    }

    companion object {
        /** Hides the spinner and shows the exception message as an error page notification; must run on the UI thread. */
        @JvmStatic
        fun showExceptionError(activity: AtomicMainActivity, e: Exception) {
            // show the failure as an error page notification
            activity.hideMainSpinner()
            // Builds a showPageNotification action around an error-styled ftNotification molecule.
            val action = FTNotificationActionModel()
            action.actionType = FTMolecules.ACTION.showPageNotification.toString()
            val notification = FTNotificationMoleculeModel()
            notification.moleculeName = "ftNotification"
            notification.title = "Error"
            // The exception message becomes the subtitle, so an exception without a message leaves
            // it null.
            notification.subTitle = e.message
            notification.style = "error"
            action.notification = notification
            // The notification is shown by running it through the activity's own action pipeline,
            // wrapped in an ActionWrapper.
            activity.executeAction(ActionWrapper(action))

        }
    }
}
