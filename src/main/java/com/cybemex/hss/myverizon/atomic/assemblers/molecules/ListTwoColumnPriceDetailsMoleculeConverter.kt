/*
 * Converts a two-column price details molecule, which holds one label per side, into
 * ListTwoColumnsPriceDetailsMoleculeModel. The model class name has Columns in the plural, while
 * the transfer and converter names do not. Each label goes through its own LabelAtomConverter and
 * is stored on the model from the base conversion.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnsPriceDetailsMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnPriceDetailsMolecule

class ListTwoColumnPriceDetailsMoleculeConverter :
    BaseAtomicConverter<ListTwoColumnPriceDetailsMolecule,
            ListTwoColumnsPriceDetailsMoleculeModel>() {

    override fun getModel(): ListTwoColumnsPriceDetailsMoleculeModel = ListTwoColumnsPriceDetailsMoleculeModel()

    override fun convert(transferObject: ListTwoColumnPriceDetailsMolecule?): ListTwoColumnsPriceDetailsMoleculeModel {
        val listTwoColumnPriceDetailsMoleculeModel = super.convert(transferObject)
        // A null transfer object leaves both labels unset on the returned model.
        transferObject?.also {
            listTwoColumnPriceDetailsMoleculeModel.apply {
                this.leftLabel = LabelAtomConverter().convert(it.leftLabel)
                this.rightLabel = LabelAtomConverter().convert(it.rightLabel)
            }
        }
        return listTwoColumnPriceDetailsMoleculeModel
    }
}
