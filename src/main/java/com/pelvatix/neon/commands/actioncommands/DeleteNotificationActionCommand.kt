/*
 * Deletes alert-center notifications when an action fires, either one alert or a selected batch.
 * `execute` shows the main spinner on the main thread and reads `deleteType` and `alertID` from
 * the action's extra parameters. It then gathers the selected IDs and hands off to one of two
 * private methods. Each of those launches an IO coroutine that calls the alert repository's
 * `updateAlertsNotifications` with the device ID. Its completion callback hides the spinner, logs
 * the outcome, runs the action's success or failure action through `executeActionOnUiThread` and,
 * on success, refreshes the bottom-nav badge.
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

class DeleteNotificationActionCommand : Command {

    companion object {
        const val TAG = "DeleteNotificationActionCommand"
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The context is cast to NeonMainActivity before the try block, so callers must pass that
        // activity.
        CoroutineScope(Dispatchers.Main).launch {
            (context as NeonMainActivity).showMainSpinner()
            // A missing NeonActionModel or `deleteType` throws here and lands in the catch below,
            // which hides the spinner and logs.
            try {
                //handles deleting a single alert or a batch of alerts
                val action = actionWrapper.action as? NeonActionModel
                    ?: throw NullPointerException("action")

                val deleteType = action.extraParameters?.get("deleteType")
                    ?: throw NullPointerException("deleteType")

                val alertID = action.extraParameters?.get("alertID")
                // The UpdateFieldViewModel comes from the activity's store, so it holds the form
                // values already entered on that screen.
                val updateFieldViewModel = ViewModelProvider(context as ViewModelStoreOwner)[UpdateFieldViewModel::class.java]
                //get selected alertIDs from the request params, or else from the form values
                val alertIDs = if (!actionWrapper.requestParams.isNullOrEmpty()) {
                    // Only keys whose value is exactly Boolean true count as selected; for example
                    // {"a1": true, "a2": false, "a3": "yes"} gives ["a1"]. Form values are used
                    // only when requestParams is null or empty.
                    actionWrapper.requestParams?.filter { it.value == true }?.keys?.toMutableList()
                } else {
                    updateFieldViewModel.formValues?.filter { it.value == true }?.keys?.toMutableList()
                }

                when {
                    // Matching ignores case, so "Individual" also works; a null or empty `alertID`
                    // sends no request.
                    deleteType.equals("individual", ignoreCase = true) -> {
                        if (!alertID.isNullOrEmpty()) {
                            deleteIndividualNotification(context, alertID, action)
                        }
                    }

                    // The batch path always runs for "batchSelect", even when `alertIDs` is null
                    // or empty.
                    deleteType.equals("batchSelect", ignoreCase = true) -> {
                        deleteAllNotifications(context, alertIDs, action)
                    }

                }
            } catch (e: Exception) {
                context.hideMainSpinner()
                Timber.e(e, "Error executing $TAG")
            }
        }
    }

    /**
     * Picks the request type from the selection: a null or empty list means MARK_ALL_DELETE, while
     * any IDs mean MARK_SPECIFIC_DELETE. On success it can also rewrite the title of the success
     * notification.
     */
    private suspend fun deleteAllNotifications(
        context: Context,
        alertIDs: List<String>?,
        action: NeonActionModel,
    ) {
        val mainActivity = (context as NeonMainActivity)
        val alertViewModel = ViewModelProvider(mainActivity)[AlertViewModel::class.java]
        // The count is read before the delete so the success message can tell whether every alert
        // was selected.
        val alertNotificationCount = alertViewModel.repository.getAlertsNotificationsCount()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {

            alertViewModel.repository.updateAlertsNotifications(
                NeonUser.deviceId,
                if (!alertIDs.isNullOrEmpty()) AlertCenterRequestType.MARK_SPECIFIC_DELETE else AlertCenterRequestType.MARK_ALL_DELETE,
                alertIDs,
                {
                    // The spinner is hidden before branching, so it is dismissed on both success
                    // and error.
                    mainActivity.hideMainSpinner()
                    when (it) {
                        is ApiCompletion.Success<*> -> {
                            Timber.d("Success deleting all alerts")
                            LoggerUtils.log(
                                "INFO",
                                "2221",
                                "${alertIDs?.size} alerts deleted",
                                LoggerUtils.getLocation(TAG, "MARK_ALL_DELETE"),
                                context
                            )
                            //get notification messages map
                            val baseActivity: AppCompatActivity = context as AppCompatActivity
                            val viewModelFactory = AtomicBaseActivity.ftAtomicViewModelFactory
                            val _templateViewModel: TemplateViewModel =
                                ViewModelProvider(
                                    baseActivity,
                                    viewModelFactory
                                )[TemplateViewModel::class.java]
                            // The constants entry is cast unchecked to HashMap<String, String>; if
                            // it is missing or another type, `map` is null and the title is left
                            // unchanged.
                            val map =
                                (_templateViewModel.getStringConstantsMap()?.get("notification_messages") as? HashMap<String, String>)
                            if (map != null) {
                                // With 5 alerts: selecting 5 gives "allDeleted", selecting 3 gives
                                // "3" followed by the "multipleDeleted" text, and selecting 1
                                // gives "singleDeleted". An empty selection gives "allDeleted".
                                // The count check comes first, so if only 1 alert exists and it is
                                // selected, the result is "allDeleted" rather than
                                // "singleDeleted".
                                val deleteMessageText = when {
                                    alertNotificationCount == alertIDs?.size -> map["allDeleted"]
                                    !alertIDs.isNullOrEmpty() -> if (alertIDs.size == 1) {
                                        map["singleDeleted"]
                                    } else {
                                        "${alertIDs.size}${map["multipleDeleted"]}"
                                    }
                                    else -> map["allDeleted"]
                                }
                                // The title is written into the action model in place. This
                                // happens only when the success action is an
                                // OpenLocalTemplateActionModel whose postAction holds an
                                // FTNotificationMoleculeModel; otherwise the existing title stays.
                                if (!deleteMessageText.isNullOrBlank()) {
                                    (((action.successAction as? OpenLocalTemplateActionModel)?.postAction as? FTNotificationActionModel)?.notification as? FTNotificationMoleculeModel)?.title =
                                        deleteMessageText
                                }
                            }
                            // The success action runs only after the title is set, so the
                            // notification it shows carries the computed message. The badge is
                            // refreshed afterwards so it reflects the deletion.
                            action.successAction?.executeActionOnUiThread((mainActivity))
                            alertViewModel.updateBottomNavBadge()
                        }

                        is ApiCompletion.Error<*> -> {
                            Timber.e("Error deleting all alerts")
                            LoggerUtils.logNeonError(
                                "ERROR",
                                "2227",
                                "${it.error}",
                                LoggerUtils.getLocation(TAG, "MARK_ALL_DELETE"),
                                context
                            )
                            // On error, no message is rewritten; only the failure action runs, and
                            // the badge is left unchanged.
                            action.failureAction?.executeActionOnUiThread((mainActivity))
                        }
                    }
                }
            )
        }


    }

    /**
     * Always sends MARK_SPECIFIC_DELETE with a one-element list and never changes the success
     * notification's text.
     */
    private suspend fun deleteIndividualNotification(
        context: Context,
        alertID: String,
        action: NeonActionModel,
    ) {
        val mainActivity = (context as NeonMainActivity)
        val alertViewModel = ViewModelProvider(mainActivity)[AlertViewModel::class.java]

        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            alertViewModel.repository.updateAlertsNotifications(
                NeonUser.deviceId,
                AlertCenterRequestType.MARK_SPECIFIC_DELETE,
                mutableListOf(alertID)
            ) {
                // The spinner is hidden here for both outcomes, just as in the batch path.
                mainActivity.hideMainSpinner()
                when (it) {
                    is ApiCompletion.Success<*> -> {
                        Timber.d("Success deleting alert")
                        LoggerUtils.log(
                            "INFO",
                            "2229",
                            "$alertID deleted",
                            LoggerUtils.getLocation(TAG, "MARK_SPECIFIC_DELETE"),
                            context
                        )
                        // The success action runs first and the badge is refreshed after it, the
                        // same order as in the batch path.
                        action.successAction?.executeActionOnUiThread((mainActivity))
                        alertViewModel.updateBottomNavBadge()
                    }

                    is ApiCompletion.Error<*> -> {
                        Timber.e("Error deleting alert")
                        LoggerUtils.logNeonError(
                            "ERROR",
                            "2224",
                            "${it.error}",
                            LoggerUtils.getLocation(TAG, "MARK_SPECIFIC_DELETE"),
                            context
                        )
                        // The failure action runs through `executeActionOnUiThread` after the
                        // error has been logged.
                        action.failureAction?.executeActionOnUiThread((mainActivity))
                    }
                }
            }
        }
    }
}
