/*
 * Converts a radio box group. Each box goes through RadioBoxAtomConverter in order, and the
 * position of a selected box becomes the initial value. Colors, column count, field key and group
 * name are copied over.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.RadioBoxAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioBoxAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.RadioBoxesMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioBoxAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.RadioBoxesMolecule

class RadioBoxesMoleculeConverter : BaseAtomicConverter<RadioBoxesMolecule, RadioBoxesMoleculeModel>() {
    override fun convert(transferObject: RadioBoxesMolecule?): RadioBoxesMoleculeModel {
        val newModel = super.convert(transferObject)
        transferObject?.let {
            val boxes = mutableListOf<RadioBoxAtomModel>()

            /**
             * Uses the index of the selected box as the initial value.
             */
            for ((index, radioBox: RadioBoxAtom) in it.boxes.withIndex()) {
                // If several boxes are selected, the last one wins: for boxes [A, B selected, C
                // selected], initialValue ends as 2. When none is selected, initialValue is not
                // set here.
                if (radioBox.selected) {
                    newModel.initialValue = index
                }
                boxes.add(RadioBoxAtomConverter().convert(radioBox))
            }
            newModel.boxes = boxes


            newModel.selectedAccentColor = it.selectedAccentColor

            newModel.boxesColor = it.boxesColor
            newModel.numberOfColumns = it.numberOfColumns
            newModel.fieldKey = it.fieldKey
            // A missing group name falls back to FormGroup.default as text.
            newModel.groupName = transferObject.groupName ?: FormGroup.default.toString()
        }
        return newModel
    }

    override fun getModel(): RadioBoxesMoleculeModel {
        return RadioBoxesMoleculeModel()
    }
}
