/*
 * Maps a caret link molecule onto a ButtonAtomModel rather than a model type of its own. It copies
 * the title and enabled state, and puts the enabled and disabled colors into the button's text
 * color fields.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CaretLinkMolecule

open class CaretLinkMoleculeConverter : BaseAtomicConverter<CaretLinkMolecule, ButtonAtomModel>() {
    override fun getModel(): ButtonAtomModel {
        return ButtonAtomModel()
    }

    override fun convert(transferObject: CaretLinkMolecule?): ButtonAtomModel {
        val model = super.convert(transferObject)
        if (transferObject != null) {
            model.title = transferObject.title
            model.enabled = transferObject.enabled
            // The action is built through MoleculeModelFactory under the "action" key; any result
            // that is not an ActionModel becomes null through the safe cast.
            model.action = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.action) as? ActionModel
            model.textColor = transferObject.enabledColor
            model.disabledTextColor = transferObject.disabledColor
        }
        return model
    }
}
