/*
 * Converts the identity restoration email enrolment transfer object into its action model: shared
 * action fields from the base converter, plus the invalidOTPAction follow-up.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.IdentityRestorationEnrollEmailActionModel
import com.pelvatix.neon.transformobjects.actions.IdentityRestorationEnrollEmailAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * getTransformObject names IdentityRestorationEnrollEmailAction and getModel supplies the model
 * type that convert casts to.
 */
class IdentityRestorationEnrollEmailActionConverter : NeonActionConverter() {

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = IdentityRestorationEnrollEmailAction::class.java as Class<Action>

    override fun getModel(): ActionModel = IdentityRestorationEnrollEmailActionModel()

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as IdentityRestorationEnrollEmailActionModel
        if (transferObject is IdentityRestorationEnrollEmailAction) {
            // Only this one follow-up is added; when transferObject is null or another Action
            // type, invalidOTPAction keeps the model's default.
            model.invalidOTPAction =
                MoleculeModelFactory.getMoleculeModel("action", null, transferObject.invalidOTPAction) as? ActionModel
        }
        return model
    }
}
