/*
 * Converts a list row with a radio button and an eyebrow-headline-body-link block into its view
 * model, passing each child to its own converter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.RadioButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableRadioButtonAllTextLinkMolecule

class ListLeftVariableRadioButtonAllTextLinkMoleculeConverter : BaseAtomicConverter<ListLeftVariableRadioButtonAllTextLinkMolecule, ListLeftVariableRadioButtonAllTextLinkMoleculeModel>() {

    override fun getModel(): ListLeftVariableRadioButtonAllTextLinkMoleculeModel {
        return ListLeftVariableRadioButtonAllTextLinkMoleculeModel()
    }

    override fun convert(transferObject: ListLeftVariableRadioButtonAllTextLinkMolecule?): ListLeftVariableRadioButtonAllTextLinkMoleculeModel {
        val model = super.convert(transferObject)
        // Both children are converted only when the transfer object is non-null; otherwise the
        // base converter's model is returned with them unset.
        transferObject?.let {
            // The radio button converter is generic, so its transfer and model types are named
            // explicitly here.
            model.radioButton = RadioButtonAtomConverter<RadioButtonAtom, RadioButtonAtomModel>().convert(it.radioButton)
            model.eyebrowHeadlineBodyLinkMoleculeModel = EyebrowHeadlineBodyLinkMoleculeConverter().convert(it.eyebrowHeadlineBodyLinkMolecule)
        }
        return model
    }

}
