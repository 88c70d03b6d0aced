/*
 * Saves a filter action for a tile grid. Boolean request params go into the session filter map
 * and, unless the action is session-only, into local storage. The chosen grid is then refreshed
 * with all params, and the main spinner is hidden.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.actions.FilterSaveChangesActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TileGridViewModel
import kotlinx.coroutines.runBlocking
import timber.log.Timber

open class UpdateTileFilterActionCommand : Command {
    private val TAG = "UpdateTileFilterActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {

        // Any context other than AtomicMainActivity returns at once, so the spinner is not hidden
        // on that path.
        val atomicBaseActivity: AtomicBaseActivity = context as? AtomicMainActivity ?: return
        try {
            val action = actionWrapper.action as? FilterSaveChangesActionModel
                ?: throw NullPointerException("action")
            val tileGridViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(TileGridViewModel::class.java)
            val requestParams = actionWrapper.requestParams ?: throw Exception("null request params")
            // If the action has no gridId extra, the default grid key is used.
            val gridId = action.extraParameters?.get(GRID_ID_KEY) ?: DEFAULT_GRID_ID
            val localPrefs = LocalDataStore.getInstance(context)

            requestParams.forEach {
                // Only Boolean entries are stored as filters; entries of other types still reach
                // updateGrid.
                if (it.value is Boolean) {
                    if (!action.appSessionOnly)
                        // runBlocking holds the calling thread until the stored value is written.
                        runBlocking { localPrefs.setBoolean(it.key, it.value as Boolean) }
                    AppSessionFilter.filterValues[it.key] = it.value as Boolean
                }
            }

            tileGridViewModel.updateGrid(gridId, requestParams)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
        atomicBaseActivity.hideMainSpinner()
    }

    companion object {
        const val GRID_ID_KEY = "gridId"
        const val DEFAULT_GRID_ID = "defaultGridId"
    }

}
