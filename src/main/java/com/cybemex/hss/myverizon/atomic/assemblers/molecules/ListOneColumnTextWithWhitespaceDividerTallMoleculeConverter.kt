/*
 * Converts a tall whitespace-divider row into its view model by turning its headline and body text
 * into label models.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnTextWithWhitespaceDividerTallMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnTextWithWhitespaceDividerTallMolecule

class ListOneColumnTextWithWhitespaceDividerTallMoleculeConverter : BaseAtomicConverter<ListOneColumnTextWithWhitespaceDividerTallMolecule, ListOneColumnTextWithWhitespaceDividerTallMoleculeModel>() {

    /**
     * Returns a new empty model on each call.
     */
    override fun getModel(): ListOneColumnTextWithWhitespaceDividerTallMoleculeModel {
        return ListOneColumnTextWithWhitespaceDividerTallMoleculeModel()
    }

    override fun convert(transferObject: ListOneColumnTextWithWhitespaceDividerTallMolecule?): ListOneColumnTextWithWhitespaceDividerTallMoleculeModel {
        val model = super.convert(transferObject)
        // A null transfer object leaves both text fields unset on the base converter's model.
        transferObject?.let { molecule ->
            model.headline_text_view = LabelAtomConverter().convert(molecule.headLineText)
            model.body_text_view = LabelAtomConverter().convert(molecule.bodyText)
        }
        return model
    }

}
