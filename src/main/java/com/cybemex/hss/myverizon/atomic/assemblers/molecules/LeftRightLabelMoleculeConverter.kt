/*
 * Fills a LeftRightLabelMoleculeModel by converting the left and right labels with two separate
 * LabelAtomConverter instances. Each label is stored in its own field. When the transfer object is
 * null, the model from the base convert is returned without either label being touched.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.LeftRightLabelMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.LeftRightLabelMolecule

class LeftRightLabelMoleculeConverter :
        BaseAtomicConverter<LeftRightLabelMolecule,
                LeftRightLabelMoleculeModel>() {

    override fun getModel(): LeftRightLabelMoleculeModel {
        return LeftRightLabelMoleculeModel()
    }

    override fun convert(transferObject: LeftRightLabelMolecule?): LeftRightLabelMoleculeModel {
        val model = super.convert(transferObject)

        transferObject?.let {
            model.leftText = LabelAtomConverter().convert(it.leftText)
            model.rightText = LabelAtomConverter().convert(it.rightText)
        }

        return model
    }

}
