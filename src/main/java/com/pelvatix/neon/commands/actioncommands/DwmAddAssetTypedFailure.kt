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

/**
 * Failure path of the asset types that have no handler class of their own (credit card, phone,
 * SSN): the same steps as DwmAddAssetExecute1_6_2 and its siblings, with the log code and location
 * label given by the caller. Waits 300 ms, refreshes the unsuccessful count from the store, logs
 * the error, then hides the spinner on the UI thread and runs the failure (or duplicate-entry)
 * action. Only valid for a DarkWebMonitoringCompletion.Error.
 */
class DwmAddAssetTypedFailure(
    private val asset: DwmAddAsset,
    private val store: LocalDataStore,
    private val result: DarkWebMonitoringCompletion,
    private val context: Context,
    private val activity: AtomicMainActivity,
    private val action: DWMAddAssetActionModel,
    private val errorCode: String,
    private val location: String
) {
    suspend fun run() {
        delay(300L)
        asset.unsuccessfulCount = asset.getUnsuccessfulCount(store, asset.unsuccessfulCount)
        val dwmError = (result as DarkWebMonitoringCompletion.Error<*>).error
        Timber.e(dwmError.toString())
        LoggerUtils.logNeonError(
            "ERROR", errorCode,
            dwmError.toString(), LoggerUtils.getLocation(asset.TAG, location), context
        )
        activity.runOnUiThread {
            activity.hideMainSpinner()
            asset.checkAssetFailureAction(activity, action, dwmError == Error.DWM_ITEM_ALREADY_EXIST)
        }
    }
}
