/*
 * Turns a data-usage divider transfer object into its model by taking the model from the base
 * converter and copying in the three converted labels. Each column uses its own LabelAtomConverter
 * instance, and the labels are assigned exactly as converted, with no style defaults applied.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnDataUsageDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnDataUsageDividerMolecule

class ListThreeColumnDataUsageDividerMoleculeConverter : BaseAtomicConverter<ListThreeColumnDataUsageDividerMolecule, ListThreeColumnDataUsageDividerMoleculeModel>() {
    override fun getModel(): ListThreeColumnDataUsageDividerMoleculeModel {
        return ListThreeColumnDataUsageDividerMoleculeModel()
    }

    override fun convert(transferObject: ListThreeColumnDataUsageDividerMolecule?): ListThreeColumnDataUsageDividerMoleculeModel {
        val model = super.convert(transferObject)
        // The null-safe apply means a missing transfer object still yields the model, just without
        // labels assigned here.
        transferObject?.apply {
            model.leftLabel = LabelAtomConverter().convert(this.leftLabel)
            model.centerLabel = LabelAtomConverter().convert(this.centerLabel)
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
        }
        return model
    }
}
