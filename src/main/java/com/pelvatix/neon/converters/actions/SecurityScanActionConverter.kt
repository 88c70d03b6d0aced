/*
 * Converts a SecurityScanAction into a SecurityScanActionModel, extending the plain
 * ActionConverter. After the base conversion, convert maps four nested actions for the checking,
 * success, failure and retry-limit outcomes. Each is resolved by MoleculeModelFactory with the
 * "action" key and a null second argument.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.SecurityScanActionModel
import com.pelvatix.neon.transformobjects.actions.SecurityScanAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class SecurityScanActionConverter : ActionConverter() {
    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        // Generic erasure makes this cast unchecked, so it cannot fail here.
        return SecurityScanAction::class.java as Class<Action>
    }

    override fun getModel(): ActionModel {
        return SecurityScanActionModel()
    }

    override fun convert(transferObject: Action?): ActionModel {
        val action = super.convert(transferObject)
        // ClassCastException results if the base conversion returns another model type.
        val model = action as SecurityScanActionModel
        if (transferObject is SecurityScanAction) {
            val nAction = transferObject
            // Each field is set independently; a null or non-ActionModel result becomes null
            // through as? and does not affect the other three.
            model.onCheckingAction =
                MoleculeModelFactory.getMoleculeModel("action", null, nAction.onCheckingAction) as? ActionModel
            model.successAction =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    nAction.successAction
                ) as? ActionModel
            model.failureAction =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    nAction.failureAction
                ) as? ActionModel
            model.retryLimitReachedAction =
                MoleculeModelFactory.getMoleculeModel("action", null, nAction.retryLimitReachedAction) as? ActionModel
        }
        return action
    }
}
