/*
 * Builds the data-usage list row model. The base converter returns the model, then each of the
 * left, center and right labels is converted separately and stored in the field of the same name.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnDataUsageMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnDataUsageMolecule

class ListThreeColumnDataUsageMoleculeConverter : BaseAtomicConverter<ListThreeColumnDataUsageMolecule, ListThreeColumnDataUsageMoleculeModel>() {
    override fun getModel(): ListThreeColumnDataUsageMoleculeModel {
        // Each call constructs a new model, so separate calls never return the same instance.
        return ListThreeColumnDataUsageMoleculeModel()
    }

    override fun convert(transferObject: ListThreeColumnDataUsageMolecule?): ListThreeColumnDataUsageMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            model.leftLabel = LabelAtomConverter().convert(this.leftLabel)
            model.centerLabel = LabelAtomConverter().convert(this.centerLabel)
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
        }
        return model
    }
}
