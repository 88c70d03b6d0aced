/*
 * Handles a failed add-asset result by branching on how many failures have been counted. run waits
 * 300 ms, refreshes the asset's unsuccessfulCount from the local data store, logs the count and
 * the error, then posts handleAddAssetCompletion to the UI thread. There the main spinner is
 * hidden and one of three optional actions from the action model runs: the duplicate-entry action,
 * the failure action while fewer than three failures are counted, or the unsuccessful action after
 * that. The result must be a DarkWebMonitoringCompletion.Error, since it is cast unchecked.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.DWMAddAssetActionModel
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.delay
import timber.log.Timber

class DwmAddAssetRetryCoroutine(
    private val asset: DwmAddAsset,
    private val localDataStore: LocalDataStore,
    private val result: DarkWebMonitoringCompletion,
    private val activity: AtomicMainActivity,
    private val action: DWMAddAssetActionModel) {

    suspend fun run() {

        delay(300L)

        // Refreshed before the UI step because completeAddAsset compares this field against 3 to
        // choose its branch.
        asset.unsuccessfulCount = asset.getUnsuccessfulCount(localDataStore, asset.unsuccessfulCount)

        Timber.tag(asset.TAG).d("AddAsset email unsuccessfulCount " + asset.unsuccessfulCount)
        // Throws ClassCastException for any non-Error result.
        Timber.e((result as DarkWebMonitoringCompletion.Error<*>).error.toString())

        activity.runOnUiThread {
            handleAddAssetCompletion(activity, asset, action, result)
        }
    }

    companion object {
        /**
         * Handle add asset DWMAddAssetActionCommand completion.
         */
        fun handleAddAssetCompletion(
            activity: AtomicMainActivity,
            asset: DwmAddAsset,
            action: DWMAddAssetActionModel,
            result: DarkWebMonitoringCompletion
        ) {
            completeAddAsset(activity, result, action, asset)
        }

        /**
         * Display error message to user.
         */
        private fun completeAddAsset(
            activity: AtomicMainActivity,
            result: DarkWebMonitoringCompletion,
            action: DWMAddAssetActionModel,
            asset: DwmAddAsset) {

            activity.hideMainSpinner()
            // A duplicate-item error takes precedence over the count; otherwise a count of 2, for
            // example, takes the failureAction branch, and a count of 3 or more takes
            // unsuccessfullAction.
            if ((result as DarkWebMonitoringCompletion.Error<*>).error == com.zenrivio.stp.exception.Error.DWM_ITEM_ALREADY_EXIST) {
                // asset already exist
                action.duplicateEntryAction?.let { duplicateEntryAction ->
                    activity.runOnUiThread {
                        runSecondModelAction(activity, duplicateEntryAction)
                    }
                }
                // The Instabug flow is ended as a failure even when duplicateEntryAction is null
                // and nothing is executed.
                InstabugUtils.endFlowFailure(
                    "dwm_add_asset_flow",
                    InstabugException("Cannot add duplicate DWM asset."))
            } else if (asset.unsuccessfulCount < 3) {
                // fail under 3 times
                action.failureAction?.let { failureAction ->
                    Timber.tag(asset.TAG).d(
                        "AddAsset email unsuccessfulCount " + asset.unsuccessfulCount + " " +
                                " failureAction case"
                    )
                    // Unlike the other two branches, this one does not end the dwm_add_asset_flow
                    // Instabug flow, and nothing runs if failureAction is null.
                    activity.runOnUiThread {
                        runThirdModelAction(activity, failureAction)
                    }
                }
            } else {
                // more than 2 times
                action.unsuccessfullAction?.let { unsuccessfullAction ->
                    Timber.tag(asset.TAG).d(
                        "AddAsset email unsuccessfulCount " + asset.unsuccessfulCount +
                                " " + " unsuccessfullAction case")
                    activity.runOnUiThread {
                        runFirstModelAction(activity, unsuccessfullAction)
                    }
                }
                // Ends the flow as a failure even if unsuccessfullAction is null.
                InstabugUtils.endFlowFailure(
                    "dwm_add_asset_flow",
                    InstabugException("Error adding DWM asset."))
            }
        }

        /**
         * Execute the given ActionModel.
         */
        private fun runFirstModelAction(activity: AtomicMainActivity, actionModel: ActionModel) {
            // Wraps the model in an ActionWrapper and hands it to the activity;
            // runSecondModelAction and runThirdModelAction do the same, so the three differ only
            // in which branch calls them.
            activity.executeAction(
                ActionWrapper(actionModel)
            )
        }

        /**
         * Execute the given ActionModel.
         */
        private fun runSecondModelAction(activity: AtomicMainActivity, actionModel: ActionModel) {
            activity.executeAction(
                ActionWrapper(actionModel)
            )
        }

        /**
         * Execute the given ActionModel.
         */
        private fun runThirdModelAction(activity: AtomicMainActivity, actionModel: ActionModel) {
            activity.executeAction(
                ActionWrapper(actionModel)
            )
        }
    }
}
