/*
 * Renames the saved Wi-Fi network whose BSSID the scan observer currently holds, using a name
 * taken from the action's request parameters. execute runs on an IO coroutine and shows the
 * activity's main spinner. It then calls the secure SDK's alias update and, on a true result,
 * dispatches the model's completion action on the UI thread. Exceptions are logged and the spinner
 * is hidden.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.DigitalSecureActionModel
import com.pelvatix.neon.observer.WifiScanObserver
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang.NullArgumentException
import timber.log.Timber

@StabilityInferred(parameters = 1)
class DsUpdateWifiNickNameActionCommand :
    Command {
    internal val TAG = this::class.java.simpleName
    override fun execute(
        actionWrapper: ActionWrapper,
        context: Context,
    ) {
        // The SDK call runs off the main thread, and the UI steps in the try block are posted back
        // with runOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The context must be an AtomicMainActivity; otherwise this cast throws before the
                // spinner is shown.
                val activity = context as AtomicMainActivity
                // A missing or differently typed action throws here, before any SDK call is made.
                val action =
                    actionWrapper.action as? DigitalSecureActionModel
                        ?: throw NullArgumentException("DigitalSecureActionModel")
                activity.showMainSpinner()
                // An absent or non-string "wifiNewName" value becomes null and takes the else
                // branch.
                val newName = actionWrapper.requestParams?.get("wifiNewName") as? String

                if (newName != null) {
                    Timber.d("DsUpdateSecureVPNNotificationsActionCommand newName $newName")
                    val result =
                        UnifiedDigitalSecureImpl.getInstance().updateWifiAlias(WifiScanObserver.currentBSSID, newName)
                    // Only a true result runs the completion action; any other result skips it,
                    // but the spinner is still hidden below.
                    if (result == true) {
                        (action as? DigitalSecureActionModel)?.completionAction?.let {
                            activity.runOnUiThread {
                                runCompletionAction(activity, it)
                            }
                        }
                    }
                    Timber
                        .e("sdk call updateNameByBSSId - result - $result for ${WifiScanObserver.currentBSSID}")
                    activity.runOnUiThread {
                        activity.hideMainSpinner()
                    }
                } else {
                    // No new name supplied: only inform the user, the spinner stays as it is
                    activity.runOnUiThread {
                        showRemoveWifiFailureToast(context)
                    }
                }
            } catch (e: Exception) {
                Timber.tag("DSUpdateWifiTrustStatusActionCommand").e(e)
                // Every caught exception is logged with code "1034" and its location before the
                // spinner is hidden.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1034",
                    e.message!!,
                    LoggerUtils.getLocation(TAG, "execution", e),
                    context,
                )
                (context as AtomicMainActivity).hideMainSpinner()
            }
        }
    }

    /**
     * Shows a long toast with a fixed message; the caller runs it on the UI thread.
     */
    private fun showRemoveWifiFailureToast(context: Context) {
        Toast
            .makeText(
                context,
                "Not able to remove wifi.",
                Toast.LENGTH_LONG,
            ).show()
    }

    /**
     * Hands the action back to the activity with a null second argument, and does nothing when the
     * activity is null.
     */
    private fun runCompletionAction(
        activity: AtomicMainActivity?,
        it: ActionModel,
    ) {
        activity?.executeAction(it, null)
    }
}
