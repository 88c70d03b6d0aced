/*
 * Converts a short whitespace-divider row into its view model by turning its headline and body
 * into label models.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnTextWithWhitespaceDividerShortMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnTextWithWhitespaceDividerShortMolecule

class ListOneColumnTextWithWhitespaceDividerShortMoleculeConverter : BaseAtomicConverter<ListOneColumnTextWithWhitespaceDividerShortMolecule, ListOneColumnTextWithWhitespaceDividerShortMoleculeModel>() {

    override fun getModel(): ListOneColumnTextWithWhitespaceDividerShortMoleculeModel {
        return ListOneColumnTextWithWhitespaceDividerShortMoleculeModel()
    }

    override fun convert(transferObject: ListOneColumnTextWithWhitespaceDividerShortMolecule?): ListOneColumnTextWithWhitespaceDividerShortMoleculeModel {
        val model = super.convert(transferObject)
        // For a null transfer object nothing is converted, and the base converter's model is
        // returned with both labels unset.
        transferObject?.let { mol ->
            model.headline = LabelAtomConverter().convert(mol.headline)
            model.body = LabelAtomConverter().convert(mol.body)
        }
        return model
    }

}
