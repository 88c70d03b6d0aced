/*
 * Runs only when the context is an AtomicMainActivity; any other context does nothing.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment

/**
 * Hides the main spinner and the top notification of the current page.
 */
internal class HidePageNotificationActionCommand: Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        (context as? AtomicMainActivity)?.hideMainSpinner()
        // The notification is hidden only when the current fragment is an AtomicMainFragment.
        val atomicFragment = if (context is AtomicMainActivity) context.currentFragment as? AtomicMainFragment else null
        atomicFragment?.let {
            it.hideTopNotification()
        }
    }
}
