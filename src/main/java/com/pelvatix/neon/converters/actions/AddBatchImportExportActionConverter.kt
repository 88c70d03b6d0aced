/*
 * Builds an AddBatchImportExportActionModel from an AddBatchImportExportAction. The base
 * ActionConverter fills the shared action fields first. Then each of the four nested actions
 * (complete, cancel, failure and permission) is converted separately through MoleculeModelFactory
 * under the "action" key. The four nested conversions do not depend on each other, so their order
 * does not matter.
 */
package com.pelvatix.neon.converters.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.neon.models.actions.AddBatchImportExportActionModel
import com.pelvatix.neon.transformobjects.actions.AddBatchImportExportAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

@StabilityInferred(parameters = 1)
class AddBatchImportExportActionConverter : ActionConverter() {
    override fun convert(ito: Action?): ActionModel {
        // The cast throws ClassCastException unless super.convert returns an
        // AddBatchImportExportActionModel, the type getModel creates.
        val model = super.convert(ito) as AddBatchImportExportActionModel
        if (ito is AddBatchImportExportAction) {
            val completeModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.onBatchImportExportComplete)
            // The as? cast turns a null result, or one that is not an ActionModel, into null, so a
            // missing callback leaves the field null instead of failing.
            model.onBatchImportExportComplete = completeModel as? ActionModel
            val cancelModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.onBatchImportExportCancel)
            model.onBatchImportExportCancel = cancelModel as? ActionModel
            val failureModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.onBatchImportExportFailure)
            model.onBatchImportExportFailure = failureModel as? ActionModel
            val permissionModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.permissionAction)
            model.permissionAction = permissionModel as? ActionModel
        }
        return model
    }

    override fun getModel(): ActionModel {
        return AddBatchImportExportActionModel()
    }

    override fun getTransformObject(): Class<Action> {
        return AddBatchImportExportAction::class.java as Class<Action>
    }
}
