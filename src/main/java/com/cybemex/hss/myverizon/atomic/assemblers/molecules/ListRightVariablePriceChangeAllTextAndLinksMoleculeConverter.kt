/*
 * Maps a ListRightVariablePriceChangeAllTextAndLinksMolecule transfer object onto its view model.
 * After the base converter returns the model, the eyebrow/headline/body/link text block, the right
 * label and the arrow are each read from the transfer object. Each is converted by its own freshly
 * created converter and stored in its own field of the model.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ArrowAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariablePriceChangeAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariablePriceChangeAllTextAndLinksMolecule

class ListRightVariablePriceChangeAllTextAndLinksMoleculeConverter : BaseAtomicConverter<ListRightVariablePriceChangeAllTextAndLinksMolecule, ListRightVariablePriceChangeAllTextAndLinksMoleculeModel>() {
    override fun getModel(): ListRightVariablePriceChangeAllTextAndLinksMoleculeModel {
        return ListRightVariablePriceChangeAllTextAndLinksMoleculeModel()
    }

    override fun convert(transferObject: ListRightVariablePriceChangeAllTextAndLinksMolecule?): ListRightVariablePriceChangeAllTextAndLinksMoleculeModel {
        val model = super.convert(transferObject)
        // A null transfer object skips every child conversion, and the base model comes back
        // unchanged.
        transferObject?.apply {
            model.eyebrowHeadlineBodyLink = EyebrowHeadlineBodyLinkMoleculeConverter().convert(this.eyebrowHeadlineBodyLink)
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
            model.arrow = ArrowAtomConverter().convert(this.arrow)
        }
        return model
    }
}
