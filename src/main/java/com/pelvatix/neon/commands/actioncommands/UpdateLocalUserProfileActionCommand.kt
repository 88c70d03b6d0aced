/*
 * Applies a local user profile change on an IO coroutine, then runs the action's completion action
 * on the UI thread. Only the "subscription" type changes data: its value is stored through
 * updateNeonUserSubs and logged. Any exception, including a missing action, type or value, is
 * logged as a Neon error, and then a subscription analytics event is sent.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.data.NeonUser.Companion.sendSubscriptionLocalyticsEvent
import com.pelvatix.neon.data.NeonUser.Companion.updateNeonUserSubs
import com.pelvatix.neon.models.actions.UpdateLocalUserProfileActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils.getLocation
import com.pelvatix.neon.utils.LoggerUtils.log
import com.pelvatix.neon.utils.LoggerUtils.logNeonError
import com.pelvatix.neon.utils.executeActionOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import timber.log.Timber

class UpdateLocalUserProfileActionCommand : Command {

    private val TAG = "UpdateLocalUserProfileActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val activity = context as NeonMainActivity
            try {
                // The safe cast gives null for a different action type, and the
                // NullPointerException thrown then is handled in the catch block.
                val action =actionWrapper.action as? UpdateLocalUserProfileActionModel ?: throw NullPointerException("action")
                val tagPair = action.type ?: throw NullPointerException("type")
                // The comparison ignores case, so "Subscription" also matches; any other type goes
                // straight to the completion action.
                if (tagPair.equals("subscription", true)) {
                    val value = action.value ?: throw NullPointerException("value")
                    val jsonArray = JSONArray()
                    // The single value is wrapped in a one-element array, so "premium" is passed
                    // as ["premium"].
                    jsonArray.put(value)
                    updateNeonUserSubs(activity,jsonArray)
                    val msg = "updated local subscriptionType [$value]"
                    log("INFO", "1300", msg,
                        getLocation(TAG, "execute"),activity)
                }
                // Execute completion action if there is one
                val completionAction = action.completionAction
                // Runs for every type, after the optional subscription update.
                completionAction?.executeActionOnUiThread(activity)
            } catch (ex: Exception) {
                // Falls back to the exception's toString when it has no message, so the notes
                // passed to the error log always have text.
                val notes = if (ex.message != null) ex.message.toString() else ex.toString()
                logNeonError("ERROR", "1114", notes!!,
                    getLocation(TAG, "execute", ex),context)
                Timber.tag(TAG).e(ex)
                // Only called on this failure path, after the error has been logged.
                sendSubscriptionLocalyticsEvent()
            }
        }
    }
}
