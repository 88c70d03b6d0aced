/*
 * Turns an IdentityRestorationSendOTPAction transfer object into its ActionModel. The
 * NeonActionConverter base runs first, then resend is copied and callAction is converted through
 * MoleculeModelFactory.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.IdentityRestorationSendOTPActionModel
import com.pelvatix.neon.transformobjects.actions.IdentityRestorationSendOTPAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class IdentityRestorationSendOTPActionConverter : NeonActionConverter() {

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = IdentityRestorationSendOTPAction::class.java as Class<Action>

    override fun getModel(): ActionModel = IdentityRestorationSendOTPActionModel()

    override fun convert(transferObject: Action?): ActionModel {
        // Going through NeonActionConverter.convert also fills successAction and failureAction.
        // The cast throws ClassCastException if that call returns any other model type.
        val model = super.convert(transferObject) as IdentityRestorationSendOTPActionModel
        if (transferObject is IdentityRestorationSendOTPAction) {
            model.resend = transferObject.resend
            // as? leaves callAction null when the factory result is null or is not an ActionModel.
            model.callAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.callAction) as? ActionModel
        }
        return model
    }
}
