/*
 * Handles an action that needs no work by hiding the main spinner when the context allows it.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity

internal open class NoneActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        (context as? AtomicMainActivity)?.hideMainSpinner()
    }
}
