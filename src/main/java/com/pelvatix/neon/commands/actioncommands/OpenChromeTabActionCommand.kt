/*
 * Hands the action's URL to redirectToChromeTab and then hides the main spinner, or logs an error
 * when no usable URL is present.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.redirectToChromeTab
import timber.log.Timber

class OpenChromeTabActionCommand : Command {
    private val TAG: String = "OpenChromeTabActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
            val action = actionWrapper.action
            val url = action?.url

            // isNullOrBlank treats a null action, a null url and a whitespace-only string the same
            // way.
            if (!url.isNullOrBlank()) {
                // Log for debugging
                Timber.tag(TAG).d("Opening URL: $url")
                // The spinner is hidden only when the context is a NeonMainActivity. For any other
                // context the safe cast skips it without failing.
                redirectToChromeTab(context, url)
                (context as? NeonMainActivity)?.hideMainSpinner()
            } else {
                Timber.tag(TAG).e("URL is null or blank")
            }
    }
}
