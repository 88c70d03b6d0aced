/*
 * Decides which dark web monitoring screen or notification comes next, running on a background
 * coroutine once execute is called. The incoming action model picks one of three paths: a progress
 * action triggers loading, an overview action alone routes straight to the overview, and neither
 * counts a failure. Where the user currently is, read from the activity's visible page type,
 * decides between running a page action in place and raising a notification. A counter in the
 * local data store tracks repeated failures across calls.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.commands.clientparams.neon.DarkWebMonitoringFunctions
import com.pelvatix.neon.commands.clientparams.neon.NeonClientParameterModel
import com.pelvatix.neon.models.actions.DWMGetOverviewDataActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class DWMGetOverviewDataActionCommand : Command {
    private val TAG = "DWMGetOverviewDataActionCommand"

    /**
     * Loads the overview page data and the resolved breach count concurrently; true only if both calls succeed.
     */
    private suspend fun getDWMOverviewDataInfo(context: Context) = withContext(Dispatchers.IO) {
        try {
            // Each call gets its own functions object and parameter model; both requests start
            // before either is awaited.
            val deferredOverview = async { DarkWebMonitoringFunctions().getDWMOverviewData(context, NeonClientParameterModel()) }
            val deferredBreach = async { DarkWebMonitoringFunctions().getResolvedBreachCount(context, NeonClientParameterModel()) }
            // An exception from either request surfaces here and lands in the catch, so a thrown
            // error and a non-success result both give false.
            val overViewData = listOf(deferredOverview, deferredBreach).awaitAll()
            overViewData.all { it is RequestResult.Success }
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Returns at once; the screen choice happens later on the Default dispatcher.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val darkWebMonitoringImpl = UnifiedDigitalSecureImpl.getInstance();
        CoroutineScope(Dispatchers.Default).launch {
            // The context must be a NeonMainActivity, or this cast throws inside the coroutine.
            val activity = context as NeonMainActivity
            // Any other action type is logged and ends the work without changing the screen.
            val onProgressModel = actionWrapper.action as? DWMGetOverviewDataActionModel ?: run {
                Timber.tag(TAG).e("null action")
                return@launch
            }
            activity.apply { hideMainSpinner() }

            if (onProgressModel.onProgressAction != null) {
                // With breach data already held, the overview opens directly and no requests are
                // made.
                if (darkWebMonitoringImpl.isBreachListDataAvailable()) {
                    onProgressModel.overViewPageAction?.let {
                        activity.runOnUiThread { activity.executeAction(ActionWrapper(action = it)) }
                    }
                    return@launch
                } else {
                    onProgressModel.onProgressAction?.let {
                        activity.runOnUiThread { activity.executeAction(ActionWrapper(action = it)) }
                    }
                }

                // Both requests succeeded; a user still on the error or in-progress page is moved
                // to the overview, elsewhere only a success notification is raised.
                if (getDWMOverviewDataInfo(context)) {
                    if (activity.visiblePageType.orEmpty().contains("ds_dwm_error_screen") || activity.visiblePageType.orEmpty().contains(
                            "ds_dwm_inprogres"
                        )) {
                        onProgressModel.overViewPageAction?.executeActionOnUiThread(context)
                        return@launch
                    } else {
                        activity.executeActionId("hm_dwm_success_screen_notification")
                        return@launch
                    }
                } else {
                    onProgressModel.failureAction?.executeActionOnUiThread(context)
                    return@launch
                }
            } else if (onProgressModel.overViewPageAction != null) {
                if (activity.visiblePageType.orEmpty().contains("ds_dwm_error_screen") || activity.visiblePageType.orEmpty().contains(
                        "ds_dwm_inprogres")) {
                    onProgressModel.overViewPageAction?.let {
                        activity.runOnUiThread { activity.executeAction(ActionWrapper(action = it)) }
                    }

                    return@launch
                } else {
                    activity.executeActionId("hm_dwm_success_screen_notification")
                    return@launch
                }
            } else {

                // Neither action is present, which this path treats as a failure and records by
                // raising the stored count by one, starting from 0 when unset.
                val localDataStore = LocalDataStore.getInstance(context);
                var currentRetryCount = localDataStore.getInt("multipleErrors")
                currentRetryCount = (currentRetryCount ?: 0) + 1
                localDataStore.setInt("multipleErrors",currentRetryCount)

                // On the error or in-progress page, the failure action runs instead of a
                // notification, though the count has already risen.
                if (activity.visiblePageType.orEmpty().contains("ds_dwm_error_screen") || activity.visiblePageType.orEmpty().contains("ds_dwm_inprogres")) {
                    onProgressModel.failureAction?.let {
                        activity.runOnUiThread {
                            activity.executeAction(ActionWrapper(action = it))
                        }
                    }
                    return@launch
                } else {
                    // Parsed as (stored ?: 0) <= 3, so counts 1 to 3 show the error notification.
                    // On a fourth failure the count is 4, and it is reset to 0 before the max-out
                    // notification is shown.
                    if (localDataStore.getInt("multipleErrors") ?: 0 <= 3) {
                        activity.executeActionId("hm_dwm_error_screen_notification")
                    } else {
                        localDataStore.setInt("multipleErrors", 0)
                        activity.executeActionId("hm_dwm_error_max_out_screen_notification")
                    }
                }
            }
        }
    }
}
