/*
 * Converts an international-data divider transfer object into its model. The model comes from the
 * base converter, and the left, center and right labels of the transfer object are then converted
 * one at a time by separate LabelAtomConverter instances. They are assigned to the model without
 * further changes.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnInternationalDataDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnInternationalDataDividerMolecule

class ListThreeColumnInternationalDataDividerMoleculeConverter : BaseAtomicConverter<ListThreeColumnInternationalDataDividerMolecule, ListThreeColumnInternationalDataDividerMoleculeModel>() {
    override fun getModel(): ListThreeColumnInternationalDataDividerMoleculeModel {
        return ListThreeColumnInternationalDataDividerMoleculeModel()
    }

    override fun convert(transferObject: ListThreeColumnInternationalDataDividerMolecule?): ListThreeColumnInternationalDataDividerMoleculeModel {
        val model = super.convert(transferObject)
        // Skipped entirely when transferObject is null; the model is then returned with no labels
        // set by this method.
        transferObject?.apply {
            model.leftLabel = LabelAtomConverter().convert(this.leftLabel)
            model.centerLabel = LabelAtomConverter().convert(this.centerLabel)
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
        }
        return model
    }
}
