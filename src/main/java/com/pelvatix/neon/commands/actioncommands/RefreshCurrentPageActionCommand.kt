/*
 * Reloads the page the main activity is showing. The context must be a NeonMainActivity, or the
 * cast throws ClassCastException.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.ui.activities.NeonMainActivity

class RefreshCurrentPageActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val mainActivity: NeonMainActivity = context as NeonMainActivity
        mainActivity.refreshCurrentPage()
    }
}
