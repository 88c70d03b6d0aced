/*
 * Converts a DWMAddAssetAction into a DWMAddAssetActionModel through IdSecureActionConverter. It
 * then converts three nested actions separately with MoleculeModelFactory: one for connecting, one
 * for an unsuccessful attempt and one for a duplicate entry. Each nested result is kept only if it
 * is an ActionModel.
 */
package com.pelvatix.neon.converters.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.neon.models.actions.DWMAddAssetActionModel
import com.pelvatix.neon.transformobjects.actions.DWMAddAssetAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

@StabilityInferred(parameters = 1)
class DWMAddAssetActionConverter : IdSecureActionConverter() {

    override fun getModel(): ActionModel {
        return DWMAddAssetActionModel()
    }

    override fun getTransformObject(): Class<Action> {
        return DWMAddAssetAction::class.java as Class<Action>
    }

    override fun convert(ito: Action?): ActionModel {
        // The cast throws ClassCastException unless super.convert returns a
        // DWMAddAssetActionModel, the type getModel creates.
        val model = super.convert(ito) as DWMAddAssetActionModel
        if (ito is DWMAddAssetAction) {
            val connectingModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.onConnectingAction)
            model.onConnectingAction = connectingModel as? ActionModel

            val unsuccessfulModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.unsuccessfullAction)
            model.unsuccessfullAction = unsuccessfulModel as? ActionModel

            // As with the two fields before it, a null duplicateEntryAction or a result that is
            // not an ActionModel leaves duplicateEntryAction null.
            val duplicateEntryModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.duplicateEntryAction)
            model.duplicateEntryAction = duplicateEntryModel as? ActionModel
        }
        return model
    }
}
