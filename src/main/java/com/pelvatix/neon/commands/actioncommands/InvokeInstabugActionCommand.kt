/*
 * Opens the Instabug reporting prompt on the main thread, picking the report type from the
 * action's "type" extra parameter, then hides the activity's main spinner.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context

import com.instabug.bug.BugReporting
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.ui.activities.NeonMainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class InvokeInstabugActionCommand : Command {
    private val TAG = "InvokeInstabugActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // A null action throws before any coroutine starts, and a context that is not a
        // NeonMainActivity makes the next cast throw.
        val action = actionWrapper.action ?: throw Exception("Cannot get action.")
        val activity = context as NeonMainActivity

        CoroutineScope(Dispatchers.Main).launch {
            Timber.d("$TAG: Invoking Instabug.show() from action command")

            val extraParameters = action.extraParameters
            val type = extraParameters?.get("type")  // Safe access with ?.

            // Report types: 0 = bug, 1 = feedback, 2 = question
            when (type) {
                "feedback" -> BugReporting.show(1)
                "bug" -> BugReporting.show(0)
                "question" -> BugReporting.show(2)
                else -> {
                    // This covers a missing extraParameters map, a missing type key and any other
                    // string, such as "Bug", since the match is case-sensitive.
                    Timber.w("$TAG: Unknown or missing Instabug type '$type'. Showing FEEDBACK as default.")
                    BugReporting.show(1) // Default
                }
            }
            // This is hidden inside the same main-thread coroutine, after the show call returns.
            activity.hideMainSpinner()

        }
    }
}
