/*
 * Maps a ListRightVariableImgMolecule transfer object onto its view model. After the base
 * converter has produced the model, the left label goes through the label converter and the right
 * image through the image converter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableImgMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableImgMolecule

class ListRightVariableImgMoleculeConverter : BaseAtomicConverter<ListRightVariableImgMolecule, ListRightVariableImgMoleculeModel>() {
    override fun getModel(): ListRightVariableImgMoleculeModel {
        return ListRightVariableImgMoleculeModel()
    }

    override fun convert(transferObject: ListRightVariableImgMolecule?): ListRightVariableImgMoleculeModel {
        val model = super.convert(transferObject)
        // Skipped for a null transfer object, so both child fields keep whatever the base model
        // holds.
        transferObject?.apply {
            model.left_label = LabelAtomConverter().convert(this.leftLabel)
            model.right_image = ImageAtomConverter().convert(this.rightImage)
        }
        return model
    }

}
