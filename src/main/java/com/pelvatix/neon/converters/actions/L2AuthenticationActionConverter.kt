/*
 * Converts an L2AuthenticationAction into an L2AuthenticationActionModel.
 * NeonActionConverter.convert runs first and fills successAction and failureAction, then the
 * single nested onLongTermSignInAction is converted through MoleculeModelFactory.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.L2AuthenticationActionModel
import com.pelvatix.neon.transformobjects.actions.L2AuthenticationAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class L2AuthenticationActionConverter : NeonActionConverter() {

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = L2AuthenticationAction::class.java as Class<Action>

    override fun getModel(): ActionModel = L2AuthenticationActionModel()


    override fun convert(transferObject: Action?): ActionModel {
        // The cast throws ClassCastException if the base returns a different model type.
        val model = super.convert(transferObject) as L2AuthenticationActionModel
        if (transferObject is L2AuthenticationAction) {
            // A null factory result, or one that is not an ActionModel, leaves the field null.
            model.onLongTermSignInAction = MoleculeModelFactory.getMoleculeModel(
                "action",
                null,
                transferObject.onLongTermSignInAction
            ) as? ActionModel
        }
        return model
    }


}
