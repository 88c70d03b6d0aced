/*
 * Converts an FTAddRemoveMoleculeAction into its model by running the base action conversion and
 * copying only the target index. Any other action type gets just the base fields.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.FTAddRemoveMoleculeActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.FTAddRemoveMoleculeAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FTAddRemoveMoleculeActionConverter : ActionConverter() {

    override fun getModel(): ActionModel = FTAddRemoveMoleculeActionModel()

    override fun getTransformObject(): Class<Action> = FTAddRemoveMoleculeAction::class.java as Class<Action>


    override fun convert(transferObject: Action?): ActionModel {
        val actionModel = super.convert(transferObject) as FTAddRemoveMoleculeActionModel
        if (transferObject is FTAddRemoveMoleculeAction) {
            val action = transferObject
            // Only the index is carried across; no molecule data is read from the transfer object
            // here.
            actionModel.index = action.index
        }
        return actionModel
    }
}
