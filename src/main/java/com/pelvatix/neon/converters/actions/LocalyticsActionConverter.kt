/*
 * Converts a LocalyticsAction into a LocalyticsActionModel. It reuses NeonActionConverter for
 * successAction and failureAction, then copies eventName unchanged.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.LocalyticsActionModel
import com.pelvatix.neon.transformobjects.actions.LocalyticsAction
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class LocalyticsActionConverter : NeonActionConverter() {

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = LocalyticsAction::class.java as Class<Action>

    override fun getModel(): ActionModel = LocalyticsActionModel()


    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as LocalyticsActionModel
        // Null or any other Action type skips the copy, so eventName keeps whatever the model
        // already holds.
        if (transferObject is LocalyticsAction) {
            model.eventName = transferObject.eventName
        }
        return model
    }


}
