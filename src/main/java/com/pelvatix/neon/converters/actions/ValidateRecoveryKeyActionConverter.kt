/*
 * Converts a ValidateRecoveryKeyAction into a ValidateRecoveryKeyActionModel on top of
 * NeonActionConverter, adding one progress action resolved by MoleculeModelFactory.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.ValidateRecoveryKeyActionModel
import com.pelvatix.neon.transformobjects.actions.ValidateRecoveryKeyAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class ValidateRecoveryKeyActionConverter : NeonActionConverter() {
    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return ValidateRecoveryKeyAction::class.java as Class<Action>
    }

    override fun getModel(): ActionModel {
        return ValidateRecoveryKeyActionModel()
    }

    override fun convert(transferObject: Action?): ActionModel {
        val action = super.convert(transferObject)
        val model = action as ValidateRecoveryKeyActionModel
        if (transferObject is ValidateRecoveryKeyAction) {
            val nAction = transferObject
            // as? yields null when the factory result is null or not an ActionModel, so
            // onProgressAction ends up null rather than the call throwing.
            model.onProgressAction =
                MoleculeModelFactory.getMoleculeModel("action", null, nAction.onProgressAction) as? ActionModel
            // This return and the one below hand back the same model object, so the result does
            // not depend on which path is taken.
            return action
        }
        return action
    }
}
