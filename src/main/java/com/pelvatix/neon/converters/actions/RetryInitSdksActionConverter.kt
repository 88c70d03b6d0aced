/*
 * Converts a RetryInitSdksAction into a RetryInitSdksActionModel on top of NeonActionConverter. It
 * adds a retry action and a final action for when any SDK fails, both built by
 * MoleculeModelFactory. The class is open, so subclasses can override these steps.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.RetryInitSdksActionModel
import com.pelvatix.neon.transformobjects.actions.RetryInitSdksAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class RetryInitSdksActionConverter : NeonActionConverter() {
    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return RetryInitSdksAction::class.java as Class<Action>
    }

    override fun getModel(): ActionModel {
        return RetryInitSdksActionModel()
    }

    override fun convert(transferObject: Action?): ActionModel {
        val action = super.convert(transferObject)
        val model = action as RetryInitSdksActionModel
        // Only a RetryInitSdksAction carries the two nested actions; for null or any other input,
        // the base model is returned without them.
        if (transferObject is RetryInitSdksAction) {
            val nAction = transferObject
            // as? leaves the field null when the factory result is null or not an ActionModel.
            model.onAnySdkFailRetryAction =
                MoleculeModelFactory.getMoleculeModel("action", null, nAction.onAnySdkFailRetryAction) as? ActionModel
            model.onAnySdkFailFinalAction =
                MoleculeModelFactory.getMoleculeModel("action", null, nAction.onAnySdkFailFinalAction) as? ActionModel
        }
        return action
    }
}
