/*
 * Closes every modal list dialog attached to the main activity and then hides the main spinner. It
 * walks the activity's fragment list and logs each entry, removing the
 * ModalListTemplateDialogFragment instances and ignoring the others.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.dialogs.ModalListTemplateDialogFragment
import com.pelvatix.neon.ui.activities.NeonMainActivity
import timber.log.Timber

@StabilityInferred(parameters = 1)
class DismissModalListActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The context must be a NeonMainActivity, or this cast throws.
        val neonMainActivity = context as NeonMainActivity
        val fm = neonMainActivity.supportFragmentManager
        val li = fm.fragments
        for (fragmentName in li) {
            Timber.tag("DismissModalListActionCommand").d("enter execute fragment $fragmentName")
            val modalFragment = fragmentName as? ModalListTemplateDialogFragment
            if (modalFragment != null){
                // Each match gets its own transaction, and commit schedules the removal rather
                // than running it immediately.
                fm.beginTransaction()
                    .remove(modalFragment)
                    .commit()
            }
            Timber.tag("DismissModalListActionCommand").d("execute fragmentName $modalFragment")
        }
        neonMainActivity.hideMainSpinner()
    }
}
