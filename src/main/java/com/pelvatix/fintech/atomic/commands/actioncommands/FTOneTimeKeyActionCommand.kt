/*
 * Runs a wrapped action only the first time a given key is seen, using a boolean flag in
 * LocalDataStore to remember that it ran. On an IO coroutine it reads the flag, and if no entry
 * exists it posts the inner action to the activity on the main thread and then stores true under
 * the key. A wrong action type, or a missing key or inner action, is logged, and the main spinner
 * is hidden on the main thread.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.actions.FTOneTimeKeyActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This is a command to handle one time key to execute action only for first time.
 */
class FTOneTimeKeyActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            // The cast is needed for both executeAction and hideMainSpinner.
            val atomicMainActivity = context as AtomicMainActivity
            try {
                val localDataStore = LocalDataStore.getInstance(context)
                val oneTimeActionModel =
                    actionWrapper.action as? FTOneTimeKeyActionModel ?: throw Exception(
                        "FTOneTimeKeyActionCommand - cannot get action"
                    )
                val oneTimeKey =
                    oneTimeActionModel.oneTimeKey ?: throw Exception("FTOneTimeKeyActionCommand - oneTimeKey is null")
                // action which we wanna execute first time.
                val oneTimeAction =
                    oneTimeActionModel.oneTimeAction ?: throw Exception(
                        "FTOneTimeKeyActionCommand - oneTimeAction is null"
                    )
                // Only a missing entry counts as first time, so a stored false also skips the
                // action.
                val keyStoredInDataStore = localDataStore.getBoolean(oneTimeKey)
                // Execute action for first time
                if (keyStoredInDataStore == null) {
                    // This coroutine runs on an IO thread, so the activity call is posted to the
                    // main looper.
                    Handler(Looper.getMainLooper()).post {
                        atomicMainActivity.executeAction(ActionWrapper(oneTimeAction))
                    }
                    // The flag is written right after posting, before the action has run.
                    localDataStore.setBoolean(oneTimeKey, true)
                }
            } catch (ex: Exception) {
                Timber.e(ex.message)
                Handler(Looper.getMainLooper()).post {
                    atomicMainActivity.hideMainSpinner()
                }
            }
        }
    }
}
