/*
 * Converts a LabelToggleMolecule into its model. The title goes through LabelAtomConverter, the
 * link through LinkAtomConverter and the toggle through ToggleAtomConverter, and each result fills
 * one field of the model that the base convert returned.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ToggleAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.LabelToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.LabelToggleMolecule

class LabelToggleMoleculeConverter :
        BaseAtomicConverter<LabelToggleMolecule,
                LabelToggleMoleculeModel>() {

    override fun getModel(): LabelToggleMoleculeModel {
        return LabelToggleMoleculeModel()
    }

    override fun convert(transferObject: LabelToggleMolecule?): LabelToggleMoleculeModel {
        val labelToggleMoleculeModel = super.convert(transferObject)
        // With a null transfer object, none of the three child conversions run, so title, link and
        // toggle keep whatever the base convert left in them.
        transferObject?.let {
            labelToggleMoleculeModel.title = LabelAtomConverter().convert(transferObject.title)
            labelToggleMoleculeModel.link = LinkAtomConverter().convert(transferObject.link)
            labelToggleMoleculeModel.toggle = ToggleAtomConverter().convert(transferObject.toggle)
        }
        return labelToggleMoleculeModel
    }
}
