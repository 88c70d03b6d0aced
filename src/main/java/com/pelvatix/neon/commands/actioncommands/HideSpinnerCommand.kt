/*
 * Hides the main spinner when run, if the context is a NeonMainActivity.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.ui.activities.NeonMainActivity

/**
 * action command for Hiding main spinner
 */
class HideSpinnerCommand : Command {
    /**
     * The safe cast makes any other context a silent no-op.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        (context as? NeonMainActivity)?.hideMainSpinner()
    }

}
