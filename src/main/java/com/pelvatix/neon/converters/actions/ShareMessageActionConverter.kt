/*
 * Converts a ShareMessageAction into a ShareMessageActionModel by copying its message, subject and
 * share URL onto the model produced by ActionConverter.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.ShareMessageActionModel
import com.pelvatix.neon.transformobjects.actions.ShareMessageAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class ShareMessageActionConverter : ActionConverter() {
    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return ShareMessageAction::class.java as Class<Action>
    }

    override fun getModel(): ActionModel {
        return ShareMessageActionModel()
    }

    override fun convert(transferObject: Action?): ActionModel {
        val action = super.convert(transferObject)
        val model = action as ShareMessageActionModel
        // Fields are copied only for a ShareMessageAction; for null or other input, the base model
        // is returned without them.
        if (transferObject is ShareMessageAction) {
            val nAction = transferObject
            // The transfer object's msg maps to the model's message. All three values are assigned
            // directly, with no null checks or defaults.
            model.message = nAction.msg
            model.subject = nAction.subject
            model.shareMessageUrl = nAction.shareMessageUrl
        }
        return action
    }
}
