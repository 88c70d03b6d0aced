/*
 * Runs an action's completion action after its delay, which is given in seconds as text.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity

class DelayedActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {

        if (context !is AtomicMainActivity) return

        // Seconds become milliseconds, so "1.5" gives 1500; a missing or unparsable delay returns
        // early and leaves the spinner showing.
        val delayedTime = actionWrapper.action?.delay?.toFloatOrNull()?.let { it * 1000 }?.toLong() ?: return
        val completionAction = actionWrapper.action?.completionAction ?: return
        context.hideMainSpinner()
        context.executeAction(ActionWrapper(completionAction), delayedTime)
    }
}
