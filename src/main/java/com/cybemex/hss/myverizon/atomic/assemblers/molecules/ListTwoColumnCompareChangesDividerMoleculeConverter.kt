/*
 * Builds the model for a two-column divider from its transfer object. Each side gets a label,
 * converted by LabelAtomConverter, and a line, converted by LineAtomConverter. The base
 * converter's result is the instance that apply fills and that is returned, so all four fields
 * land on the same object.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnCompareChangesDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnCompareChangesDividerMolecule

class ListTwoColumnCompareChangesDividerMoleculeConverter :
    BaseAtomicConverter<ListTwoColumnCompareChangesDividerMolecule,
            ListTwoColumnCompareChangesDividerMoleculeModel>() {

    override fun getModel(): ListTwoColumnCompareChangesDividerMoleculeModel = ListTwoColumnCompareChangesDividerMoleculeModel()

    override fun convert(transferObject: ListTwoColumnCompareChangesDividerMolecule?): ListTwoColumnCompareChangesDividerMoleculeModel {
        val listTwoColumnCompareChangesDividerMoleculeModel = super.convert(transferObject)
        // A null transfer object skips this block, and the caller still gets the base model with
        // no labels or lines set.
        transferObject?.also {
            listTwoColumnCompareChangesDividerMoleculeModel.apply {
                this.leftLabel = LabelAtomConverter().convert(it.leftLabel)
                this.leftLine = LineAtomConverter().convert(it.leftLine)
                this.rightLabel = LabelAtomConverter().convert(it.rightLabel)
                this.rightLine = LineAtomConverter().convert(it.rightLine)
            }
        }
        return listTwoColumnCompareChangesDividerMoleculeModel
    }
}
