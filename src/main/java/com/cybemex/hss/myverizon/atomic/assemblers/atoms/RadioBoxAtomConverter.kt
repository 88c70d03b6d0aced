/*
 * Builds a RadioBoxAtomModel from a RadioBoxAtom. The base converter's result receives the box's
 * text, selection, enabled and strikethrough state, accent color and field value. The action is
 * built through MoleculeModelFactory under the "action" key.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioBoxAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioBoxAtom

open class RadioBoxAtomConverter : BaseAtomicConverter<RadioBoxAtom, RadioBoxAtomModel>() {
    override fun getModel(): RadioBoxAtomModel = RadioBoxAtomModel()

    override fun convert(transferObject: RadioBoxAtom?): RadioBoxAtomModel {
        val atomModel = super.convert(transferObject)
        transferObject?.let {
            // The check reads the transfer object's moleculeName, not the model's. When that name
            // is null, the model is named "radioBox"; otherwise the model keeps whatever name the
            // base conversion gave it.
            if (it.moleculeName == null) {
                atomModel.moleculeName = "radioBox"
            }
            atomModel.text = it.text
            atomModel.subText = it.subText
            atomModel.selected = it.selected
            atomModel.enabled = it.enabled
            atomModel.strikethrough = it.strikethrough
            atomModel.selectedAccentColor = it.selectedAccentColor
            atomModel.fieldValue = it.fieldValue
            // The safe cast yields null when the factory returns anything other than an
            // ActionModel, so actionModel can be null.
            atomModel.actionModel =
                MoleculeModelFactory.getMoleculeModel("action", null, it.action) as? ActionModel
        }
        return atomModel
    }
}
