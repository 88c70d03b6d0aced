/*
 * Maps a CallSpecialistValidationAction onto a CallSpecialistValidationActionModel, extending
 * NeonActionConverter. After the parent fills the common fields, the emailAction, emailOTPAction
 * and callSpecialistAction values are each converted through MoleculeModelFactory with the
 * "action" key.
 */
package com.pelvatix.neon.converters.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.neon.models.actions.CallSpecialistValidationActionModel
import com.pelvatix.neon.transformobjects.actions.CallSpecialistValidationAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

@StabilityInferred(parameters = 1)
class CallSpecialistValidationActionConverter : NeonActionConverter() {

    override fun getModel(): ActionModel {
        return CallSpecialistValidationActionModel()
    }

    override fun getTransformObject(): Class<Action> {
        return CallSpecialistValidationAction::class.java as Class<Action>
    }

    override fun convert(ito: Action?): ActionModel {
        // The cast throws ClassCastException unless super.convert returns a
        // CallSpecialistValidationActionModel, the type getModel creates.
        val model = super.convert(ito) as CallSpecialistValidationActionModel
        if (ito is CallSpecialistValidationAction) {
            val emailModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.emailAction)
            // A factory result that is null or not an ActionModel leaves emailAction null, and the
            // other two fields behave the same way.
            model.emailAction = emailModel as? ActionModel
            val emailOTPModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.emailOTPAction)
            model.emailOTPAction = emailOTPModel as? ActionModel
            val callSpecialistModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.callSpecialistAction)
            model.callSpecialistAction = callSpecialistModel as? ActionModel
        }
        return model
    }
}
