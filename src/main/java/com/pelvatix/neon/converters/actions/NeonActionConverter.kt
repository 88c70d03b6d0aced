/*
 * Open base converter for Neon actions. It lets ActionConverter build the model, then converts the
 * nested successAction and failureAction through MoleculeModelFactory. The identity-restoration,
 * L2 authentication and Localytics converters extend it, so their models get these two fields
 * before they add their own.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.transformobjects.actions.NeonAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class NeonActionConverter : ActionConverter() {

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = NeonAction::class.java as Class<Action>

    override fun getModel(): ActionModel = NeonActionModel()

    override fun convert(transferObject: Action?): ActionModel {
        // Subclass models must extend NeonActionModel, or this cast throws ClassCastException.
        val model = super.convert(transferObject) as NeonActionModel
        if (transferObject is NeonAction) {
            val moduleCreator = MoleculeModelFactory
            model.successAction =
                moduleCreator.getMoleculeModel("action", null, transferObject.successAction) as? ActionModel
            model.failureAction =
                moduleCreator.getMoleculeModel("action", null, transferObject.failureAction) as? ActionModel
        }
        return model
    }
}
