/*
 * Handles a failed dark-web-monitoring add-asset result in two parallel forms, the
 * DwmAddAssetFailureHandler class and the top-level handleAddAssetFailure function. Both suspend
 * for 300 ms, refresh the asset's unsuccessfulCount from the LocalDataStore, log the error through
 * Timber and LoggerUtils, then move to the UI thread. The class posts a
 * DwmAddAssetCompletionRunnable there. The function calls checkAddAssetFailure, which does the
 * same spinner hiding and duplicate flagging as the companion handleAddAssetFailure. Every path
 * casts the completion to DarkWebMonitoringCompletion.Error, so callers must pass only error
 * results.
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

/**
 * Holds everything one failure needs, so a caller can build it and later call the suspending run
 * from a coroutine.
 */
class DwmAddAssetFailureHandler(
    private val asset: DwmAddAsset,
    private val store: LocalDataStore,
    private val result: DarkWebMonitoringCompletion,
    private val context: Context,
    private val activity: AtomicMainActivity,
    private val model: DWMAddAssetActionModel
) {

    companion object {
        /**
         * Calls hideMainSpinner, so it is meant for the UI thread; a non-Error result makes the
         * cast throw ClassCastException.
         */
        fun handleAddAssetFailure(
            activity: AtomicMainActivity,
            asset: DwmAddAsset,
            model: DWMAddAssetActionModel,
            result: DarkWebMonitoringCompletion
        ) {
            activity.hideMainSpinner()
            val isItemAlreadyExists =
                (result as DarkWebMonitoringCompletion.Error<*>).error == Error.DWM_ITEM_ALREADY_EXIST
            asset.checkAssetFailureAction(activity, model, isItemAlreadyExists)
        }
    }

    suspend fun run() {
        delay(300L)
        // The value returned from the store-backed lookup replaces the asset's current count.
        asset.unsuccessfulCount =
            asset.getUnsuccessfulCount(store, asset.unsuccessfulCount)
        // After this cast, the later result.error reads need no further cast.
        Timber.e((result as DarkWebMonitoringCompletion.Error<*>).error.toString())
        LoggerUtils.logNeonError(
            "ERROR",
            "1037",
            result.error.toString(),
            LoggerUtils.getLocation(asset.TAG, "addBankAccountAsset"),
            context
        )

        // runOnUiThread runs the runnable at once if already on the main thread, otherwise it
        // posts it.
        activity.runOnUiThread(
            DwmAddAssetCompletionRunnable(
                activity, asset, model, result, 1
            )
        )
    }
}

/**
 * Handles the failure in the Dwm Add asset execution
 */
suspend fun handleAddAssetFailure(
    dwmAddAsset: DwmAddAsset,
    localDataStore: LocalDataStore,
    completion: DarkWebMonitoringCompletion,
    context: Context,
    activity: AtomicMainActivity,
    actionData: DWMAddAssetActionModel
) {
    delay(300L)
    dwmAddAsset.unsuccessfulCount = dwmAddAsset.getUnsuccessfulCount(localDataStore, dwmAddAsset.unsuccessfulCount)
    Timber.e("${(completion as DarkWebMonitoringCompletion.Error<*>).error}")
    LoggerUtils.logNeonError(
        errorType = "ERROR",
        errorCode = "1044",
        errorMessage = "${(completion as DarkWebMonitoringCompletion.Error<*>).error}",
        location = LoggerUtils.getLocation(dwmAddAsset.TAG, "addPassportAsset"),
        context = context
    )
    // Hiding the spinner touches views, so it is done inside runOnUiThread rather than on the
    // coroutine's thread.
    activity.runOnUiThread {
        checkAddAssetFailure(
            activity,
            dwmAddAsset,
            actionData,
            completion
        )
    }
}

/**
 * Hides the spinner and checks the failure, flagging whether it is the `DWM_ITEM_ALREADY_EXIST` error
 */
private fun checkAddAssetFailure(
    activity: AtomicMainActivity,
    dwmAddAsset: DwmAddAsset,
    actionData: DWMAddAssetActionModel,
    completion: DarkWebMonitoringCompletion
) {
    activity.hideMainSpinner()
    dwmAddAsset.checkAssetFailureAction(
        activity = activity, action = actionData,
        isDuplicateEntry = (completion as DarkWebMonitoringCompletion.Error<*>).error == Error.DWM_ITEM_ALREADY_EXIST
    )
}
