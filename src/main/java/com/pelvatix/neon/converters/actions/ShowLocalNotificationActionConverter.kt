/*
 * Converts a ShowLocalNotificationAction into a ShowLocalNotificationActionModel. It copies the
 * title, body, action id and service onto the model built by ActionConverter. The class is open
 * for subclassing.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.ShowLocalNotificationActionModel
import com.pelvatix.neon.transformobjects.actions.ShowLocalNotificationAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class ShowLocalNotificationActionConverter : ActionConverter() {
    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return ShowLocalNotificationAction::class.java as Class<Action>
    }

    override fun getModel(): ActionModel {
        return ShowLocalNotificationActionModel()
    }

    override fun convert(transferObject: Action?): ActionModel {
        val action = super.convert(transferObject)
        // Fails with ClassCastException if the base conversion yields a different model type.
        val model = action as ShowLocalNotificationActionModel
        if (transferObject is ShowLocalNotificationAction) {
            val nAction = transferObject
            // All four values are assigned as they are, with no null checks, so the model mirrors
            // the transfer object field by field.
            model.title = nAction.title
            model.body = nAction.body
            model.actionId = nAction.actionId
            model.service = nAction.service
        }
        return action
    }
}
