/*
 * Runs the whole command in an IO coroutine. execute checks the network, shows the spinner and
 * works out which ids to change. markAsUnread picks the request type and calls the alert
 * repository. handleCompletion hides the spinner, updates the alert LiveData and the badge, logs,
 * and runs the success or failure action. Every early return after the spinner appears hides it
 * again, and so does the catch.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.viewmodels.UpdateFieldViewModel
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.AlertViewModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterRequestType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Marks alerts of the alerts center as unread: one alert ("individual", by its "alertID") or the
 * selected ones ("batchSelect"; none selected means all). The counterpart of
 * MarkAsReadActionCommand, with the same parameters.
 */
class MarkAsUnReadActionCommand : Command {

    companion object {
        const val TAG = "MarkAsUnReadActionCommand"
        /**
         * Both type values are compared with the extra parameter ignoring case.
         */
        const val BATCH_SELECT = "batchSelect"
        const val INDIVIDUAL = "individual"
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val activity = context as NeonMainActivity
            val networkConnectionStatusHelper = activity.networkConnectionStatusHelper
            // A null helper is treated as online. When offline, this returns before the spinner is
            // shown and runs no action at all.
            if (networkConnectionStatusHelper != null && !networkConnectionStatusHelper.isNetworkAvailable()) {
                return@launch
            }
            activity.showMainSpinner()
            try {
                val action =
                    actionWrapper.action as? NeonActionModel ?: throw NullPointerException("action")
                // Falls back to the "markAsReadType" key, so extra parameters written for the read
                // command also work here. If neither key is present, the thrown exception is
                // caught below and the spinner is hidden.
                val markAsUnReadType = action.extraParameters?.get("markAsUnReadType")
                    ?: action.extraParameters?.get("markAsReadType")
                    ?: throw NullPointerException("markAsUnReadType")
                val alertID = action.extraParameters?.get("alertID")
                val updateFieldViewModel = ViewModelProvider(context as ViewModelStoreOwner)
                    .get(UpdateFieldViewModel::class.java)

                // Only keys whose value is Boolean true count as selected.
                val alertIDs = when {
                    // Non-empty request params take precedence over the form values. For example,
                    // {"a1": true, "a2": false, "a3": "true"} gives ["a1"], because a string
                    // "true" is not a Boolean. Request params with no true value give an empty
                    // list; they do not fall through to the form values.
                    !actionWrapper.requestParams.isNullOrEmpty() ->
                        actionWrapper.requestParams?.filterValues { it as? Boolean == true }?.keys?.toMutableList()
                    updateFieldViewModel.formValues != null ->
                        updateFieldViewModel.formValues?.filterValues { it as? Boolean == true }?.keys?.toMutableList()
                    else -> null
                }

                // "individual" needs an alertID and sends just that one. "batchSelect" sends
                // whatever alertIDs resolved to, which may be null or empty. Any other type hides
                // the spinner and ends without running an action.
                val ids: MutableList<String>? = if (markAsUnReadType.equals(INDIVIDUAL, true)) {
                    if (alertID.isNullOrEmpty()) {
                        activity.hideMainSpinner()
                        return@launch
                    }
                    mutableListOf(alertID)
                } else if (markAsUnReadType.equals(BATCH_SELECT, true)) {
                    alertIDs
                } else {
                    activity.hideMainSpinner()
                    return@launch
                }
                markAsUnread(activity, ids, action)
            } catch (e: Exception) {
                Timber.e(e, "Error executing MarkAsUnReadActionCommand")
                activity.hideMainSpinner()
            }
        }
    }

    private suspend fun markAsUnread(
        activity: NeonMainActivity,
        alertIDs: MutableList<String>?,
        action: NeonActionModel
    ) {
        val alertViewModel = ViewModelProvider(activity).get(AlertViewModel::class.java)
        // Null and empty are treated alike. For example, batchSelect with nothing ticked sends
        // MARK_ALL_UNREAD, still passing the empty list or null as the ids.
        val requestType = if (alertIDs.isNullOrEmpty()) {
            AlertCenterRequestType.MARK_ALL_UNREAD
        } else {
            AlertCenterRequestType.MARK_SPECIFIC_UNREAD
        }
        alertViewModel.repository.updateAlertsNotifications(
            NeonUser.deviceId, requestType, alertIDs
        ) { result ->
            handleCompletion(activity, alertIDs, action, alertViewModel, requestType, result)
        }
    }

    private fun handleCompletion(
        activity: NeonMainActivity,
        alertIDs: List<String>?,
        action: NeonActionModel,
        alertViewModel: AlertViewModel,
        requestType: AlertCenterRequestType,
        result: ApiCompletion
    ) {
        activity.hideMainSpinner()
        val location = LoggerUtils.getLocation(TAG, requestType.name)
        if (result is ApiCompletion.Success<*>) {
            CoroutineScope(Dispatchers.Main).launch {
                // Observers see the changed id once, then the value is cleared.
                alertIDs?.singleOrNull()?.let { alertViewModel.alertData.value = it }
                alertViewModel.alertData.postValue("")
                alertViewModel.updateBottomNavBadge()
            }
            // A null list logs "all", and an empty list logs "0".
            LoggerUtils.log("INFO", "2232", "${alertIDs?.size ?: "all"} alerts marked as unread", location, activity)
            // The success action does not wait for the main-thread LiveData and badge update
            // launched above.
            action.successAction?.executeActionOnUiThread(activity)
        } else if (result is ApiCompletion.Error<*>) {
            LoggerUtils.logNeonError("ERROR", "2224", "${result.error}", location, activity)
            action.failureAction?.executeActionOnUiThread(activity)
        }
    }
}
