/*
 * Converts an update-live-data action into UpdateLiveDataActionModel, copying dataSource and
 * dataValue from the transfer object without any transformation.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.UpdateLiveDataActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.UpdateLiveDataAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class UpdateLiveDataActionConverter : ActionConverter() {
    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as UpdateLiveDataActionModel
        if (transferObject is UpdateLiveDataAction) {
            val action = transferObject as UpdateLiveDataAction
            model.dataSource = action.dataSource
            model.dataValue = action.dataValue
        }
        return model;
    }

    override fun getModel(): ActionModel {
        return UpdateLiveDataActionModel()
    }

    /**
     * The unchecked cast widens the concrete class to Class<Action> so it fits the base signature
     * while still naming UpdateLiveDataAction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return UpdateLiveDataAction::class.java as Class<Action>
    }
}
