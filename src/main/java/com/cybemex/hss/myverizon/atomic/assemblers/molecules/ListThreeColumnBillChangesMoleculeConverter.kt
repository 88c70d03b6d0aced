/*
 * Builds the model for a bill-changes list row from its transfer object. After the base converter
 * returns the model, each of the three label columns is converted by its own new
 * LabelAtomConverter and written to the matching model field.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnBillChangesMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnBillChangesMolecule

class ListThreeColumnBillChangesMoleculeConverter : BaseAtomicConverter<ListThreeColumnBillChangesMolecule, ListThreeColumnBillChangesMoleculeModel>() {
    /**
     * Gives back a new model instance on every call rather than a shared one.
     */
    override fun getModel(): ListThreeColumnBillChangesMoleculeModel {
        return ListThreeColumnBillChangesMoleculeModel()
    }

    override fun convert(transferObject: ListThreeColumnBillChangesMolecule?): ListThreeColumnBillChangesMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            model.leftLabel = LabelAtomConverter().convert(this.leftLabel)
            model.centerLabel = LabelAtomConverter().convert(this.centerLabel)
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
        }
        return model
    }
}
