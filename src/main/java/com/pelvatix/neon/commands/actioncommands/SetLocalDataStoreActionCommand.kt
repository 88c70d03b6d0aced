/*
 * Stores each of an action's extra parameters as a Boolean in LocalDataStore on an IO coroutine.
 * When all of them are written, it passes the action's completion action, if there is one, to the
 * hosting AtomicMainActivity.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class SetLocalDataStoreActionCommand : Command {

    private val TAG = "SetLocalDataStoreActionCommand"

    override fun execute(actionWrapper: ActionWrapper,
                         context: Context) {
        CoroutineScope(Dispatchers.IO)
            .launch {
                val action = actionWrapper.action
                // With no action, nothing is stored and no completion action runs.
                if (action == null) {
                    Timber.tag(TAG).e("null action")
                    return@launch
                }
                val localDataStore = LocalDataStore.getInstance(context)
                action.extraParameters?.forEach {
                    // Each value is parsed with toBoolean, so "true" in any letter case stores
                    // true, and any other text, such as "yes" or "1", stores false.
                    localDataStore.setBoolean(it.key, it.value.toBoolean())
                }
                val completionAction = action.completionAction
                // The completion action runs only after the loop has written every flag. It is
                // called straight from the IO coroutine and requires the context to be an
                // AtomicMainActivity.
                completionAction?.run {
                    (context as AtomicMainActivity).executeAction(
                        ActionWrapper(completionAction)
                    )
                }
            }
    }
}
