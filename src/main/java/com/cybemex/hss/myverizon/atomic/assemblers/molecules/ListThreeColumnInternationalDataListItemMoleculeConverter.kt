/*
 * Builds the model for an international-data list item, which carries an arrow in addition to
 * three labels. After the base converter yields the model, the arrow is converted with
 * ArrowAtomConverter and each label with its own LabelAtomConverter. Every result is written to
 * the model field of the same name.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ArrowAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnInternationalDataListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnInternationalDataListItemMolecule

class ListThreeColumnInternationalDataListItemMoleculeConverter : BaseAtomicConverter<ListThreeColumnInternationalDataListItemMolecule, ListThreeColumnInternationalDataListItemMoleculeModel>() {
    override fun getModel(): ListThreeColumnInternationalDataListItemMoleculeModel {
        return ListThreeColumnInternationalDataListItemMoleculeModel()
    }

    override fun convert(transferObject: ListThreeColumnInternationalDataListItemMolecule?): ListThreeColumnInternationalDataListItemMoleculeModel {
        val model = super.convert(transferObject)
        // All four parts are read from the transfer object inside one null-safe block, so a null
        // input sets none of them.
        transferObject?.apply {
            model.leftLabel = LabelAtomConverter().convert(this.leftLabel)
            model.arrow = ArrowAtomConverter().convert(this.arrow)
            model.centerLabel = LabelAtomConverter().convert(this.centerLabel)
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
        }
        return model
    }
}
