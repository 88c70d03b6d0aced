/*
 * Maps a ListRightVariablePriceChangeBodyTextMolecule transfer object onto its view model. It
 * follows the same steps as the price-change converter with links. The difference is that the left
 * text is a headline/body pair handled by HeadlineBodyMoleculeConverter rather than an
 * eyebrow/headline/body/link block; the right label and arrow are converted the same way.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ArrowAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariablePriceChangeBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariablePriceChangeBodyTextMolecule

class ListRightVariablePriceChangeBodyTextMoleculeConverter : BaseAtomicConverter<ListRightVariablePriceChangeBodyTextMolecule, ListRightVariablePriceChangeBodyTextMoleculeModel>() {
    override fun getModel(): ListRightVariablePriceChangeBodyTextMoleculeModel {
        return ListRightVariablePriceChangeBodyTextMoleculeModel()
    }

    override fun convert(transferObject: ListRightVariablePriceChangeBodyTextMolecule?): ListRightVariablePriceChangeBodyTextMoleculeModel {
        val model = super.convert(transferObject)
        // Nothing below runs for a null transfer object, so the base model is returned unchanged.
        transferObject?.apply {
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(this.headlineBody)
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
            model.arrow = ArrowAtomConverter().convert(this.arrow)
        }
        return model
    }
}
