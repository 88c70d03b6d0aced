/*
 * Turns a RadioButtonLabelMolecule transfer object into its model. The base conversion produces
 * the model first, and then the label and the radio button children are filled, each by its own
 * atom converter. A null transfer object skips both children, so the result holds only what the
 * base conversion set.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.RadioButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.RadioButtonLabelMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.RadioButtonLabelMolecule

open class RadioButtonLabelMoleculeConverter : BaseAtomicConverter<RadioButtonLabelMolecule, RadioButtonLabelMoleculeModel>() {
    /**
     * Returns a new, empty model of this converter's type.
     */
    override fun getModel(): RadioButtonLabelMoleculeModel {
        return RadioButtonLabelMoleculeModel()
    }

    override fun convert(transferObject: RadioButtonLabelMolecule?): RadioButtonLabelMoleculeModel {
        val moleculeModel = super.convert(transferObject)
        transferObject?.let { molecule ->
            moleculeModel.apply {
                labelAtomModel = LabelAtomConverter().convert(molecule.labelAtom)
                // The radio button converter is generic, so its transfer type and model type are
                // given explicitly here.
                radioButtonAtomModel = RadioButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel>().convert((molecule.radioButtonAtom))
            }
        }
        return moleculeModel
    }


}
