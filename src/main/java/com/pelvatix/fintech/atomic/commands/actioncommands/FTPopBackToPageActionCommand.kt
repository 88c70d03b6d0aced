/*
 * Pops the back stack to the page tagged with the action's pageType, with the main spinner shown
 * while it works. A null action or pageType throws into the catch, where it is logged and the
 * spinner is hidden.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.popBackStackToTag
import timber.log.Timber

/**
 * This api will pop backstack if page with pagetype matched in action model is contained in backstack.
 */
class FTPopBackToPageActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val atomicMainActivity: AtomicBaseActivity = context as AtomicMainActivity
        atomicMainActivity.showMainSpinner()
        try {
            // Both null cases throw rather than return, so logging and hiding the spinner happen
            // in one place.
            val actionModel = actionWrapper.action ?:
                        throw Exception("PopBackToPageActionCommand - null action")
            val pageType = actionModel.pageType ?: throw Exception("PopBackToPageActionCommand - null pageType")
            atomicMainActivity.popBackStackToTag(pageType)
            atomicMainActivity.hideMainSpinner()
        } catch (ex: Exception) {
            Timber.e(ex.toString())
            atomicMainActivity.hideMainSpinner()
        }
    }
}
