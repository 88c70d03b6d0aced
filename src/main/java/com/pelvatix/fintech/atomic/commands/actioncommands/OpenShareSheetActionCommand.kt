/*
 * Shows the system share sheet for an action's text, with an optional subject.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import android.content.Intent
import com.pelvatix.fintech.atomic.models.actions.OpenShareSheetActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import timber.log.Timber

internal open class OpenShareSheetActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // When the action is not an OpenShareSheetActionModel, the exception is thrown out of
        // execute uncaught.
        val openShareSheetActionModel =  actionWrapper.action as? OpenShareSheetActionModel
            ?: throw NullPointerException("action")
        // With no sharedText, nothing is shown and the spinner is left as it is.
        openShareSheetActionModel.sharedText?.let { sharedText ->
            try {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText)
                openShareSheetActionModel.sharedSubject?.let {
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, it)
                }
                sendIntent.type = "text/plain"
                // The chooser is created with no title. A failure to start it is only logged, and
                // the spinner is hidden in either case.
                context.startActivity(Intent.createChooser(sendIntent, null))
            } catch (e: Exception) {
                Timber.e(e.message)
            } finally {
                (context as? AtomicMainActivity)?.hideMainSpinner()
            }
        }
    }

}
