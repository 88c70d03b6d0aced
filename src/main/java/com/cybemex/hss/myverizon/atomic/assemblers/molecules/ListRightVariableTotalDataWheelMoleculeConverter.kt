/*
 * Maps a ListRightVariableTotalDataWheelMolecule transfer object onto its view model by converting
 * the left label, wheel and right label. It then passes the two labels to
 * ViewHelper.assignHeroFromLabelAtomModels.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.WheelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableTotalDataWheelMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableTotalDataWheelMolecule
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

class ListRightVariableTotalDataWheelMoleculeConverter :
    BaseAtomicConverter<ListRightVariableTotalDataWheelMolecule, ListRightVariableTotalDataWheelMoleculeModel>() {
    override fun getModel(): ListRightVariableTotalDataWheelMoleculeModel =
        ListRightVariableTotalDataWheelMoleculeModel()

    override fun convert(transferObject: ListRightVariableTotalDataWheelMolecule?): ListRightVariableTotalDataWheelMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            model.leftLabel = LabelAtomConverter().convert(this.leftLabel)
            model.wheel = WheelAtomConverter().convert(this.wheel)
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
            // Runs after both labels are converted so it receives the final models, left first and
            // right second; the wheel is not passed. Because it sits inside apply, a null transfer
            // object skips it.
            ViewHelper.assignHeroFromLabelAtomModels(model.leftLabel,model.rightLabel)
        }
        return model

    }
}
