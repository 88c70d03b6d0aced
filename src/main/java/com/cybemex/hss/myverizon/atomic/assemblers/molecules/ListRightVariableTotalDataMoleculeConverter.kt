/*
 * Maps a ListRightVariableTotalDataMolecule transfer object onto its view model. The left label,
 * bar line and right label are converted in turn, and the bar gets the heavy line type when the
 * payload gave none.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.LineType
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableTotalDataMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableTotalDataMolecule

class ListRightVariableTotalDataMoleculeConverter : BaseAtomicConverter<ListRightVariableTotalDataMolecule,ListRightVariableTotalDataMoleculeModel>() {
    override fun getModel(): ListRightVariableTotalDataMoleculeModel = ListRightVariableTotalDataMoleculeModel()

    override fun convert(transferObject: ListRightVariableTotalDataMolecule?): ListRightVariableTotalDataMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            model.leftLabel = LabelAtomConverter().convert(this.leftLabel)
            model.bar = LineAtomConverter().convert(this.bar)
            // True both when the bar has no type and when the bar itself is null. In the null case
            // the safe call below does nothing, and an explicit type from the payload is never
            // overwritten.
            if(model.bar?.type == null){
                model.bar?.type = LineType.HEAVY.toString()
            }
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
        }
        return model

    }
}
