/*
 * Turns a share-message action into an open-share-sheet action and hands it back to the activity
 * to run. execute starts a coroutine on the default dispatcher, waits 250 ms, shows the main
 * spinner, builds the share-sheet model, and then executes it. Every UI call goes through
 * runOnUiThread because the coroutine runs off the main thread.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.models.actions.OpenShareSheetActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.models.actions.ShareMessageActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang.NullArgumentException
import timber.log.Timber

class ShareMessageActionCommand : Command {

    val TAG = "ShareMessageActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Work runs in a background coroutine, so execute returns at once, and any exception below
        // is raised inside the coroutine rather than to the caller.
        CoroutineScope(Dispatchers.Default).launch {
            val activity = context as AtomicMainActivity
            Timber.tag(TAG).d("enter execute")

            Thread.sleep(250L)
            activity.runOnUiThread { activity.showMainSpinner() }
            val action = actionWrapper.action
            if (action is ShareMessageActionModel) {
                val openShareSheetActionModel = OpenShareSheetActionModel()

                openShareSheetActionModel.actionType = FTMolecules.ACTION.OPENSHARESHEET.toString()
                // Message and URL are joined with no separator, so a message of "Hi " and a URL of
                // "x" give "Hi x"; any spacing must already be in the message.
                openShareSheetActionModel.sharedText =
                    action.message + action.shareMessageUrl
                openShareSheetActionModel.sharedSubject = action.subject

                activity.runOnUiThread {
                    activity.executeAction(ActionWrapper(openShareSheetActionModel))
                }
            } else {
                throw NullArgumentException("action")
            }
        }
    }
}
