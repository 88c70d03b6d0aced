/*
 * Converts a ChangeKeyphraseAction into a ChangeKeyphraseActionModel, building on
 * IdSecureActionConverter's convert. On top of the parent's fields, it converts two failure
 * actions through MoleculeModelFactory: one for a different keyphrase and one for a mismatched
 * keyphrase.
 */
package com.pelvatix.neon.converters.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.neon.models.actions.ChangeKeyphraseActionModel
import com.pelvatix.neon.transformobjects.actions.ChangeKeyphraseAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

@StabilityInferred(parameters = 1)
class ChangeKeyphraseActionConverter : IdSecureActionConverter() {

    override fun getModel(): ActionModel {
        return ChangeKeyphraseActionModel()
    }

    override fun getTransformObject(): Class<Action> {
        return ChangeKeyphraseAction::class.java as Class<Action>
    }

    override fun convert(ito: Action?): ActionModel {
        val model = super.convert(ito) as ChangeKeyphraseActionModel
        // For a null ito or another Action subtype, both failure fields keep their defaults. When
        // the type matches, any factory result that is not an ActionModel becomes null through
        // as?.
        if (ito is ChangeKeyphraseAction) {
            val differentModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.failureActionForDifferentKeyphrase)
            model.failureActionForDifferentKeyphrase = differentModel as? ActionModel
            val mismatchModel = MoleculeModelFactory.getMoleculeModel("action", null, ito.failureActionForMismatchKeyphrase)
            model.failureActionForMismatchKeyphrase = mismatchModel as? ActionModel
        }
        return model
    }
}
