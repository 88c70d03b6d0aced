/*
 * Removes the keys named by a clear-app-data action from the shared in-memory client parameter
 * cache right away. It then clears the listed preference keys from local storage in a background
 * IO coroutine. It needs an AppCompatActivity context and an action of the matching model type,
 * and otherwise does nothing.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.pelvatix.fintech.atomic.commands.clientparams.APIRequestClientParameterCommand
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.actions.FTClearAppDataActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This command is used to clear app data:
 * memory cache entries and persistent preferences.
 */
class ClearAppDataActionCommand : Command {
    private val TAG = ClearAppDataActionCommand::class.java.simpleName

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        Timber.tag(TAG).d("execute: actionWrapper: %s", actionWrapper)

        // A context that is not an activity is ignored before the data store is fetched.
        if (context !is AppCompatActivity) return

        val localDataStore = LocalDataStore.getInstance(context)
        val clearAppData = actionWrapper.action as? FTClearAppDataActionModel ?: return

        // Clear memory cache (Key-Value pairs)
        clearAppData.memory?.forEach { cacheKey ->
            APIRequestClientParameterCommand.cacheMap.remove(cacheKey)
        }

        // Clear persistent storage (DataStore)
        CoroutineScope(Dispatchers.IO).launch {
            // This runs after execute returns, so cleared preferences can still be read for a
            // short time after the call.
            clearAppData.persistent?.forEach { key ->
                localDataStore.clearPreference(key)
            }
        }
    }
}
