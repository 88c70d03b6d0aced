/*
 * Maps a ListRightVariableToggleAllTextLinksMolecule transfer object onto its view model, on top
 * of the model the base converter returns. The right toggle is converted with ToggleAtomConverter
 * and the eyebrow/headline/body/link block with its molecule converter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ToggleAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableToggleAllTextLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableToggleAllTextLinksMolecule

class ListRightVariableToggleAllTextLinksMoleculeConverter : BaseAtomicConverter<ListRightVariableToggleAllTextLinksMolecule, ListRightVariableToggleAllTextLinksMoleculeModel>() {
    override fun getModel(): ListRightVariableToggleAllTextLinksMoleculeModel {
        return ListRightVariableToggleAllTextLinksMoleculeModel()
    }

    override fun convert(transferObject: ListRightVariableToggleAllTextLinksMolecule?): ListRightVariableToggleAllTextLinksMoleculeModel {
        val model = super.convert(transferObject)
        // A null transfer object skips both conversions, leaving the toggle and text block as the
        // base model had them.
        transferObject?.apply {
            model.toggle = ToggleAtomConverter().convert(this.toggle)
            model.eyebrowHeadlineBodyLink = EyebrowHeadlineBodyLinkMoleculeConverter().convert(this.eyebrowHeadlineBodyLink)

        }
        return model
    }
}
