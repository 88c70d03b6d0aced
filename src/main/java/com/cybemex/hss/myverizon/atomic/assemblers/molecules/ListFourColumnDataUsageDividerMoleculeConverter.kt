/*
 * Turns a ListFourColumnDataUsageDividerMolecule into its model by running label1 to label4 each
 * through its own LabelAtomConverter and storing the results in the matching fields. Unlike the
 * device list converters, this method has no check that any label is present, so all four may end
 * up null without it throwing.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListFourColumnDataUsageDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListFourColumnDataUsageDividerMolecule

class ListFourColumnDataUsageDividerMoleculeConverter :
        BaseAtomicConverter<ListFourColumnDataUsageDividerMolecule,
                ListFourColumnDataUsageDividerMoleculeModel>() {

    override fun getModel(): ListFourColumnDataUsageDividerMoleculeModel {
        return ListFourColumnDataUsageDividerMoleculeModel()
    }

    override fun convert(transferObject: ListFourColumnDataUsageDividerMolecule?): ListFourColumnDataUsageDividerMoleculeModel {
        val listFourColumnDataUsageDividerMoleculeModel = super.convert(transferObject)

        // A null transfer object skips the four label conversions, and the base model is returned
        // unchanged.
        transferObject?.let {
            listFourColumnDataUsageDividerMoleculeModel.label1 = LabelAtomConverter().convert(transferObject.label1)
            listFourColumnDataUsageDividerMoleculeModel.label2 = LabelAtomConverter().convert(transferObject.label2)
            listFourColumnDataUsageDividerMoleculeModel.label3 = LabelAtomConverter().convert(transferObject.label3)
            listFourColumnDataUsageDividerMoleculeModel.label4 = LabelAtomConverter().convert(transferObject.label4)
        }

        return listFourColumnDataUsageDividerMoleculeModel
    }

}
