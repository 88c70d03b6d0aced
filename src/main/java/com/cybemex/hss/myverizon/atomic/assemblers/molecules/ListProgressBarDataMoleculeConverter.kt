/*
 * Converts a progress-bar data row into its view model: the left and right label texts become
 * label models, and the multi-color progress bar is converted separately.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListProgressBarDataMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListProgressBarDataMolecule

class ListProgressBarDataMoleculeConverter : BaseAtomicConverter<ListProgressBarDataMolecule, ListProgressBarDataMoleculeModel>() {

    override fun getModel(): ListProgressBarDataMoleculeModel {
        return ListProgressBarDataMoleculeModel()
    }

    override fun convert(transferObject: ListProgressBarDataMolecule?): ListProgressBarDataMoleculeModel {
        val model = super.convert(transferObject)
        // With a null transfer object none of the three fields is set.
        transferObject?.let { molecule ->
            model.leftLabelText = LabelAtomConverter().convert(molecule.leftLabelText)
            model.rightLabelText = LabelAtomConverter().convert(molecule.rightLabelText)
            // MultiProgressBarAtomConverter has no import, so it resolves from this molecules
            // package.
            model.multiColorProgressBar = MultiProgressBarAtomConverter().convert(molecule.multiColorProgressBar)
        }
        return model
    }

}
