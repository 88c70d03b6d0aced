/*
 * Picks one of two cached follow-up actions by checking whether a named feature is active, then
 * runs it. execute reads the service name and both action IDs from the wrapped model and asks the
 * overridable isActive hook for a yes or no. It then wraps the chosen ID in an action-from-cache
 * model and passes it to the UI-thread runner. Any missing field or failed check throws inside the
 * coroutine and is logged rather than propagated.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.ui.fragments.newIoScopeForAction
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.models.actions.CheckFeatureActiveActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.LoggerUtils
import kotlinx.coroutines.launch
import timber.log.Timber

open class CheckFeatureActiveActionCommand: Command {
    companion object {
        const val TAG = "CheckFeatureActiveActionCommand"
    }

    // Runs the cached action for the active or inactive state of the requested feature.
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        newIoScopeForAction(actionWrapper, context).launch {
            try{
                // A context of any other type yields null and throws, so every failed precondition
                // lands in the catch block below instead of escaping.
                val ctx = context as? AtomicMainActivity ?: throw NullPointerException("context")
                val action = actionWrapper.action as? CheckFeatureActiveActionModel ?: throw NullPointerException("action")
                val service = action.service ?: throw NullPointerException("service")
                val actionIdIfEnabled = action.activeActionID ?: throw NullPointerException("activeActionID")
                val actionIdIfDisabled = action.inactiveActionID ?: throw NullPointerException("inactiveActionID")
                // Suspends inside the launched coroutine; subclasses change only this predicate
                // and reuse the rest of the flow.
                val isActive = isActive(ctx, service)
                val actionToRun = ActionFromActionCacheModel().apply {
                    actionType = "actionFromActionCache"
                    // For example, true runs activeActionID and false runs inactiveActionID.
                    actionID = if(isActive) actionIdIfEnabled else actionIdIfDisabled
                }
                actionToRun.executeActionOnUiThread(context)
            } catch (e: Exception) {
                Timber.e(e)
                // Falls back to toString when the exception has no message, so the log always has
                // some text.
                val errorMessage = e.message ?: e.toString()
                val errorLocation = LoggerUtils.getLocation(TAG, "execute", e)
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1199",
                    errorMessage,
                    errorLocation,
                    context
                )
            }
        }
    }

    /**
     * Throws when no feature matches the service or its check gives null; a failed cast also
     * throws, and from execute both are logged by its catch.
     */
    open suspend fun isActive(context: Context, service: String): Boolean {
        return (context as NeonMainActivity).let { activity ->
            val featureViewModel = ViewModelProvider(activity).get(NeonFeatureViewModel::class.java)
            featureViewModel.getFeatureBasedOnServiceName(service)?.isActive(context) ?: throw NullPointerException("isActive")
        }
    }
}
