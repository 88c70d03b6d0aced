/*
 * Handles a failed dark web monitoring add-asset result. run waits 300 ms, refreshes the asset's
 * unsuccessful count from the store, logs the error under code 1042, and then posts
 * DwmAddAssetCompletionRunnable to the UI thread. The companion helper hides the main spinner and
 * hands the failure to the asset.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.DWMAddAssetActionModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import kotlinx.coroutines.delay
import timber.log.Timber

class DwmAddAssetExecute1_7_2(
    private val asset: DwmAddAsset,
    private val store: LocalDataStore,
    private val result: DarkWebMonitoringCompletion,
    private val context: Context,
    private val activity: AtomicMainActivity,
    private val action: DWMAddAssetActionModel
) {
    suspend fun run() {
        delay(300L)
        // The value read back through getUnsuccessfulCount, seeded with the current count,
        // overwrites the field on the shared asset.
        asset.unsuccessfulCount = asset.getUnsuccessfulCount(store, asset.unsuccessfulCount)
        // The cast assumes an Error completion; a non-Error result throws ClassCastException here,
        // after the count is already updated.
        val dwmError = (result as DarkWebMonitoringCompletion.Error<*>).error

        Timber.e(dwmError.toString())
        LoggerUtils.logNeonError(
            "ERROR", "1042",
            dwmError.toString(), LoggerUtils.getLocation(asset.TAG, "addDateOfBirthAsset"), context
        )

        // The runnable executes on the activity's main thread, immediately if run is already
        // there.
        activity.runOnUiThread(DwmAddAssetCompletionRunnable(activity, asset, action, result, 6))

    }

    companion object {
        internal fun hideSpinnerAndCheckFailure(
            activity: AtomicMainActivity,
            asset: DwmAddAsset,
            action: DWMAddAssetActionModel,
            result: DarkWebMonitoringCompletion
        ) {
            activity.hideMainSpinner()
            // The flag is true only for DWM_ITEM_ALREADY_EXIST; any other error passes false.
            asset.checkAssetFailureAction(
                activity,
                action,
                (result as DarkWebMonitoringCompletion.Error<*>).error == Error.DWM_ITEM_ALREADY_EXIST
            )
        }
    }
}
