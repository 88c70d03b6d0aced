/*
 * Produces the model for a bill-history list row. The base converter creates the model, and the
 * left, center and right labels of the transfer object are converted one by one with new
 * LabelAtomConverter instances. Unlike the divider variant, no default font style is added here.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnBillHistoryMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnBillHistoryMolecule

class ListThreeColumnBillHistoryMoleculeConverter : BaseAtomicConverter<ListThreeColumnBillHistoryMolecule, ListThreeColumnBillHistoryMoleculeModel>() {
    override fun getModel(): ListThreeColumnBillHistoryMoleculeModel {
        return ListThreeColumnBillHistoryMoleculeModel()
    }

    override fun convert(transferObject: ListThreeColumnBillHistoryMolecule?): ListThreeColumnBillHistoryMoleculeModel {
        val model = super.convert(transferObject)
        // A null transferObject skips this block, leaving the labels as the base conversion left
        // them.
        transferObject?.apply {
            model.leftLabel = LabelAtomConverter().convert(this.leftLabel)
            model.centerLabel = LabelAtomConverter().convert(this.centerLabel)
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
        }
        return model
    }
}
