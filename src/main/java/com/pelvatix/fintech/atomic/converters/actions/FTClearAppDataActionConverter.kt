/*
 * Converts an FTClearAppDataAction into its model by running the base action conversion and then
 * copying the two key lists that name memory and persistent data to clear.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.FTClearAppDataActionModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTClearAppDataAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FTClearAppDataActionConverter : ActionConverter() {

    override fun getModel(): ActionModel = FTClearAppDataActionModel()
    override fun getTransformObject(): Class<Action> = FTClearAppDataAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as FTClearAppDataActionModel
        if(transferObject is FTClearAppDataAction){
            // The nullable casts let a null list pass through as null. A non-null value that is
            // not a list would throw ClassCastException.
            model.memory = transferObject.memory as MutableList<String>?
            model.persistent = transferObject.persistent as MutableList<String>?
        }
        return  model
    }
}
