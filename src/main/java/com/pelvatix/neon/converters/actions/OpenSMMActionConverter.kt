/*
 * Converts an OpenSMMAction into an OpenSMMActionModel. IdSecureActionConverter's convert runs
 * first, then platform and reLink are copied unchanged.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.OpenSMMActionModel
import com.pelvatix.neon.transformobjects.actions.OpenSMMAction
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class OpenSMMActionConverter : IdSecureActionConverter() {
    override fun getModel(): ActionModel = OpenSMMActionModel()

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = OpenSMMAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        // The cast throws ClassCastException if that base call returns a different model type.
        val model = super.convert(transferObject) as OpenSMMActionModel
        // Null or other Action types skip the copy.
        if (transferObject is OpenSMMAction) {
            model.platform = transferObject.platform
            model.reLink = transferObject.reLink
        }
        return model
    }
}
