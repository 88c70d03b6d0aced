package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.models.actions.LocalyticsActionModel
import com.pelvatix.neon.utils.executeActionOnUiThread
import timber.log.Timber

/**
 * Sends an analytics event named by the page ("localytics" action): the model's eventName with
 * the action's extra parameters as attributes. The success action (if any) runs afterwards.
 */
class LocalyticsActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val action = actionWrapper.action as? LocalyticsActionModel
        val eventName = action?.eventName
        if (eventName.isNullOrEmpty()) {
            Timber.tag("LocalyticsActionCommand").w("localytics action without an event name")
            return
        }
        NeonApplication.localytics.trackEvent(eventName, action.extraParameters ?: emptyMap())
        action.successAction?.executeActionOnUiThread(context)
    }
}
