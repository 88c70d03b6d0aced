/*
 * Checks whether a fixed companion app is installed and whether the user has turned off the
 * call-filter bottom sheet, then runs the action's failure or success follow-up. The checks run in
 * an IO coroutine. Whichever follow-up is chosen is handed back to the activity on the UI thread.
 * Any exception inside the coroutine is logged with code 1011, and then no follow-up runs.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.neon.Constants
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.injectPageClientParamMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang.NullArgumentException
import timber.log.Timber

class CallFilterAppCheckActionCommand : Command {
    val TAG: String = CallFilterAppCheckActionCommand::class.java.simpleName
    override fun execute(actionWrapper: ActionWrapper, context: Context) {

        // The context must be an AtomicBaseActivity; this cast sits outside the coroutine's try,
        // so a mismatch reaches the caller.
        val activity: AtomicBaseActivity = context as AtomicBaseActivity
        activity.hideMainSpinner()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A missing or non-Neon action throws here, which lands in the catch below.
                val action = actionWrapper.action as? NeonActionModel
                    ?: throw NullArgumentException("action")
                val isAppInstalled =
                    DeviceUtils.isAppInstalled("com.cybemex.ecid", activity)
                // The stored flag may be null; the != true test below treats null like false.
                val dontShowDialog = LocalDataStore.getInstance(context)
                    .getBoolean(Constants.DONT_SHOW_CALL_FILTER_BOTTOM_SHEET)

                // Success needs both conditions: installed and flag exactly true. For example,
                // installed=true with a null flag still takes the failure path.
                if (!isAppInstalled || dontShowDialog != true) {
                    // Tells the failure page which condition failed, since both cases share this
                    // action.
                    action.failureAction?.injectPageClientParamMap(
                        mutableMapOf(
                            "appInstalled" to isAppInstalled
                        )
                    )
                    action.failureAction?.let {
                        // The follow-up is posted to the UI thread because executeAction is an
                        // activity call and this runs on an IO thread.
                        activity.runOnUiThread { activity.executeAction(actionWrapper = ActionWrapper(it)) }
                    }
                } else {
                    action.successAction?.let {
                        activity.runOnUiThread { activity.executeAction(actionWrapper = ActionWrapper(it)) }
                    }
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1011",
                    e.message ?: e.toString(),
                    LoggerUtils.getLocation(TAG, "execution", e),
                    context
                )
            }
        }

    }
}
