/*
 * Converts a divider-subsection row into its view model by turning its headline and body into
 * label models.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextDividerSubsectionMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnFullWidthTextDividerSubsectionMolecule

class ListOneColumnFullWidthTextDividerSubsectionMoleculeConverter : BaseAtomicConverter<ListOneColumnFullWidthTextDividerSubsectionMolecule, ListOneColumnFullWidthTextDividerSubsectionMoleculeModel>() {

    /**
     * Returns a fresh empty model on every call, never a shared one.
     */
    override fun getModel(): ListOneColumnFullWidthTextDividerSubsectionMoleculeModel {
        return ListOneColumnFullWidthTextDividerSubsectionMoleculeModel()
    }

    override fun convert(transferObject: ListOneColumnFullWidthTextDividerSubsectionMolecule?): ListOneColumnFullWidthTextDividerSubsectionMoleculeModel {
        val model = super.convert(transferObject)
        // With a null transfer object both labels stay unset on the model from the base converter.
        transferObject?.let { molecule ->
            model.headline = LabelAtomConverter().convert(molecule.headline)
            model.body = LabelAtomConverter().convert(molecule.body)
        }
        return model
    }

}
