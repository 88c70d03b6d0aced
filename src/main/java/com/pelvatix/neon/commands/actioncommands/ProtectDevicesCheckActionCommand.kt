/*
 * Chooses between the success and failure actions of an IdSecureActionModel by reading the flag
 * ProtectCheckActionCommand stores under the same TAG string. It does this on a background
 * coroutine and runs the chosen action on the UI thread.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.util.Log
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.utils.executeActionOnUiThread
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
class ProtectDevicesCheckActionCommand : Command{

    val TAG = "ProtectDeviceActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // launch coroutine
        GlobalScope.launch {
            // Any action that is not an IdSecureActionModel ends the coroutine with nothing run.
            val action = actionWrapper.action as? IdSecureActionModel?: return@launch
            Log.d("exe","keyphrase keyphrase")
            val local = LocalDataStore.getInstance(context)
            Log.d("exe", "ProtectDeviceActionCommand ${local.getBoolean(TAG)}")
            // Only a stored true picks successAction; any other result goes to failureAction, and
            // a missing branch action means nothing runs.
            if (local.getBoolean(TAG) == true) {
                action.successAction?.let { successAction ->
                    successAction.executeActionOnUiThread(context)
                }
            } else {
                action.failureAction?.let { failureAction ->
                    failureAction.executeActionOnUiThread(context)
                }
            }
        }
    }
}
