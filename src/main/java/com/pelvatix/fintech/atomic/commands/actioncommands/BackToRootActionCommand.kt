/*
 * Pops the back stack to the tag of the first fragment the fragment manager lists, with the main
 * spinner shown and then hidden around the pop. Nothing runs unless the context is an
 * AtomicMainActivity whose state is not yet saved, since fragment transactions after state save
 * throw.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.popBackStackToTag

open class BackToRootActionCommand : Command {

    private val TAG = "BackToRootActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        if (context is AtomicMainActivity && !context.supportFragmentManager.isStateSaved) {
            context.showMainSpinner()
            val firstFragment = context.supportFragmentManager.fragments.firstOrNull()
            // If there is no fragment, or the first one has no tag, nothing is popped, but the
            // spinner is still shown and then hidden.
            firstFragment?.tag?.let {
                context.popBackStackToTag(it)
            }
            context.hideMainSpinner()
        }
    }
}
