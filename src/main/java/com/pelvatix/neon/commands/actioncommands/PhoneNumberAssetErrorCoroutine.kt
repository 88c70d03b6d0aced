/*
 * Handles a failed phone number add-asset result. run waits 300 ms, refreshes the asset's
 * unsuccessfulCount from the local data store and logs the error to Timber and the neon log under
 * code 1039. It then posts handleAssetFailureOnUi to the UI thread, which hides the main spinner
 * and passes checkAssetFailureAction a flag telling whether the error was a duplicate item. The
 * result must be a DarkWebMonitoringCompletion.Error, because both run and the UI handler cast it
 * unchecked.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.DWMAddAssetActionModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import kotlinx.coroutines.delay
import timber.log.Timber

class PhoneNumberAssetErrorCoroutine(
    private val asset: DwmAddAsset,
    private val localDataStore: LocalDataStore,
    private val result: DarkWebMonitoringCompletion,
    private val context: Context,
    private val activity: AtomicMainActivity,
    private val action: DWMAddAssetActionModel) {

    suspend fun run() {

        delay(300L)

        // The current count is passed to getUnsuccessfulCount as its second argument, and the
        // stored field is updated before the UI handler is posted.
        asset.unsuccessfulCount = asset.getUnsuccessfulCount(localDataStore, asset.unsuccessfulCount)
        // This cast throws ClassCastException for any non-Error result; once it succeeds, result
        // is smart-cast, so the logging call below reads result.error directly.
        Timber.e((result as DarkWebMonitoringCompletion.Error<*>).error.toString())

        // log to neon logs
        LoggerUtils.logNeonError(
            "ERROR", "1039",
            result.error.toString(),
            LoggerUtils.getLocation(asset.TAG, "addPhoneNumberAsset"),
            context
        )

        activity.runOnUiThread {
            handleAssetFailureOnUi(activity, asset, action, result)
        }
    }

    companion object {
        /**
         * Handle add phone number DWMAddAssetActionCommand completion.
         */
        fun handleAssetFailureOnUi(
            activity: AtomicMainActivity,
            asset: DwmAddAsset,
            action: DWMAddAssetActionModel,
            result: DarkWebMonitoringCompletion
        ) {
            checkFailureOnUi(activity, asset, action, result)
        }

        /**
         * Hide spinner
         * Display failure message to user.
         */
        private fun checkFailureOnUi(
            activity: AtomicMainActivity,
            asset: DwmAddAsset,
            action: DWMAddAssetActionModel,
            result: DarkWebMonitoringCompletion) {

            // hide spinner
            activity.hideMainSpinner()

            // check failures
            asset.checkAssetFailureAction(activity, action, (result as DarkWebMonitoringCompletion.Error<*>).error == com.zenrivio.stp.exception.Error.DWM_ITEM_ALREADY_EXIST)
        }
    }
}
