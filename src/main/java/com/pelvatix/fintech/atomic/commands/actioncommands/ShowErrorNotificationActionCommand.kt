/*
 * Turns an action's message into an error page notification. A new FTNotificationActionModel,
 * titled "Error" with error style and the message as subtitle, replaces the wrapper's action, and
 * the parent notification command then executes it.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.utils.FTMolecules

class ShowErrorNotificationActionCommand: FTNotificationActionCommand() {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        triggerErrorNotificationAction(actionWrapper, context)
        super.execute(actionWrapper, context)
    }

    fun triggerErrorNotificationAction(actionWrapper: ActionWrapper, context: Context) {
        // When the action is null, nothing is built or executed here.
        actionWrapper.action?.let { action ->
            FTNotificationActionModel().apply {
                actionType = FTMolecules.ACTION.showPageNotification.toString()

                notification = FTNotificationMoleculeModel().apply {
                    moleculeName = "ftNotification"
                    title = "Error"
                    subTitle = action.msg
                    style = "error"
                }
            }.also {
                // The wrapper is changed in place rather than copied, so both super.execute and
                // the caller see the notification model from now on.
                actionWrapper.action = it
                super.execute(actionWrapper, context)
            }
        }
    }
}
