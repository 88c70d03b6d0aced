/*
 * Builds the model for a list row that pairs a checkbox with headline and body text. Each part is
 * converted with its own converter, and the text block gets a default style when it has none. A
 * null input returns the base result untouched.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.CheckboxAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableCheckboxBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableCheckboxBodyTextMolecule

open class ListLeftVariableCheckboxBodyTextMoleculeConverter :
    BaseAtomicConverter<ListLeftVariableCheckboxBodyTextMolecule, ListLeftVariableCheckboxBodyTextMoleculeModel>() {
    override fun convert(transferObject: ListLeftVariableCheckboxBodyTextMolecule?): ListLeftVariableCheckboxBodyTextMoleculeModel {
        val model = super.convert(transferObject)
        val dto = transferObject ?: return model

        model.checkBoxAtom = CheckboxAtomConverter().convert(dto.checkboxAtom)
        model.headlineBodyMoleculeModel = HeadlineBodyMoleculeConverter().convert(dto.headlineBodyMolecule)
        // When the converted headline-body model has no style, it gets ITEM. If the nested model
        // itself is null, the check still passes, but the safe call makes the assignment do
        // nothing.
        if (model.headlineBodyMoleculeModel?.style == null){
            model.headlineBodyMoleculeModel?.style = HeadLineBodyStyle.ITEM.toString()
        }

        return model
    }

    override fun getModel(): ListLeftVariableCheckboxBodyTextMoleculeModel = ListLeftVariableCheckboxBodyTextMoleculeModel()
}
