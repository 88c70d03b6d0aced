/*
 * Builds a CheckboxLabelMoleculeModel on top of the model from the base converter. It hands the
 * nested label and checkbox transfer objects to their own atom converters and copies the checkbox
 * alignment directly.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.CheckboxAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.CheckboxLabelMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CheckboxLabelMolecule

open class CheckboxLabelMoleculeConverter :
    BaseAtomicConverter<CheckboxLabelMolecule, CheckboxLabelMoleculeModel>() {

    override fun convert(transferObject: CheckboxLabelMolecule?): CheckboxLabelMoleculeModel {
        val model = super.convert(transferObject)
        // A null transfer object skips this block, leaving the nested atoms and alignment as
        // super.convert produced them.
        transferObject?.let {
            model.labelAtomModel = LabelAtomConverter().convert(it.labelAtom)
            model.checkBoxAtom = CheckboxAtomConverter().convert(it.checkboxAtom)
            model.checkboxAlignment = it.checkboxAlignment
        }
        return model
    }

    override fun getModel(): CheckboxLabelMoleculeModel {
        return CheckboxLabelMoleculeModel()
    }
}
