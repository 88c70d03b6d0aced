/*
 * Maps a speed-test divider transfer object onto its model. The base converter supplies the model,
 * after which the left, right and center labels are each converted with a new LabelAtomConverter
 * and stored in the matching field.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnSpeedTestDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnSpeedTestDividerMolecule

class ListThreeColumnSpeedTestDividerMoleculeConverter : BaseAtomicConverter<ListThreeColumnSpeedTestDividerMolecule, ListThreeColumnSpeedTestDividerMoleculeModel>() {
    override fun getModel(): ListThreeColumnSpeedTestDividerMoleculeModel {
        return ListThreeColumnSpeedTestDividerMoleculeModel()
    }

    override fun convert(transferObject: ListThreeColumnSpeedTestDividerMolecule?): ListThreeColumnSpeedTestDividerMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            // The right label is converted before the center one, but each assignment writes its
            // own field, so reordering these lines changes nothing.
            model.leftLabel = LabelAtomConverter().convert(this.leftLabel)
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
            model.centerLabel = LabelAtomConverter().convert(this.centerLabel)
        }
        return model
    }
}
