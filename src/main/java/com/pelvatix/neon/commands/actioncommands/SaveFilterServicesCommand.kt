package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.commands.clientparams.neon.HomePageFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds home page filters from the form values of the wrapped action.
 * @param actionWrapper Wrapper of an ActionModel
 * @param context The calling [AtomicMainActivity]
 */
class SaveFilterServicesCommand: Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Runs off the main thread; an exception thrown here goes to the coroutine's handler, not
        // back to the caller.
        CoroutineScope(Dispatchers.IO).launch {
            val activity = context as AtomicMainActivity
            actionWrapper.action?.let { action ->
                val values = (actionWrapper.requestParams ?: throw Exception("No values from form."))
                val filters = ArrayList<HomePageFilter>()
                // Each form value must be a Boolean, or the cast throws. The key serves as both
                // the filter's id and its label, and every filter starts out with its third flag
                // set to false.
                values.forEach { (key, value) ->
                    filters.add(HomePageFilter(key, value as Boolean, false, key))
                }
            }
        }
    }
}
