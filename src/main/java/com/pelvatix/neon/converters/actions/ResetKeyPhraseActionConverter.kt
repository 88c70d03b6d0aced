/*
 * Converts a ResetKeyphraseAction into a ResetKeyPhraseActionModel, extending the
 * IdSecureActionConverter conversion. convert reuses the base model and then builds four follow-up
 * actions through MoleculeModelFactory under the "action" key. Two of them cover an invalid
 * recovery key and an invalid keyphrase, and two cover lockout.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.ResetKeyPhraseActionModel
import com.pelvatix.neon.transformobjects.actions.ResetKeyphraseAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class ResetKeyPhraseActionConverter : IdSecureActionConverter() {
    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        // Unchecked because of generic erasure; the cast verifies nothing at run time.
        return ResetKeyphraseAction::class.java as Class<Action>
    }

    override fun getModel(): ActionModel {
        return ResetKeyPhraseActionModel()
    }

    override fun convert(transferObject: Action?): ActionModel {
        val action = super.convert(transferObject)
        // Fails with ClassCastException if the base conversion returns anything but a
        // ResetKeyPhraseActionModel.
        val model = action as ResetKeyPhraseActionModel
        if (transferObject is ResetKeyphraseAction) {
            val nAction = transferObject
            // Each field is resolved on its own, and as? makes a null or non-ActionModel factory
            // result become null rather than an exception.
            model.failureActionForInvalidRecoveryKey =
                MoleculeModelFactory.getMoleculeModel("action", null, nAction.failureActionForInvalidRecoveryKey) as? ActionModel
            model.failureActionForInvalidKeyphrase =
                MoleculeModelFactory.getMoleculeModel("action", null, nAction.failureActionForInvalidKeyphrase) as? ActionModel
            model.lockoutNotificationAction =
                MoleculeModelFactory.getMoleculeModel("action", null, nAction.lockoutNotificationAction) as? ActionModel
            model.lockoutDisableFieldsAction =
                MoleculeModelFactory.getMoleculeModel("action", null, nAction.lockoutDisableFieldsAction) as? ActionModel
        }
        return action
    }
}
