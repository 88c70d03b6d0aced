/*
 * Hides the main spinner and collapses the top notification view when run in an
 * AtomicMainActivity, and does nothing in any other context; it is deprecated in favour of the
 * top-notification model.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.collapseAnimation

/*
    Use FTTopNotification instead.
* */
@Deprecated("Should be using ftTopNotification")
class CloseTopNotificationCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        if (context is AtomicMainActivity) {
            context.hideMainSpinner()
            context.getTopNotificationView()?.collapseAnimation(null)
        }
    }
}
