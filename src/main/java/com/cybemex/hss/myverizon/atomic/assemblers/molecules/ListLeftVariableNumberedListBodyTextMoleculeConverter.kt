/*
 * Turns a numbered-list row transfer object into its view model: the integer number becomes a
 * label model, and the nested headline-body molecule is converted with its style defaulting to
 * ITEM.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableNumberedListBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableNumberedListBodyTextMolecule

class ListLeftVariableNumberedListBodyTextMoleculeConverter : BaseAtomicConverter<ListLeftVariableNumberedListBodyTextMolecule, ListLeftVariableNumberedListBodyTextMoleculeModel>() {

    override fun getModel(): ListLeftVariableNumberedListBodyTextMoleculeModel {
        return ListLeftVariableNumberedListBodyTextMoleculeModel()
    }

    override fun convert(transferObject: ListLeftVariableNumberedListBodyTextMolecule?): ListLeftVariableNumberedListBodyTextMoleculeModel {
        val model = super.convert(transferObject)
        // With a null transfer object nothing below runs, and the model from the base converter is
        // returned as is.
        transferObject?.let { rn ->
            val temp = LabelAtom().apply {
                moleculeName = "label"
                text = rn.number.toString()
            }
            model.number = LabelAtomConverter().convert(temp)
            val e = Throwable("RequiredFieldMissingException: number > -1 is required")
            // Only exactly -1 throws; -2 passes and is shown as "-2".
            if (rn.number == -1) {
                throw RequiredFieldMissingException("listLVNLBdy", e)
            }
            model.headlineBodyMoleculeModel = HeadlineBodyMoleculeConverter().convert(rn.headlineBodyMolecule)
            // Checks the transfer object's style, not the converted model's style.
            if (rn.headlineBodyMolecule.style == null) {
                model.headlineBodyMoleculeModel?.style = HeadLineBodyStyle.ITEM.toString()
            }
        }

        return model
    }

}
