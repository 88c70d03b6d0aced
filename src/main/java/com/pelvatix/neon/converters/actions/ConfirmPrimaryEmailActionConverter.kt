/*
 * Builds a ConfirmPrimaryEmailActionModel from a ConfirmPrimaryEmailAction. The base
 * ActionConverter sets the shared fields, and then the bottom-sheet and add-document actions are
 * converted through MoleculeModelFactory. The class is open, so a subclass may override its
 * methods, but super.convert must still yield a ConfirmPrimaryEmailActionModel for the cast in
 * convert to pass.
 */
package com.pelvatix.neon.converters.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.neon.models.actions.ConfirmPrimaryEmailActionModel
import com.pelvatix.neon.transformobjects.actions.ConfirmPrimaryEmailAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

@StabilityInferred(parameters = 1)
open class ConfirmPrimaryEmailActionConverter : ActionConverter() {

    override fun convert(ito: Action?): ActionModel {
        val model = super.convert(ito) as ConfirmPrimaryEmailActionModel
        if (ito is ConfirmPrimaryEmailAction) {
            val bottomSheetModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.bottomSheetAction)
            // The as? cast keeps the field null when the nested action is absent or the factory
            // yields something other than an ActionModel.
            model.bottomSheetAction = bottomSheetModel as? ActionModel
            val addDocumentModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.addDocumentAction)
            model.addDocumentAction = addDocumentModel as? ActionModel
        }
        return model
    }

    override fun getModel(): ActionModel {
        return ConfirmPrimaryEmailActionModel()
    }

    override fun getTransformObject(): Class<Action> {
        return ConfirmPrimaryEmailAction::class.java as Class<Action>
    }
}
