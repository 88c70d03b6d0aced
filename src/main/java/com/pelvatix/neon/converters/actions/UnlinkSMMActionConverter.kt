/*
 * Converts an UnlinkSMMAction into an UnlinkSMMActionModel on top of IdSecureActionConverter,
 * adding only the platform value.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.UnlinkSMMActionModel
import com.pelvatix.neon.transformobjects.actions.UnlinkSMMAction
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class UnlinkSMMActionConverter : IdSecureActionConverter() {
    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        // Unchecked due to generic erasure; the annotation only suppresses the warning.
        return UnlinkSMMAction::class.java as Class<Action>
    }

    override fun getModel(): ActionModel {
        return UnlinkSMMActionModel()
    }

    override fun convert(transferObject: Action?): ActionModel {
        val action = super.convert(transferObject)
        val model = action as UnlinkSMMActionModel
        // Null or other Action input skips the copy, leaving platform as the base conversion left
        // it.
        if (transferObject is UnlinkSMMAction) {
            val nAction = transferObject
            model.platform = nAction.platform
        }
        return action
    }
}
