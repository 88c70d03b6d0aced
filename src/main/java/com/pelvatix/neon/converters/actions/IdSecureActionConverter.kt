package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.transformobjects.actions.IdSecureAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * Converter of the identity-secure actions. Open so that the action converters of the document,
 * keyphrase and monitoring flows build their own model and then add their fields.
 */
open class IdSecureActionConverter : ActionConverter() {

    override fun getModel(): ActionModel {
        return IdSecureActionModel()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return IdSecureAction::class.java as Class<Action>
    }

    override fun convert(transferObject: Action?): ActionModel {
        // Subclasses return their own model from getModel, which is a subclass of
        // IdSecureActionModel, so this cast holds for them too.
        val model = super.convert(transferObject) as IdSecureActionModel
        if (transferObject is IdSecureAction) {
            val factory = MoleculeModelFactory
            model.successAction =
                factory.getMoleculeModel("action", null, transferObject.successAction) as? ActionModel
            model.failureAction =
                factory.getMoleculeModel("action", null, transferObject.failureAction) as? ActionModel
            model.webDuplicateUserAction =
                factory.getMoleculeModel("action", null, transferObject.webDuplicateUserAction) as? ActionModel
            model.onPasswordChangedAction =
                factory.getMoleculeModel("action", null, transferObject.onPasswordChangedAction) as? ActionModel
            model.showSocialMediaLinkPromptAction =
                factory.getMoleculeModel("action", null, transferObject.showSocialMediaLinkPromptAction) as? ActionModel
            model.onDataChangedAction =
                factory.getMoleculeModel("action", null, transferObject.onDataChangedAction) as? ActionModel
            model.onDataNotChangedAction =
                factory.getMoleculeModel("action", null, transferObject.onDataNotChangedAction) as? ActionModel
            model.id = transferObject.moleculeId
            model.documentId = transferObject.documentId
        }
        return model
    }
}
