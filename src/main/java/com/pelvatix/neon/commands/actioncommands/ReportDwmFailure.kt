/*
 * Handles a failed add-asset result. After a 300 ms delay it raises the stored failure count and
 * saves it on the DwmAddAsset instance, then logs the error. On the UI thread it hides the spinner
 * and lets checkAssetFailureAction choose the follow-up, treating DWM_ITEM_ALREADY_EXIST as a
 * duplicate.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.DWMAddAssetActionModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.zenrivio.stp.exception.Error
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun reportDwmFailure(
    dwmAddAssetExecInstance:DwmAddAsset,
    localDataStore: LocalDataStore,
    result: DarkWebMonitoringCompletion,
    context:Context,
    activity:AtomicMainActivity,
    action:DWMAddAssetActionModel
) {
    delay(300)
    // Must happen before checkAssetFailureAction, which compares this field against 3.
    dwmAddAssetExecInstance.unsuccessfulCount =
        dwmAddAssetExecInstance.getUnsuccessfulCount(
            localDataStore,
            dwmAddAssetExecInstance.unsuccessfulCount
        )
    // The result must be an Error; any other completion makes this cast throw before anything is
    // logged.
    Timber.e("${(result as DarkWebMonitoringCompletion.Error<*>).error}")
    LoggerUtils.logNeonError(
        "ERROR",
        "1045",
        (result as DarkWebMonitoringCompletion.Error<*>).error.toString(),
        LoggerUtils.getLocation(
            dwmAddAssetExecInstance.TAG,
            "addSsnAsset"
        ), context
    )
    activity.runOnUiThread(Runnable {
        activity.hideMainSpinner()
        dwmAddAssetExecInstance.checkAssetFailureAction(
            activity,
            action, (result as DarkWebMonitoringCompletion.Error<*>).error == Error.DWM_ITEM_ALREADY_EXIST
        )
    })

}
