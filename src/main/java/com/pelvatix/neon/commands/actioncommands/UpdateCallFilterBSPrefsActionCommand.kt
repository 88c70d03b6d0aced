/*
 * Saves the boolean "drawerCheck" request parameter under the flag for not showing the call filter
 * bottom sheet, inside a coroutine that first hides the activity's main spinner and logs failures
 * instead of rethrowing them.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.neon.Constants
import kotlinx.coroutines.launch
import org.apache.commons.lang.NullArgumentException
import timber.log.Timber

class UpdateCallFilterBSPrefsActionCommand : Command {
    private val TAG = "UpdateCallFilterBSPrefsActionCommand"
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        StringAndPathUtils.newCoroutineScope(actionWrapper, "actionWrapper", context, "context").launch {
            // A context that isn't an AtomicBaseActivity yields null, so only the spinner step is
            // skipped.
            val activity = context as? AtomicBaseActivity
            activity?.hideMainSpinner()
            try {
                // A missing value, or a non-Boolean such as the string "true", throws
                // NullArgumentException, so nothing is written.
                val drawerCheck = actionWrapper.requestParams?.get("drawerCheck") as? Boolean
                    ?: throw NullArgumentException("drawerCheck")
                LocalDataStore.getInstance(context).setBoolean(Constants.DONT_SHOW_CALL_FILTER_BOTTOM_SHEET, drawerCheck)
            } catch (e: Exception) {
                // Failures are only logged under TAG; the caller gets no signal.
                Timber.tag(TAG).e(e)
            }
        }
    }
}
