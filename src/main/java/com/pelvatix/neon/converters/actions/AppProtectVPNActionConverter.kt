/*
 * Converts an AppProtectVPNAction into an AppProtectVPNActionModel on top of NeonActionConverter,
 * whose convert runs first. It then converts four nested callback actions, for the checking,
 * connecting, data changed and data not changed states, one by one through MoleculeModelFactory.
 * Each result is kept only if it is an ActionModel.
 */
package com.pelvatix.neon.converters.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.neon.models.actions.AppProtectVPNActionModel
import com.pelvatix.neon.transformobjects.actions.AppProtectVPNAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

@StabilityInferred(parameters = 1)
class AppProtectVPNActionConverter : NeonActionConverter() {
    override fun convert(ito: Action?): ActionModel {
        val model = super.convert(ito) as AppProtectVPNActionModel
        // A null ito, or another Action subtype, skips all four lookups, so the callback fields
        // keep the model's defaults.
        if (ito is AppProtectVPNAction) {
            val checkingModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.onCheckingAction)
            model.onCheckingAction = checkingModel as? ActionModel
            val connectingModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.onConnectingAction)
            model.onConnectingAction = connectingModel as? ActionModel
            val dataChangedModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.onDataChangedAction)
            model.onDataChangedAction = dataChangedModel as? ActionModel
            val dataNotChangedModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.onDataNotChangedAction)
            model.onDataNotChangedAction = dataNotChangedModel as? ActionModel
        }

        return model
    }

    override fun getModel(): ActionModel {
        return AppProtectVPNActionModel()
    }

    /**
     * The unchecked cast is needed because Class<AppProtectVPNAction> is not a Class<Action> under
     * Kotlin's invariant generics.
     */
    override fun getTransformObject(): Class<Action> {
        return AppProtectVPNAction::class.java as Class<Action>
    }
}
