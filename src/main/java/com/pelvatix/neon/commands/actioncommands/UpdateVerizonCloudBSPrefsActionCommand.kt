/*
 * Reads a Boolean `drawerCheck` value from the action's request parameters on an IO coroutine and
 * saves it in the local data store under the bottom-sheet "don't show" key.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.neon.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang.NullArgumentException
import timber.log.Timber

class UpdateVerizonCloudBSPrefsActionCommand : Command {
    private val TAG = "UpdateVerizonCloudBSPrefsActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            (context as? AtomicBaseActivity)?.hideMainSpinner()
            try {
                // A missing parameter map, a missing key or a non-Boolean value (for example the
                // string "true") all end in NullArgumentException, so nothing is written.
                val drawerCheck = actionWrapper.requestParams?.get("drawerCheck")?.let { it as? Boolean }
                    ?: throw NullArgumentException("drawerCheck")
                LocalDataStore.getInstance(context).setBoolean(Constants.DONT_SHOW_VERIZON_CLOUD_BOTTOM_SHEET, drawerCheck)
            } catch (e: Exception) {
                // Failures are only logged, and the caller of execute gets no result or signal.
                Timber.tag(TAG).e(e)
            }
        }
    }
}
