/*
 * Converts a checkbox row with an eyebrow, headline, body and link text block. After the base
 * conversion, the checkbox goes through its atom converter and the text block through the
 * eyebrow-headline-body-link converter. The class is not open, so it cannot be subclassed.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.CheckboxAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableCheckboxTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableCheckboxTextLinkMolecule

class ListLeftVariableCheckboxTextLinkMoleculeConverter : BaseAtomicConverter<ListLeftVariableCheckboxTextLinkMolecule, ListLeftVariableCheckboxTextLinkMoleculeModel>() {
    override fun convert(transferObject: ListLeftVariableCheckboxTextLinkMolecule?): ListLeftVariableCheckboxTextLinkMoleculeModel {
        val model = super.convert(transferObject)
        // A null input returns the base model with neither the checkbox nor the text block set.
        val dto = transferObject ?: return model

        model.checkBoxAtom = CheckboxAtomConverter().convert(dto.checkboxAtom)
        model.eyebrowHeadlineBodyLinkMoleculeModel = EyebrowHeadlineBodyLinkMoleculeConverter().convert(dto.eyebrowHeadlineBodyLinkMolecule)

        return model
    }

    override fun getModel(): ListLeftVariableCheckboxTextLinkMoleculeModel = ListLeftVariableCheckboxTextLinkMoleculeModel()
}
