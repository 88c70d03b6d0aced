/*
 * Converts a ProcessRecoveryKeyAction transfer object into a ProcessRecoveryKeyActionModel,
 * building on the IdSecureActionConverter conversion. getTransformObject and getModel name the
 * input and output types. convert takes the base result and fills four nested actions (download,
 * share, copy to clipboard, continue), each built through MoleculeModelFactory under the "action"
 * key.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.ProcessRecoveryKeyActionModel
import com.pelvatix.neon.transformobjects.actions.ProcessRecoveryKeyAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class ProcessRecoveryKeyActionConverter : IdSecureActionConverter() {
    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        // Class generics are erased, so this cast is unchecked at run time and cannot fail; the
        // suppression only hides the compiler warning.
        return ProcessRecoveryKeyAction::class.java as Class<Action>
    }

    override fun getModel(): ActionModel {
        return ProcessRecoveryKeyActionModel()
    }

    override fun convert(transferObject: Action?): ActionModel {
        val action = super.convert(transferObject)
        // Throws ClassCastException unless the base conversion returned a
        // ProcessRecoveryKeyActionModel.
        val model = action as ProcessRecoveryKeyActionModel
        if (transferObject is ProcessRecoveryKeyAction) {
            val nAction = transferObject
            // as? turns a factory result that is null or not an ActionModel into null instead of
            // throwing.
            model.actionForDownload =
                MoleculeModelFactory.getMoleculeModel("action", null, nAction.actionForDownload) as? ActionModel
            model.actionForShare =
                MoleculeModelFactory.getMoleculeModel("action", null, nAction.actionForShare) as? ActionModel
            model.actionForCopyToClipboard =
                MoleculeModelFactory.getMoleculeModel("action", null, nAction.actionForCopyToClipboard) as? ActionModel
            model.actionForContinue =
                MoleculeModelFactory.getMoleculeModel("action", null, nAction.actionForContinue) as? ActionModel

        }
        return action
    }
}
