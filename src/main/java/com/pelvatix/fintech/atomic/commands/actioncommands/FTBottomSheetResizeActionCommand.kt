/*
 * Hides the main spinner, then asks the most recently added fragment to resize itself if it is a
 * BaseBottomSheetDialogFragment. Any other fragment, no fragment at all, or a context that is not
 * an AtomicMainActivity only produces a logged exception.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.dialogs.BaseBottomSheetDialogFragment

import timber.log.Timber

class FTBottomSheetResizeActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        try {
            // A context that is not an AtomicMainActivity throws here, so the spinner is not
            // hidden in that case.
            val baseActivity = (context as AtomicMainActivity)
            baseActivity.hideMainSpinner()
            baseActivity.supportFragmentManager.fragments.lastOrNull().let { ft ->
                if (ft is BaseBottomSheetDialogFragment) {
                    ft.handleResize()
                } else throw Exception("cannot get bottom sheet fragment")
            }
        } catch (e: Exception) {
            Timber.tag("FTBottomSheetResizeActionCommand")
                .e(e)
        }
    }

}
