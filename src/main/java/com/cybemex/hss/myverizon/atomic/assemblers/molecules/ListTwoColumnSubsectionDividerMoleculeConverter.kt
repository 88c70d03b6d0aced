/*
 * Maps a two-column subsection divider into its model by converting the left and right labels with
 * separate LabelAtomConverter instances. The model comes from the base conversion and is returned
 * whether or not a transfer object was supplied.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnSubsectionDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnSubsectionDividerMolecule

class ListTwoColumnSubsectionDividerMoleculeConverter :
    BaseAtomicConverter<ListTwoColumnSubsectionDividerMolecule,
            ListTwoColumnSubsectionDividerMoleculeModel>() {

    override fun getModel(): ListTwoColumnSubsectionDividerMoleculeModel = ListTwoColumnSubsectionDividerMoleculeModel()

    override fun convert(transferObject: ListTwoColumnSubsectionDividerMolecule?): ListTwoColumnSubsectionDividerMoleculeModel {
        val listTwoColumnSubsectionDividerMoleculeModel = super.convert(transferObject)
        // Only a non-null transfer object fills the labels. Otherwise both stay as the base model
        // had them.
        transferObject?.also {
            listTwoColumnSubsectionDividerMoleculeModel.apply {
                this.leftLabel = LabelAtomConverter().convert(it.leftLabel)
                this.rightLabel = LabelAtomConverter().convert(it.rightLabel)
            }
        }
        return listTwoColumnSubsectionDividerMoleculeModel
    }
}
