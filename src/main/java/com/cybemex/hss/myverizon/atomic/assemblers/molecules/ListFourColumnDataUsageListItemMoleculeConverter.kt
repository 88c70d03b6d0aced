/*
 * Maps a four-column data usage list item transfer object into its model. The base conversion runs
 * first, then four labels and an arrow are each converted with their own atom converter. A null
 * input returns the base result with none of these fields set.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ArrowAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListFourColumnDataUsageListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListFourColumnDataUsageListItemMolecule

open class ListFourColumnDataUsageListItemMoleculeConverter : BaseAtomicConverter<ListFourColumnDataUsageListItemMolecule, ListFourColumnDataUsageListItemMoleculeModel>() {
    override fun convert(transferObject: ListFourColumnDataUsageListItemMolecule?): ListFourColumnDataUsageListItemMoleculeModel {
        val model = super.convert(transferObject)
        // With no transfer object there is nothing to copy, so the model from the base conversion
        // is returned as is.
        val dto = transferObject ?: return model
        model.label1 = LabelAtomConverter().convert(dto.label1)
        model.label2 = LabelAtomConverter().convert(dto.label2)
        model.label3 = LabelAtomConverter().convert(dto.label3)
        model.label4 = LabelAtomConverter().convert(dto.label4)
        model.arrow = ArrowAtomConverter().convert(dto.arrow)
        return model
    }

    /**
     * Supplies a new, empty model on each call.
     */
    override fun getModel(): ListFourColumnDataUsageListItemMoleculeModel = ListFourColumnDataUsageListItemMoleculeModel()
}
