/*
 * Converts one radio container. After the base fields, the nested molecule is resolved through
 * DynamicMoleculeConverterUtil, the field value is copied, and the action is converted by the
 * custom converter that ActionConverter returns for its action type.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.RadioContainerMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.RadioContainerMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil

class RadioContainerMoleculeConverter: BaseAtomicConverter<RadioContainerMolecule, RadioContainerMoleculeModel>() {

    val utilConverter: DynamicMoleculeConverterUtil = DynamicMoleculeConverterUtil()

    override fun getModel(): RadioContainerMoleculeModel {
        return RadioContainerMoleculeModel()
    }

    override fun convert(transferObject: RadioContainerMolecule?): RadioContainerMoleculeModel {
        val model = super.convert(transferObject)

        model.molecule = transferObject?.molecule?.let { utilConverter.getMoleculeDirect(it) }

        model.fieldValue = transferObject?.fieldValue
        // A missing action or action type looks up an empty type string. If no converter comes
        // back, the action stays null.
        model.action = ActionConverter.getCustomActionConverter(transferObject?.action?.actionType ?: "")
            ?.convertNullableAction( transferObject?.action)

        return model
    }
}
