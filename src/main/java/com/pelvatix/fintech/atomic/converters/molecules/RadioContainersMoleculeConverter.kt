/*
 * Converts a group of radio containers by running one shared RadioContainerMoleculeConverter over
 * each box. It then copies the field key and a group name that falls back to the default form
 * group.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.RadioContainerMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.RadioContainersMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.RadioContainersMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.FormGroup

class RadioContainersMoleculeConverter: BaseAtomicConverter<RadioContainersMolecule, RadioContainersMoleculeModel>(){
    override fun getModel(): RadioContainersMoleculeModel {
        return RadioContainersMoleculeModel()
    }

    override fun convert(transferObject: RadioContainersMolecule?): RadioContainersMoleculeModel {
        val model = super.convert(transferObject)

        val converter = RadioContainerMoleculeConverter()

        val radioContainerModelList: MutableList<RadioContainerMoleculeModel> = mutableListOf()

        // The order of the boxes is kept, with one model per box.
        transferObject?.boxes?.forEach {
            radioContainerModelList.add(converter.convert(it))
        }

        // Boxes are replaced only for a non-null input. A non-null input with no boxes gets an
        // empty list.
        if (transferObject != null) {
            model.boxes = radioContainerModelList.toList()
        }
        model.fieldKey = transferObject?.fieldKey
        model.groupName = transferObject?.groupName ?: FormGroup.default.toString()

        return model
    }
}
