/*
 * Maps a bill-changes divider transfer object onto its display model. The base converter's convert
 * supplies the model. Then the left, center and right labels are each run through a freshly
 * created LabelAtomConverter, so the three columns are converted independently and share no
 * converter state.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnBillChangesDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnBillChangesDividerMolecule

class ListThreeColumnBillChangesDividerMoleculeConverter : BaseAtomicConverter<ListThreeColumnBillChangesDividerMolecule, ListThreeColumnBillChangesDividerMoleculeModel>() {
    override fun getModel(): ListThreeColumnBillChangesDividerMoleculeModel {
        return ListThreeColumnBillChangesDividerMoleculeModel()
    }

    override fun convert(transferObject: ListThreeColumnBillChangesDividerMolecule?): ListThreeColumnBillChangesDividerMoleculeModel {
        val model = super.convert(transferObject)
        // With a null transferObject this block is skipped, and the model comes back without any
        // label set here.
        transferObject?.apply {
            model.leftLabel = LabelAtomConverter().convert(this.leftLabel)
            model.centerLabel = LabelAtomConverter().convert(this.centerLabel)
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
        }
        return model
    }
}
