/*
 * Checks connectivity on an IO coroutine, then runs either the model's offline drawer action (no
 * network) or its success action, each on the UI thread.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.ui.fragments.newIoScopeForAction
import android.content.Context

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.models.actions.CheckNetworkActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.isNetworkAvailable

import kotlinx.coroutines.launch

import timber.log.Timber

class CheckNetworkActionCommand : Command {
    private val TAG = "CheckNetworkActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {

        newIoScopeForAction(actionWrapper, context).launch {
            try {
                val mainActivity = context as NeonMainActivity
                // This is a safe cast. If the action is some other model, the result is null, so
                // neither action runs and nothing is logged.
                val activity = actionWrapper.action as? CheckNetworkActionModel

                if (!context.isNetworkAvailable()) {

                    activity?.showOfflineDrawerAction?.executeActionOnUiThread(context)

                } else {
                    activity?.successAction?.executeActionOnUiThread(context)
                }

            } catch (exp: Exception) {
                // If the context is not a NeonMainActivity, the cast above throws. That error and
                // any other land here and are logged with code 1201 and to Timber, and no action
                // runs.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1201", exp.message!!,
                    LoggerUtils.getLocation(TAG, "execution", exp), context
                )
                timber.log.Timber.tag("CheckNetworkActionCommand").e(exp)
            }
        }

    }
}
