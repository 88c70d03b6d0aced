/*
 * Converts a RadioSwatchAtom into a RadioSwatchAtomModel. On top of the base converter's result,
 * it sets a fallback molecule name and copies the color, text, selection, enabled, strikethrough
 * and field value. It also builds the action through MoleculeModelFactory.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioSwatchAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioSwatchAtom

open class RadioSwatchAtomConverter : BaseAtomicConverter<RadioSwatchAtom, RadioSwatchAtomModel>() {
    override fun getModel(): RadioSwatchAtomModel = RadioSwatchAtomModel()

    override fun convert(transferObject: RadioSwatchAtom?): RadioSwatchAtomModel {
        val atomModel = super.convert(transferObject)
        transferObject?.let {
            // This check reads the model's moleculeName after the base conversion, so
            // "radioSwatch" is only used when no name has been set.
            if (atomModel.moleculeName == null) {
                atomModel.moleculeName = "radioSwatch"
            }
            atomModel.color = it.color
            atomModel.text = it.text
            atomModel.selected = it.selected
            atomModel.enabled = it.enabled
            atomModel.strikethrough = it.strikethrough
            atomModel.fieldValue = it.fieldValue
            // The factory is asked for an "action" model with a null second argument; a result
            // that is not an ActionModel becomes null through the safe cast.
            atomModel.actionModel =
                MoleculeModelFactory.getMoleculeModel("action", null, it.action) as? ActionModel
        }
        return atomModel
    }
}
