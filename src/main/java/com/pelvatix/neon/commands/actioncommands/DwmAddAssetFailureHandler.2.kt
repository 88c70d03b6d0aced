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
    // Waits 300 ms before reading the stored count and reporting the failure.
    delay(300L)
    // Refreshes the in-memory count from the local store so the failure check sees the persisted
    // value.
    dwmAddAsset.unsuccessfulCount = dwmAddAsset.getUnsuccessfulCount(localDataStore, dwmAddAsset.unsuccessfulCount)
    // The cast throws ClassCastException if completion is not DarkWebMonitoringCompletion.Error,
    // so callers must pass only error completions.
    Timber.e("${(completion as DarkWebMonitoringCompletion.Error).error}")
    LoggerUtils.logNeonError(
        loggerLevel = "ERROR",
        logId = "1044",
        error = "${(completion as DarkWebMonitoringCompletion.Error).error}",
        location = LoggerUtils.getLocation(dwmAddAsset.TAG, "addPassportAsset"),
        context = context
    )
    // The spinner and failure UI touch views, so they must run on the main thread even though this
    // function suspends off it.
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
    // Only DWM_ITEM_ALREADY_EXIST is flagged; every other error reaches checkAssetFailureAction
    // with isItemExistsError false.
    dwmAddAsset.checkAssetFailureAction(
        activity = activity, actionData = actionData,
        isItemExistsError = (completion as DarkWebMonitoringCompletion.Error).error == Error.DWM_ITEM_ALREADY_EXIST
    )
}
