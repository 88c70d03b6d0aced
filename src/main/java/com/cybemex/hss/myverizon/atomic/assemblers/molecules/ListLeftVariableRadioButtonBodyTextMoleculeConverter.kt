/*
 * Converts a list row made of a radio button and a headline-body block into its view model, and
 * gives the headline body the ITEM style when none was set.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.RadioButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableRadioButtonBodyTextMolecule

class ListLeftVariableRadioButtonBodyTextMoleculeConverter : BaseAtomicConverter<ListLeftVariableRadioButtonBodyTextMolecule, ListLeftVariableRadioButtonBodyTextMoleculeModel>() {

    override fun getModel(): ListLeftVariableRadioButtonBodyTextMoleculeModel {
        return ListLeftVariableRadioButtonBodyTextMoleculeModel()
    }

    override fun convert(transferObject: ListLeftVariableRadioButtonBodyTextMolecule?): ListLeftVariableRadioButtonBodyTextMoleculeModel {
        val model = super.convert(transferObject)
        // A null transfer object leaves both children unset on the base converter's model.
        transferObject?.let {
            model.radioButton = RadioButtonAtomConverter<RadioButtonAtom, RadioButtonAtomModel>().convert(it.radioButton)
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(it.headlineBody)
            // Tests the converted model's style, so a style carried through by
            // HeadlineBodyMoleculeConverter is kept; if that converter returned null, the safe
            // calls skip the default.
            if (model.headlineBody?.style == null) {
                model.headlineBody?.style = HeadLineBodyStyle.ITEM.toString()
            }
        }

        return model
    }

}
