/*
 * Opens the locked folder. execute requires an AtomicMainActivity and reads the device id on IO.
 * It then switches to Main to show the spinner and launch the storage UI. Every result goes
 * through onStorageResult, which hides the spinner and then either refreshes the insights or logs
 * the error. After that, the callback runs the completion action only on success.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonInsights
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafstorage.UnifiedStorageImpl
import com.pelvatix.uafstorage.UnifiedStorageResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Opens the locked folder (the private photo and file vault) over the current screen, for the
 * "openLockedFolder" actions. Once it is open the feature insights are refreshed, so the home tile
 * shows the folder as in use, and the action's completion action runs.
 */
class OpenLockedFolderActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Any other context logs the problem and returns, without showing the spinner or running
        // any action.
        val activity = context as? AtomicMainActivity ?: run {
            Timber.tag(TAG).e("openLockedFolder needs the main activity")
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // A missing device id becomes an empty string, which is still passed to the launch.
            val deviceId = LocalDataStore.getInstance(context).getString(Constants.DEVICE_ID) ?: ""
            // The store is read on IO, then the spinner and the launch are done on the main
            // thread, where the activity's views live.
            CoroutineScope(Dispatchers.Main).launch {
                activity.showMainSpinner()
                UnifiedStorageImpl().launch(
                    context,
                    NeonApplication.appContext,
                    activity,
                    deviceId
                ) { result ->
                    onStorageResult(activity, this@OpenLockedFolderActionCommand, context, result)
                    // A failed open only logs, in onStorageResult; no action from the model runs
                    // in that case.
                    if (result.isSuccessful()) {
                        actionWrapper.action?.completionAction?.executeActionOnUiThread(context)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "OpenLockedFolderActionCommand"

        fun onStorageResult(
            activity: AtomicMainActivity,
            command: OpenLockedFolderActionCommand,
            context: Context,
            result: UnifiedStorageResult<*>
        ) {
            // The spinner is hidden first, before either branch, so it never stays up after a
            // result arrives.
            activity.hideMainSpinner()
            when (result) {
                is UnifiedStorageResult.Success<*> -> {
                    Timber.tag(TAG).d("locked folder opened")
                    NeonInsights.updateInsightsModel()
                }
                is UnifiedStorageResult.Failure<*> -> {
                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1190",
                        "Locked folder failed to open: ${result.error}",
                        LoggerUtils.getLocation(TAG, "onStorageResult"),
                        context
                    )
                }
            }
        }
    }
}
