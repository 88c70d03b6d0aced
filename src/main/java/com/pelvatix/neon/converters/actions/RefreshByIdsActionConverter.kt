/*
 * Converts a RefreshByIdsAction into a RefreshByIdsActionModel on top of the plain
 * ActionConverter, copying only the refreshIds value after the base conversion has run.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.RefreshByIdsActionModel
import com.pelvatix.neon.transformobjects.actions.RefreshByIdsAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class RefreshByIdsActionConverter : ActionConverter() {
    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return RefreshByIdsAction::class.java as Class<Action>
    }

    override fun getModel(): ActionModel {
        return RefreshByIdsActionModel()
    }

    override fun convert(transferObject: Action?): ActionModel {
        val action = super.convert(transferObject)
        val model = action as RefreshByIdsActionModel
        // For null or any other Action type, the model keeps whatever the base conversion set.
        if (transferObject is RefreshByIdsAction) {
            val refreshIds = transferObject.refreshIds
            // A null refreshIds leaves the model's existing value in place instead of overwriting
            // it with null.
            if (refreshIds != null) {
                model.refreshIds = refreshIds
            }
        }
        return action
    }
}
