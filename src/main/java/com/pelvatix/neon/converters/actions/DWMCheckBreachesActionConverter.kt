/*
 * Turns a dark web monitoring breach-check transfer object into its action model: the base
 * converter fills the shared action fields, then the two follow-up actions are converted through
 * MoleculeModelFactory and attached.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.DWMCheckBreachesActionModel
import com.pelvatix.neon.transformobjects.actions.DWMCheckBreachesAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * Converter of the dark web monitoring breach check action: the checking and connecting follow-ups.
 */
class DWMCheckBreachesActionConverter : NeonActionConverter() {

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = DWMCheckBreachesAction::class.java as Class<Action>

    override fun getModel(): ActionModel = DWMCheckBreachesActionModel()

    override fun convert(transferObject: Action?): ActionModel {
        // The cast needs super.convert to hand back the DWMCheckBreachesActionModel from getModel;
        // any other model type throws ClassCastException here.
        val model = super.convert(transferObject) as DWMCheckBreachesActionModel
        if (transferObject is DWMCheckBreachesAction) {
            // as? leaves a follow-up null when the factory gives null or something that is not an
            // ActionModel.
            model.onCheckingAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onCheckingAction) as? ActionModel
            model.onConnectingAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onConnectingAction) as? ActionModel
        }
        return model
    }
}
