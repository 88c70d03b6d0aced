/*
 * Converts a two-column compare-changes molecule transfer object into its display model. The base
 * converter produces the model first. Then each left and right headline, body and link goes to a
 * newly created label or link atom converter, and the result is stored on the matching model
 * field.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnCompareChangesMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnCompareChangeMolecule

class ListTwoColumnCompareChangeMoleculeConverter :
    BaseAtomicConverter<ListTwoColumnCompareChangeMolecule, ListTwoColumnCompareChangesMoleculeModel>() {

    override fun getModel(): ListTwoColumnCompareChangesMoleculeModel = ListTwoColumnCompareChangesMoleculeModel()

    override fun convert(transferObject: ListTwoColumnCompareChangeMolecule?): ListTwoColumnCompareChangesMoleculeModel {
        // The base conversion runs before any column field is filled, so the fields set below are
        // added to whatever the base result already holds. With a null transfer object the let
        // block is skipped, and that base model comes back with its ten column fields untouched.
        val model = super.convert(transferObject)
        transferObject?.let {
            model.leftHeadline1 = LabelAtomConverter().convert(it.leftHeadline1)
            model.leftHeadline2 = LabelAtomConverter().convert(it.leftHeadline2)
            model.leftHeadline3 = LabelAtomConverter().convert(it.leftHeadline3)
            model.leftBody = LabelAtomConverter().convert(it.leftBody)
            model.leftLink = LinkAtomConverter().convert(it.leftLink)
            model.rightHeadline1 = LabelAtomConverter().convert(it.rightHeadline1)
            model.rightHeadline2 = LabelAtomConverter().convert(it.rightHeadline2)
            model.rightHeadline3 = LabelAtomConverter().convert(it.rightHeadline3)
            model.rightBody = LabelAtomConverter().convert(it.rightBody)
            model.rightLink = LinkAtomConverter().convert(it.rightLink)
        }
        return model
    }
}
