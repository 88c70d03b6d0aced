@file:JvmName("ActionResultManagerKt")

package com.pelvatix.fintech.atomic.utils

import android.content.Context
import android.view.View

import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * Posts the result of an action to the listener registered for that action, if any.
 */
fun Command.postActionResult(context: Context, actionResult: ActionResult) {
    // Lookup uses ActionModel equality, so a result posted for an equal but separately built model
    // still reaches the listener.
    val listener = ActionResultManager.getInstance().actionResultListeners[actionResult.action]
    listener?.invoke(actionResult)
}

/**
 * Sets a listener for the result of an action.
 */
fun View.setOnActionResultListener(action: ActionModel, onResult: (ActionResult) -> Unit) {
    // One listener per action: registering again for an equal model replaces the previous
    // listener.
    ActionResultManager.getInstance().actionResultListeners[action] = onResult
}
