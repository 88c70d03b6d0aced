/*
 * Turns a form of subscription-id to Boolean entries into a selection list and stores it in
 * SubscriptionData.selectedSubscriptions. It then posts the model's completion action to the UI
 * thread. The work runs in a Default-dispatcher coroutine, with the main spinner shown around it.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.commands.clientparams.neon.SubscriptionData
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ActionCompareSubscriptionsSaveChanges: Command {

    private val TAG = ActionCompareSubscriptionsSaveChanges::class.java.name
    /**
     * The unchecked cast means a null context, or one that is not an AtomicMainActivity, throws
     * instead of running the action.
     */
    fun runAction(context: Context?, action: ActionModel?){
        (context as AtomicMainActivity).runOnUiThread {
            context.executeAction(action, null)
        }
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // A wrong context type throws right away; a missing action returns quietly. Missing params
        // throw from execute itself, because that check runs before the coroutine starts.
        val activity = context as AtomicMainActivity
        val model = actionWrapper.action ?: return

        val paramMap = actionWrapper.requestParams ?: throw Exception("No values from form.")

        CoroutineScope(Dispatchers.Default).launch {

            val selectedSubscriptionIds: MutableList<String> = ArrayList()

            activity.showMainSpinner()

            for ((key, value) in paramMap) {
                // Every value must be a Boolean, or the cast throws. For example, {"a": true, "b":
                // false} yields ["a"].
                if (value as Boolean) {
                    Timber.tag(TAG).d("ActionCompareSubscriptionsSaveChanges execute selected subscriptions $key")
                    selectedSubscriptionIds.add(key)
                }
            }

            // Replaces the whole previous selection, not merging with it.
            SubscriptionData.selectedSubscriptions = selectedSubscriptionIds

            model.completionAction?.let {
                runAction(context, it)
            }


            // Runs once the completion action has been posted to the UI thread, which may be
            // before that action finishes.
            activity.hideMainSpinner()
        }
    }

}
