/*
 * Builds the dark web monitoring overview action model: the shared action fields come from the
 * base converter, then the overview page action and the progress action are each converted by
 * MoleculeModelFactory under the "action" type.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.DWMGetOverviewDataActionModel
import com.pelvatix.neon.transformobjects.actions.DWMGetOverviewDataAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * Converter of the dark web monitoring overview action: the overview page and progress follow-ups.
 */
class DWMGetOverviewDataActionConverter : NeonActionConverter() {

    /**
     * Unchecked because Class generics are erased; at runtime this is simply the
     * DWMGetOverviewDataAction class object.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = DWMGetOverviewDataAction::class.java as Class<Action>

    override fun getModel(): ActionModel = DWMGetOverviewDataActionModel()

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as DWMGetOverviewDataActionModel
        // A null transferObject, or one of another Action type, skips this block, so both
        // follow-ups keep the model's defaults.
        if (transferObject is DWMGetOverviewDataAction) {
            model.overViewPageAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.overViewPageAction) as? ActionModel
            model.onProgressAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onProgressAction) as? ActionModel
        }
        return model
    }
}
