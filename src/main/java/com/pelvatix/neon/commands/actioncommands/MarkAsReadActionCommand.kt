/*
 * Marks alert-center notifications as read, for one alert or for a batch, in response to an action
 * handed to the command. execute runs on an IO coroutine, stops quietly when the activity reports
 * no network, shows the main spinner, then reads the mark type and the selected IDs from the
 * action wrapper. The individual path first looks up the stored alert and calls the update API
 * only when that alert is unread. The batch path sends the selected IDs, or asks to mark all
 * alerts when none are selected. Completions log the outcome and run the action's success or
 * failure action on the UI thread.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.ui.viewmodels.UpdateFieldViewModel
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.room.AlertsNotificationsEntity
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.AlertViewModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterRequestType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MarkAsReadActionCommand : Command {

    companion object {
        const val TAG = "MarkAsReadActionCommand"
        /**
         * Values compared against the action's markAsReadType parameter; the comparison ignores
         * case, so "Individual" also selects the single-alert path.
         */
        const val BATCH_SELECT = "batchSelect"
        const val INDIVIDUAL = "individual"
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            // The command relies on the context being a NeonMainActivity, since its spinner and
            // its view models are used on every path.
            val activity = context as NeonMainActivity
            val networkConnectionStatusHelper = (context as? NeonMainActivity)?.networkConnectionStatusHelper
            // With no network the coroutine returns before the spinner is shown, so nothing needs
            // hiding and neither the success nor the failure action runs. If the helper is null,
            // the check is skipped and the command proceeds.
            if (networkConnectionStatusHelper != null) {
                if (!networkConnectionStatusHelper.isNetworkAvailable()) {
                    return@launch
                }
            }
            activity.showMainSpinner()
            try {
                // A missing or wrongly typed action or mark type throws here; the catch below logs
                // it and hides the spinner that was just shown.
                val action =
                    actionWrapper.action as? NeonActionModel ?: throw NullPointerException("action")
                val markAsReadType = actionWrapper.action?.extraParameters?.get("markAsReadType")
                    ?: throw NullPointerException("markAsReadType")
                // Only the individual path uses this value; a value that is not a String becomes
                // null.
                val alertID = action.extraParameters?.get("alertID") as? String
                val updateFieldViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(
                    UpdateFieldViewModel::class.java
                )

                // Retrieve selected notification IDs, filtering for 'true' values.
                val alertIDs = when {
                    // Request params take precedence over form values, and only keys mapped to
                    // Boolean true are kept. For example, {"a1": true, "a2": false, "a3": "yes"}
                    // yields ["a1"].
                    !actionWrapper.requestParams.isNullOrEmpty() -> {
                        actionWrapper.requestParams?.filterValues { it as? Boolean == true }?.keys?.toMutableList()
                    }
                    updateFieldViewModel.formValues != null -> {
                        updateFieldViewModel.formValues?.filterValues { it as? Boolean == true }?.keys?.toMutableList()
                    }
                    else -> {
                        // A null list makes the batch path send MARK_ALL_READ.
                        null
                    }
                }

                if (markAsReadType.equals(INDIVIDUAL, true)) {
                    if (!alertID.isNullOrEmpty()) {
                        markSpecificNotificationAsRead(context, alertID, action)
                    }
                } else if (markAsReadType.equals(BATCH_SELECT, true)) {
                    markAllNotificationAsRead(context, alertIDs, action)
                }
            } catch (e: Exception) {
                Timber.e(e, "Error executing MarkAsReadActionCommand")
                activity.hideMainSpinner()
            }
        }
    }

    private suspend fun markSpecificNotificationAsRead(
        context: Context,
        id: String,
        action: NeonActionModel
    ) {
        val unifiedInfraServices = UnifiedInfraServicesImpl.getInstance()
        val activity = context as NeonMainActivity
        val alertViewModel = ViewModelProvider(activity).get(AlertViewModel::class.java)
        Timber.d("markSpecificNotificationAsRead id = $id check is read")
        // The stored alert is fetched first so that an alert already marked read does not cause a
        // network update; the callback handles the result.
        alertViewModel.repository.getAlertNotificationDetailsById(id) { result ->
            markSpecificNotificationCompleted(
                activity, id, context, action, alertViewModel, result
            )
        }
    }

    private fun markSpecificNotificationCompleted(
        activity: NeonMainActivity,
        id: String,
        context: Context,
        action: NeonActionModel,
        alertViewModel: AlertViewModel,
        result: ApiCompletion
    ) {
        if (result is ApiCompletion.Success<*>) {
            val alertsNotificationsEntity = result.data as? AlertsNotificationsEntity
            // This is true only when an entity was found and is unread. A missing entity, or a
            // result of another type, falls through to the already-read branch.
            if (alertsNotificationsEntity?.isRead == false) {
                // The update call is launched on a fresh IO coroutine because this code runs
                // inside the lookup callback.
                CoroutineScope(Dispatchers.IO).launch {
                    alertViewModel.repository.updateAlertsNotifications(
                        NeonUser.deviceId,
                        AlertCenterRequestType.MARK_SPECIFIC_READ,
                        mutableListOf(id)
                    ) { result ->
                        handleMarkResult(activity, id, context, action, result)
                    }
                }
            } else {
                activity.hideMainSpinner()
                Timber.d("markSpecificNotificationAsRead id = $id skipping mark as read")
                val location = LoggerUtils.getLocation(
                    TAG, AlertCenterRequestType.MARK_SPECIFIC_READ.name
                )
                LoggerUtils.log(
                    "INFO",
                    "2234",
                    "$id already marked as read",
                    location,
                    context
                )
                // An alert that is already read counts as success, so the success action still
                // runs.
                action.successAction?.let {
                    it.executeActionOnUiThread(context)
                }
            }
        } else if (result is ApiCompletion.Error<*>) {
            val location = LoggerUtils.getLocation(
                TAG, AlertCenterRequestType.MARK_SPECIFIC_READ.name
            )
            LoggerUtils.logNeonError(
                "ERROR",
                "2233",
                "${result.error}",
                location,
                context
            )
            action.failureAction?.let {
                it.executeActionOnUiThread(context)
            }
        }
    }

    /**
     * Completes a single-alert update by hiding the spinner, refreshing the alert state on
     * success, logging, and running the matching follow-up action.
     */
    private fun handleMarkResult(
        activity: NeonMainActivity,
        id: String,
        context: Context,
        action: NeonActionModel,
        result: ApiCompletion
    ) {
        activity.hideMainSpinner()
        if (result is ApiCompletion.Success<*>) {
            // LiveData.value may only be set on the main thread. Setting the id delivers it to
            // current observers right away, and the posted empty string then replaces it, so later
            // observers do not receive the same id again.
            CoroutineScope(Dispatchers.Main).launch {
                val alertViewModel = ViewModelProvider(activity).get(AlertViewModel::class.java)
                alertViewModel.alertData.value = id
                alertViewModel.alertData.postValue("")
                // The badge is refreshed after the alert data changes, so its count can take the
                // new read state into account.
                alertViewModel.updateBottomNavBadge()
            }

            val location = LoggerUtils.getLocation(
                TAG, AlertCenterRequestType.MARK_SPECIFIC_READ.name
            )
            LoggerUtils.log(
                "INFO", "2230", "$id marked as read", location, context
            )
            action.successAction?.let {
                it.executeActionOnUiThread(context)
            }
        } else if (result is ApiCompletion.Error<*>) {
            val location = LoggerUtils.getLocation(
                TAG, AlertCenterRequestType.MARK_SPECIFIC_READ.name
            )
            LoggerUtils.logNeonError(
                "ERROR",
                "2223",
                "${result.error}",
                location,
                context
            )
            action.failureAction?.let {
                it.executeActionOnUiThread(context)
            }
        }
    }

    private suspend fun markAllNotificationAsRead(
        context: Context, alertIDs: MutableList<String>?, action: NeonActionModel
    ) {
        val unifiedInfraServices = UnifiedInfraServicesImpl.getInstance()
        val activity = context as NeonMainActivity
        val alertViewModel = ViewModelProvider(activity).get(AlertViewModel::class.java)
        // The unread count is read before the update runs, so it reflects the state before marking
        // and can be compared with the number of selected IDs.
        val unreadAlertNotificationsCount = alertViewModel.repository.getAlertsNotificationsCount()

        alertViewModel.repository.updateAlertsNotifications(
            NeonUser.deviceId, when {
                // An empty list is treated like null and becomes MARK_ALL_READ; the list itself is
                // still passed along.
                !alertIDs.isNullOrEmpty() -> AlertCenterRequestType.MARK_SPECIFIC_READ
                else -> AlertCenterRequestType.MARK_ALL_READ
            }, alertIDs
        ) { result ->
            activity.hideMainSpinner()
            if (result is ApiCompletion.Success<*>) {
                Timber.d("All alerts marked as read")
                val location = LoggerUtils.getLocation(
                    TAG,
                    AlertCenterRequestType.MARK_ALL_READ.name
                )
                LoggerUtils.log(
                    "INFO",
                    "2231",
                    "${alertIDs?.size} alerts marked as read",
                    location, context
                )
                // The messages come from the template string constants under
                // "notification_messages". If that entry is missing or not a HashMap, the message
                // is null and the title is left unchanged.
                val notificationMessagemap =
                    AtomicBaseActivity.ftAtomicViewModelFactory.let {
                        ViewModelProvider(
                            context as AppCompatActivity, it
                        ).get(TemplateViewModel::class.java)
                    }.getStringConstantsMap()?.get("notification_messages") as? HashMap<String, Any>

                val message = notificationMessagemap?.let { messagemap ->
                    when {
                        // The whole-set check comes first, so selecting every unread alert shows
                        // allMarkedRead rather than singleMarkedRead. With 5 unread: 5 IDs gives
                        // allMarkedRead, 1 ID gives singleMarkedRead, and 3 IDs gives "3" followed
                        // by the multipleMarkedRead text.
                        alertIDs != null && unreadAlertNotificationsCount == alertIDs.size -> {
                            messagemap["allMarkedRead"] as String?
                        }
                        alertIDs.isNullOrEmpty() -> {
                            messagemap["allMarkedRead"] as String?
                        }
                        // Past the null-or-empty check, alertIDs is known to be non-null, so size
                        // can be read directly.
                        alertIDs.size == 1 -> {
                            messagemap["singleMarkedRead"] as String?
                        }
                        else -> {
                            "${alertIDs.size}${messagemap["multipleMarkedRead"]}"
                        }
                    }
                }

                // The title is changed only when the success action is an
                // OpenLocalTemplateActionModel whose postAction carries an
                // FTNotificationMoleculeModel. That model is changed in place before the success
                // action executes it.
                if (!message.isNullOrBlank()) {
                    (action.successAction as? OpenLocalTemplateActionModel)?.postAction?.let {
                        ((it as? FTNotificationActionModel)?.notification as? FTNotificationMoleculeModel)?.apply {
                            this.title = message
                        }
                    }
                }
                action.successAction?.let {
                    it.executeActionOnUiThread(context)
                }
            } else if (result is ApiCompletion.Error<*>) {
                // A failed batch update logs the error and runs the failure action, whatever
                // request type was sent.
                Timber.e("Error marking all alerts as read")
                val location = LoggerUtils.getLocation(
                    TAG,
                    AlertCenterRequestType.MARK_ALL_READ.name
                )
                LoggerUtils.logNeonError(
                    "ERROR",
                    "2220",
                    "${result.error}",
                    location, context
                )
                action.failureAction?.let {
                    it.executeActionOnUiThread(context)
                }
            }
        }
    }
}
