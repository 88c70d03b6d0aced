/*
 * Converts an UpdateLocalUserProfileAction into an UpdateLocalUserProfileActionModel by copying
 * its single value onto the model from ActionConverter.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.UpdateLocalUserProfileActionModel
import com.pelvatix.neon.transformobjects.actions.UpdateLocalUserProfileAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class UpdateLocalUserProfileActionConverter : ActionConverter() {
    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return UpdateLocalUserProfileAction::class.java as Class<Action>
    }

    override fun getModel(): ActionModel {
        return UpdateLocalUserProfileActionModel()
    }

    override fun convert(transferObject: Action?): ActionModel {
        val action = super.convert(transferObject)
        // The cast throws ClassCastException if the base conversion returns any other model type.
        val model = action as UpdateLocalUserProfileActionModel
        if (transferObject is UpdateLocalUserProfileAction) {
            val nAction = transferObject
            // Assigned directly, with no null check, so the model's value matches the transfer
            // object's.
            model.value = nAction.value
        }
        return action
    }
}
